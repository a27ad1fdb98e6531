/*
 * Record of one outstanding call: its service and method names plus its creation time from
 * SystemClock.uptimeMillis, which does not advance during deep sleep.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.os.SystemClock;

class PendingCall {
    final CoreService service;

    public String serviceName;
    public String methodName;
    public Long timestamp;

    public PendingCall(CoreService service, String serviceName, String methodName) {
        this.service = service;
        this.serviceName = serviceName;
        this.methodName = methodName;
        this.timestamp = SystemClock.uptimeMillis();
    }
}
