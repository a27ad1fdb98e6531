/*
 * Writes a camera1 picture to disk off the main thread. doInBackground decodes the first
 * PendingPicture, rotates it and recompresses it as JPEG into its file. onPostExecute then clears
 * the controller's snapshotInProgress flag and reports the status and file to the controller's
 * callback.
 */
package com.ralvevia.dmngappsdklibrary.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Task which rotates and saves captured pictures
 * in the background on API V1.
 */
class SaveImageTask extends AsyncTask<PendingPicture, Void, Integer> {

    /**
     * Stored here so that onPostExecute, which only receives the status, can report which file was
     * written.
     */
    File file;
    final CameraController1 controller;

    SaveImageTask(CameraController1 controller) {
        this.controller = controller;
    }

    /**
     * Only pictures[0] is processed. The stream is opened before decoding, so the target file is
     * created or truncated even if a later step fails.
     */
    protected Integer doInBackground(PendingPicture... pictures) {
        file = pictures[0].file;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pictures[0].file);
            Bitmap bitmap = BitmapFactory.decodeByteArray(pictures[0].data, 0,
                    pictures[0].data.length);
            bitmap = CameraController1.rotateBitmap(bitmap, pictures[0].rotation);
            bitmap.compress(Bitmap.CompressFormat.JPEG, pictures[0].quality, fos);
            fos.flush();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
            // Both exception paths return -1. The finally block still runs and closes the stream.
            return -1;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 0 signals success to onFileSaved.
        return 0;
    }

    protected void onPostExecute(Integer retVal) {

        // This runs on the main thread whatever the result, so another snapshot can start after a
        // failure too.
        controller.snapshotInProgress = false;

        // Notify callback of the save result
        if (controller.cameraCallback != null) {
            controller.cameraCallback.onFileSaved(retVal, file);
        }
    }
}
