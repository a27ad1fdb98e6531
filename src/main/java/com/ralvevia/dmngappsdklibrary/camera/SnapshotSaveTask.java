/*
 * Saves a camera2 snapshot to disk off the main thread. doInBackground decodes the first
 * PendingSnapshot, rotates it and writes it as JPEG. onPostExecute clears the controller's
 * snapshotPending flag and reports the status and file to controllerCallback.
 */
package com.ralvevia.dmngappsdklibrary.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Task which saves current image on a background thread
 * on API V2.
 */
    class SnapshotSaveTask extends AsyncTask<PendingSnapshot, Void, Integer> {

    private static final String TAG = "AwCameraController2";

    /**
     * Kept so that onPostExecute can pass the file along with the status.
     */
    File file;
    final CameraController2 controller;

    SnapshotSaveTask(CameraController2 controller) {
        this.controller = controller;
    }

    protected Integer doInBackground(PendingSnapshot... snapshots) {
        Log.d(TAG, "doInBackground");
        file = snapshots[0].file;
        // try-with-resources closes the stream on every path. Because the file is opened first, it
        // is created or truncated even when decoding fails.
        try (FileOutputStream fos = new FileOutputStream(snapshots[0].file)) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(snapshots[0].data, 0,
                    snapshots[0].data.length);
            // decodeByteArray returns null when the bytes cannot be decoded, and this is reported
            // as -1 like an I/O failure.
            if (bitmap == null) {
                return -1;
            }
            bitmap = CameraController2.rotateBitmap(bitmap, snapshots[0].rotation);
            bitmap.compress(Bitmap.CompressFormat.JPEG, snapshots[0].quality, fos);
            fos.flush();

        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    protected void onPostExecute(Integer retVal) {
        Log.d(TAG, "onPostExecute");
        // This is cleared on the main thread for success and failure alike. CaptureListener clears
        // the same flag when a capture fails.
        controller.snapshotPending = false;

        // Notify callback of the save result
        if (controller.controllerCallback != null) {
            // retVal is 0 on success and -1 on any failure.
            controller.controllerCallback.onFileSaved(retVal, file);
        }
    }
}
