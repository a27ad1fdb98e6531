/*
 * Delivers service events as JSON to a subclass. The base class runs onReceiveResult through the
 * constructor's Handler, which parses the OBJECT string and passes it with the SERVICE and EVENT
 * strings to onServiceEvent; CoreService.reportCoreStatus fills exactly these keys.
 */
package com.ralvevia.dmngappsdklibrary.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ServiceEventReceiver extends ResultReceiver {

    public ServiceEventReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        try {
            JSONObject event = new JSONObject(resultData.getString(
                    "com.ralvevia.dmngappsdklibrary.intent.extra.OBJECT"));
            onServiceEvent(resultData.getString("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE"),
                    resultData.getString("com.ralvevia.dmngappsdklibrary.intent.extra.EVENT"),
                    event);
        } catch (JSONException e) {
            // A parse failure only prints the stack trace, and no event is delivered.
            e.printStackTrace();
        }
    }

    public abstract void onServiceEvent(String service, String event,
                                        JSONObject object);

}
