/*
 * Result receiver that relays each result to every receiver in the helper's eventReceivers list;
 * only when that list is empty does it handle the result itself, applying a smartcore
 * GET_GLOBAL_STATUS result to the command interface.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.json.JSONException;
import org.json.JSONObject;

class DefaultResultReceiver extends ResultReceiver {
    final AbusServiceHelper service;

    DefaultResultReceiver(AbusServiceHelper service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (service.eventReceivers.size() > 0) {
            for (ResultReceiver receiver: service.eventReceivers) {
                receiver.send(resultCode, resultData);
            }
        } else {
            // The OBJECT extra is parsed before the service and method are checked; a parse
            // failure is printed and the result dropped.
            String objectString = resultData.getString("com.ralvevia.dmngappsdklibrary.intent.extra.OBJECT");
            try {
                JSONObject objectObject = new JSONObject(objectString);
                String serviceName = resultData.getString("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE");
                String methodName = resultData.getString("com.ralvevia.dmngappsdklibrary.intent.extra.METHOD");

                // Results for any other service or method are parsed and then ignored.
                if (serviceName.equals("smartcore") &&
                    methodName.equals(CoreMethod.GET_GLOBAL_STATUS.toString())) {
                    service.commandInterface.updateStatus(objectObject);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }
}
