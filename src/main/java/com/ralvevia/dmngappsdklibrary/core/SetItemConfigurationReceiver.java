/*
 * Result receiver that advances configQueue: each result, whatever its code, drops the queue head
 * and sends the next item if one remains, so items go out one at a time.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.json.JSONObject;

class SetItemConfigurationReceiver extends ResultReceiver {
    final AbusServiceHelper service;

    SetItemConfigurationReceiver(AbusServiceHelper service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        synchronized (service.configQueue) {
            // The queue must be non-empty here, as remove(0) throws on an empty list.
            service.configQueue.remove(0);

            if (service.configQueue.size() > 0) {
                JSONObject object = service.configQueue.get(0);
                service.sendSetItemConfiguration(object);
            }
        }
    }
}
