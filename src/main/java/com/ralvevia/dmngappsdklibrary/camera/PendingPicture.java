package com.ralvevia.dmngappsdklibrary.camera;

import java.io.File;

/** Represents data and parameters of current captured image
 * on API V1.
 */
class PendingPicture {

    /**
     * Holds one shot's settings so that the background save uses the values from the moment of
     * capture. The data is the encoded bytes received from the camera.
     */
    final CameraController1 controller;
    int quality;
    File file;
    int rotation;
    byte[] data;

    public PendingPicture(CameraController1 controller, int quality, File file, int rotation,
                          byte[] data) {
        this.controller = controller;
        this.quality = quality;
        this.file = file;
        this.rotation = rotation;
        this.data = data;
    }
}
