/*
 * Updates the camera1 preview's display orientation whenever the device orientation changes, as
 * long as the controller's mOrientationEnabled flag is set.
 */
package com.ralvevia.dmngappsdklibrary.camera;

import android.content.Context;
import android.view.OrientationEventListener;

/** Event handler for orientation changes on API V1.
 */
class OrientationListener1 extends OrientationEventListener {

    final CameraController1 controller;

    public OrientationListener1(CameraController1 controller, Context context, int rate) {
        super(context, rate);
        this.controller = controller;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // With orientation handling turned off, the camera is left at its last display
        // orientation.
        if(!controller.mOrientationEnabled) {
            return;
        }

        // The sensor angle passed to this method is ignored. The rotation is recomputed from the
        // controller's own state.
        int rotation = controller.computeDisplayRotation();

        if(controller.mCamera != null && controller.mOrientationEnabled) {
            controller.mCamera.setDisplayOrientation(rotation);
        }
    }
}
