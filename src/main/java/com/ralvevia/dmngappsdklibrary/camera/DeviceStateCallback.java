/*
 * Reacts to camera2 device open, disconnect and error events for CameraController2. Each handler
 * updates previewState and cameraDevice. On failure it stores a negative cameraSetupResult and
 * wakes the thread waiting on setupLock. A successful open does not wake that thread: it starts
 * session creation, and SessionStateCallback reports the final result.
 */
package com.ralvevia.dmngappsdklibrary.camera;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

/** Callback class for Device State methods on API V2.
 */
    class DeviceStateCallback extends CameraDevice.StateCallback {

    private static final String TAG = "AwCameraController2";

    final CameraController2 controller;

    DeviceStateCallback(CameraController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onOpened(CameraDevice camDevice) {
        Log.d(TAG, "onOpened");
        controller.previewState = 1;
        controller.cameraDevice = camDevice;
        // A non-zero return means the session could not be requested. No session callback will
        // then report a result, so the waiter is released here with -2.
        if(controller.createCameraPreviewSession() != 0) {
            //Release setup lock if session creation failed
            synchronized (controller.setupLock) {
                controller.cameraSetupResult = -2;
                controller.setupLock.notify();
            }
            // The device is cleared only after the waiter has been notified. SessionStateCallback
            // treats a null device as a failed setup.
            controller.cameraDevice = null;
        }
    }

    @Override
    public void onDisconnected(CameraDevice camDevice) {
        Log.d(TAG, "onDisconnected");
        controller.previewState = 0;
        camDevice.close();

        // A disconnect or error during setup wakes the waiter with -2, the same code that onOpened
        // uses for a failed session request.
        synchronized (controller.setupLock) {
            controller.cameraSetupResult = -2;
            controller.setupLock.notify();
        }
        controller.cameraDevice = null;
    }

    @Override
    public void onError(CameraDevice camDevice, int code) {
        Log.e(TAG, "onError: Camera failed with error " + code);
        controller.previewState = 0;
        camDevice.close();

        synchronized (controller.setupLock) {
            controller.cameraSetupResult = -2;
            controller.setupLock.notify();
        }
        controller.cameraDevice = null;
    }
}
