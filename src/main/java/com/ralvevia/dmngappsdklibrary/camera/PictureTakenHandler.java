package com.ralvevia.dmngappsdklibrary.camera;

import android.hardware.Camera;

/** Handler for picture taken event on API V1.
 */
class PictureTakenHandler implements Camera.PictureCallback {

    final CameraController1 controller;

    PictureTakenHandler(CameraController1 controller) {
        this.controller = controller;
    }

    /**
     * The preview is stopped by the V1 camera after a picture is taken, so it is restarted here.
     * Quality, file and rotation are read now so that settings changed afterwards do not apply to
     * this shot.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        //Restart camera preview, then save the picture with its parameters
        // in a background task
        controller.mCamera.startPreview();
        PendingPicture picture = new PendingPicture(controller, controller.snapshotQuality,
                controller.snapshotFile, controller.displayRotation, data);
        new SaveImageTask(controller).execute(picture);
    }


}
