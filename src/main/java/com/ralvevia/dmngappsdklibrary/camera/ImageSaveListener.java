package com.ralvevia.dmngappsdklibrary.camera;

import android.media.ImageReader;

/** Listener for captured snapshot images on API V2.
 */
class ImageSaveListener implements ImageReader.OnImageAvailableListener{

    final CameraController2 controller;

    ImageSaveListener(CameraController2 controller){
        this.controller = controller;
    }

    /**
     * The image is saved first, then the capture reader is detached from the request builder. This
     * keeps later requests from feeding the snapshot reader.
     */
    @Override
    public void onImageAvailable(ImageReader reader) {
        controller.storeSnapshot(reader);
        //Remove the Capture Image reader target used for single snapshot
        controller.requestBuilder.removeTarget(controller.captureImageReader.getSurface());
    }
}
