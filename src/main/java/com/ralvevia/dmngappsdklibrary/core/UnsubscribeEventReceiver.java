/*
 * Result receiver that passes each result code and bundle, unchanged, to
 * AbusServiceHelper.sendCommandResult under the unsubscribe-event action string, on the Handler
 * given at construction.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class UnsubscribeEventReceiver extends ResultReceiver {
    final AbusServiceHelper service;

    UnsubscribeEventReceiver(AbusServiceHelper service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        service.sendCommandResult("com.ralvevia.dmngappsdklibrary.intent.action.UNSUBSCRIBE_EVENT",
                resultCode, resultData);
    }
}
