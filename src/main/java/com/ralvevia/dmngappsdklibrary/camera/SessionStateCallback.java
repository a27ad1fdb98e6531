/*
 * Completes the camera2 setup handshake for CameraController2. Each session outcome writes
 * cameraSetupResult under setupLock and notifies the thread waiting on it: 0 when the session is
 * configured and the device is still open, and -3 otherwise. This pairs with the -2 codes that
 * DeviceStateCallback uses for device failures.
 */
package com.ralvevia.dmngappsdklibrary.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;

/** Callback class for Session state methods on API V2.
 */
class SessionStateCallback extends CameraCaptureSession.StateCallback {

    private static final String TAG = "AwCameraController2";

    final CameraController2 controller;

    SessionStateCallback(CameraController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onActive(CameraCaptureSession session) {
        Log.d(TAG, "onActive");
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        // -3 separates a session configuration failure from the device-level -2 failures.
        synchronized (controller.setupLock){
            controller.cameraSetupResult = -3;
            controller.setupLock.notify();
        }
        Log.e(TAG, "onConfigureFailed");
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        Log.d(TAG, "onConfigured");
        // DeviceStateCallback clears cameraDevice on disconnect or error, so a session configured
        // after that is reported as a failed setup.
        if(controller.cameraDevice == null) {
            Log.e(TAG, "onActive: mCamera is null");
            synchronized (controller.setupLock){
                controller.cameraSetupResult = -3;
                controller.setupLock.notify();
            }
            return;
        }

        // The session is stored before the result is published under the lock, so the woken thread
        // already sees it when it reads the 0.
        controller.captureSession = session;
        synchronized (controller.setupLock){
            controller.cameraSetupResult = 0;
            controller.setupLock.notify();
        }
    }

}
