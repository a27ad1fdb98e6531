/*
 * Broadcast receiver that, for any intent it is registered for, asks the owning CoreService to
 * report the battery level; the intent's contents are never read.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {
    final CoreService service;

    public ActionReceiver(CoreService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.reportBatteryLevel();
    }
}
