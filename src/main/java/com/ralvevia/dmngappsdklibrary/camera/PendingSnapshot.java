/*
 * Holds one captured JPEG together with the settings needed to save it. SnapshotSaveTask decodes,
 * rotates and compresses it into the file.
 */
package com.ralvevia.dmngappsdklibrary.camera;

import android.util.Log;

import java.io.File;

/** Represents data and parameters of current captured picture
 * on API V2.
 */
class PendingSnapshot {

    private static final String TAG = "AwCameraController2";

    final CameraController2 controller;
    /**
     * Passed to Bitmap.compress as the JPEG quality, which that method accepts in the range 0 to
     * 100.
     */
    int quality;
    File file;
    /**
     * Angle given to CameraController2.rotateBitmap before the image is compressed.
     */
    int rotation;
    /**
     * Encoded image bytes, which are decoded with BitmapFactory.
     */
    byte[] data;

    public PendingSnapshot(CameraController2 controller, int quality, File file, int rotation,
                           byte[] data) {
        this.controller = controller;
        Log.d(TAG, "PictureSnapshot");
        this.quality = quality;
        this.file = file;
        this.rotation = rotation;
        this.data = data;
    }
}
