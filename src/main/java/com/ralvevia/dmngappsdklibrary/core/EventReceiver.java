/*
 * Result receiver for core events: each event is relayed to every receiver in the helper's
 * resultReceivers list, and only when that list is empty is it handled here. Three smartcore
 * events are then acted on: a status change requests a fresh global status, a message-info event
 * updates dmngLogger, and a core-module-status event updates the command interface.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.json.JSONException;
import org.json.JSONObject;

class EventReceiver extends ResultReceiver {
    final AbusServiceHelper service;

    EventReceiver(AbusServiceHelper service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle data) {
        // Relaying replaces local handling; none of the checks below run while any receiver is
        // registered.
        if (service.resultReceivers.size() > 0) {
            for (ResultReceiver receiver: service.resultReceivers) {
                receiver.send(resultCode, data);
            }
        } else {
            String serviceName = data.getString("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE");
            String eventName = data.getString("com.ralvevia.dmngappsdklibrary.intent.extra.EVENT");
            String objectString = data.getString("com.ralvevia.dmngappsdklibrary.intent.extra.OBJECT");

            if (serviceName.equals("smartcore") &&
                    eventName.equals(CoreEvent.STATUS_CHANGE.toString())) {
                // The event's OBJECT payload is not read for a status change; the current status
                // is asked for with a call-for-result instead.
                service.callMethodForResult("smartcore", CoreMethod.GET_GLOBAL_STATUS.toString());
            }

            if (serviceName.equals("smartcore") &&
                    eventName.equals(CoreEvent.MESSAGE_INFO.toString())) {
                try {
                    // A payload that is not valid JSON is printed as a stack trace and the event
                    // dropped.
                    JSONObject objectObject = new JSONObject(objectString);
                    service.dmngLogger.update(objectObject);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            if (serviceName.equals("smartcore") &&
                    eventName.equals(CoreEvent.CORE_MODULE_STATUS.toString())) {
                try {
                    JSONObject objectObject = new JSONObject(objectString);
                    service.commandInterface.updateStatus(objectObject);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

    }
}
