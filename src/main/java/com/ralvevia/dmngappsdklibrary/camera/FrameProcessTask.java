package com.ralvevia.dmngappsdklibrary.camera;

import android.os.AsyncTask;

import com.ralvevia.dmngappsdklibrary.toolbox.FrameInfo;

/** Task which dispatches captured frames
 * in a background thread on API V2.
 */
class FrameProcessTask extends AsyncTask<FrameInfo, Void, Void> {

    final ImageAvailableHandler controller;

    FrameProcessTask(ImageAvailableHandler controller) {
        this.controller = controller;
    }

    /**
     * Only the first FrameInfo is used. The nested controller is the CameraController2 behind the
     * image handler.
     */
    protected Void doInBackground(FrameInfo frameInfo[]) {

        controller.controller.dispatchFrame(frameInfo[0]);

        return null;
    }
}
