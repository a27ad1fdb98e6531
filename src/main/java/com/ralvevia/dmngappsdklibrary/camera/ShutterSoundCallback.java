/*
 * Plays the standard shutter click when camera1 fires its shutter callback.
 */
package com.ralvevia.dmngappsdklibrary.camera;

import android.hardware.Camera;
import android.media.MediaActionSound;

/** Handler for shutter events on API V1.
 */
class ShutterSoundCallback implements Camera.ShutterCallback {

    final CameraController1 controller;

    ShutterSoundCallback(CameraController1 controller) {
        this.controller = controller;
    }

    @Override
    public void onShutter() {

        // The MediaActionSound is created on the first shutter event and kept on the controller
        // for later shots.
        if(controller.shutterSound == null) {
            controller.shutterSound = new MediaActionSound();
        }

        controller.shutterSound.play(MediaActionSound.SHUTTER_CLICK);
    }
}
