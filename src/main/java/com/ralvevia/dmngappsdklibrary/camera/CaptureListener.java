/*
 * Receives capture results for a camera2 session on behalf of CameraController2. A completed
 * capture is only logged, while a failed capture also clears the controller's snapshotPending
 * flag.
 */
package com.ralvevia.dmngappsdklibrary.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;

/** Callback class for capture methods on API V2.
 */
class CaptureListener extends CameraCaptureSession.CaptureCallback{

    private static final String TAG = "AwCameraController2";

    final CameraController2 controller;

    CaptureListener(CameraController2 controller){
        this.controller = controller;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        Log.d (TAG, "mCaptureCallback::onCaptureCompleted");
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        // SnapshotSaveTask clears this same flag after it saves a file, and clearing it here keeps
        // the flag from staying set when the capture fails instead.
        controller.snapshotPending = false;
        Log.e (TAG, "mCaptureCallback::onCaptureFailed");
    }
}
