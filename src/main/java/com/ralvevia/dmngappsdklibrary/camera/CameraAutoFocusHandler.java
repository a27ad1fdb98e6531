package com.ralvevia.dmngappsdklibrary.camera;

import android.hardware.Camera;

/** Handler for focus events on API V1.
 */
class CameraAutoFocusHandler implements Camera.AutoFocusCallback {

    final CameraController1 controller;

    CameraAutoFocusHandler(CameraController1 controller) {
        this.controller = controller;
    }

    /**
     * The lens is released after each result so it does not stay locked. The focus outcome is
     * reported to the callback through onAutoFocus.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (controller.mCamera != null) {
            controller.mCamera.cancelAutoFocus();
        }

        if(controller.cameraCallback != null) {
            controller.cameraCallback.onAutoFocus(success);
        }
    }
}
