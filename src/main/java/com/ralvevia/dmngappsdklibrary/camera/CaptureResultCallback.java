package com.ralvevia.dmngappsdklibrary.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

/** Callback class for Capture result methods on API V2.
 */
class CaptureResultCallback extends CameraCaptureSession.CaptureCallback{

    final CameraController2 controller;

    CaptureResultCallback(CameraController2 controller){
        this.controller = controller;
    }

    /**
     * Every capture this callback is attached to reports its outcome as onAutoFocus: true
     * when completed, false when failed.
     */
    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        if(controller.controllerCallback != null) {
            controller.controllerCallback.onAutoFocus(true);
        }
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        if(controller.controllerCallback != null) {
            controller.controllerCallback.onAutoFocus(false);
        }
    }

}
