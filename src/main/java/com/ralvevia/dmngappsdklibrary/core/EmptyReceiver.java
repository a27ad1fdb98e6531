/*
 * Broadcast receiver that keeps a CoreService reference but ignores every intent it receives,
 * since its onReceive body is empty.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EmptyReceiver extends BroadcastReceiver {
    final CoreService service;

    EmptyReceiver(CoreService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
