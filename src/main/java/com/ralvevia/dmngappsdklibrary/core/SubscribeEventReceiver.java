/*
 * Result receiver that passes each result code and bundle, unchanged, to
 * AbusServiceHelper.sendCommandResult under the subscribe-event action string, on the Handler
 * given at construction.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class SubscribeEventReceiver extends ResultReceiver {
    final AbusServiceHelper service;

    SubscribeEventReceiver(AbusServiceHelper service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        service.sendCommandResult("com.ralvevia.dmngappsdklibrary.intent.action.SUBSCRIBE_EVENT",
                resultCode, resultData);
    }
}
