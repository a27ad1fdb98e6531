/*
 * Phone state listener bound to a CoreService; its constructor finds, by reflection, the
 * getITelephony method declared on the runtime class of the given TelephonyManager, makes it
 * accessible and keeps it in a field.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;

class CallStateListener extends PhoneStateListener {
    final CoreService service;

    private TelephonyManager telephonyManager;
    private Method getITelephonyMethod;

    public CallStateListener(CoreService service, TelephonyManager telephonyManager) {
        super();
        this.service = service;
        this.telephonyManager = telephonyManager;

        try {
            // getDeclaredMethod searches only that concrete class, not its superclasses.
            Class<?> telManagerClass = Class.forName(telephonyManager.getClass().getName());
            this.getITelephonyMethod = telManagerClass.getDeclaredMethod("getITelephony");
            this.getITelephonyMethod.setAccessible(true);
        } catch (Exception ex) {
            if (service.debugLogging) {
                Log.e(this.getClass().getSimpleName(), "Reflection failed");
            }
        }
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);

        switch (state) {
            default:
                break;
        }
    }
}
