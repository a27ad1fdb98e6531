/*
 * Delivers method-call results as JSON to a subclass. The ResultReceiver base runs onReceiveResult
 * through the Handler given to the constructor, where the OBJECT string is parsed and passed with
 * the SERVICE and METHOD strings to onMethodResult.
 */
package com.ralvevia.dmngappsdklibrary.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MethodResultReceiver extends ResultReceiver {

    public MethodResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        try {
            JSONObject result = new JSONObject(resultData.getString(
                    "com.ralvevia.dmngappsdklibrary.intent.extra.OBJECT"));
            onMethodResult(resultData.getString("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE"),
                    resultData.getString("com.ralvevia.dmngappsdklibrary.intent.extra.METHOD"),
                    result);
        } catch (JSONException e) {
            // Malformed JSON only prints the stack trace, and onMethodResult is then not called.
            e.printStackTrace();
        }
    }

    public abstract void onMethodResult(String service, String method,
                                        JSONObject object);

}
