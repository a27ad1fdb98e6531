/*
 * Keeps CameraController2's orientation field up to date while streaming. ImageAvailableHandler
 * copies that field into each FrameInfo it dispatches.
 */
package com.ralvevia.dmngappsdklibrary.camera;

import android.content.Context;
import android.view.OrientationEventListener;

/** Event handler for orientation changes on API V2.
 */
class OrientationListener2 extends OrientationEventListener {

    final CameraController2 controller;

    public OrientationListener2(CameraController2 controller, Context context, int rate) {
        super(context, rate);
        this.controller = controller;
    }

    @Override
    public void onOrientationChanged(int orientation) {

        // Outside of streaming the field is left unchanged, so it holds its last computed value.
        if(controller.streamEnabled) {
            controller.orientation = controller.computeJpegOrientation();
        }
    }
}
