/*
 * Receives bind callbacks for the helper: on connect it stores the service instance, re-registers
 * the helper's event and method receivers, and marks the helper connected; on disconnect it only
 * clears the connected flag.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class BindingConnection implements ServiceConnection {
    final AbusServiceHelper owner;
    BindingConnection(AbusServiceHelper source) {
        owner = source;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder serviceBinder) {
        ServiceBinder binder = (ServiceBinder) serviceBinder;
        owner.abusService = binder.getService();
        // The receivers are set again here because unbindAbusService clears the method receiver on
        // every unbind.
        CoreService.setEventReceiver(owner.callbackReceiver);
        CoreService.setMethodReceiver(owner.resultCallbackReceiver);
        owner.connected = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        owner.connected = false;
    }
}
