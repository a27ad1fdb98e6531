/*
 * Resume step for RecordFragment: it prepares the camera surface first, then reads the SDK session
 * state to decide how to bring the preview back.
 */
package com.ralvevia.dmngapp.fragments;

import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

class ResumeRunnable implements Runnable {
    final RecordFragment fragment;

    ResumeRunnable(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int result = fragment.setCameraSurface();
        // A nonzero result from setCameraSurface counts as failure; it is logged and no preview is
        // started.
        if (result != 0) {
            Logger.error("RecordFragment", "Unable to prepare camera surface");
        } else {
            SessionState state = fragment.dmngAppSdk.getState();
            Logger.debug("RecordFragment", "onResume - state: " + state);
            // In the STARTED and CONNECTED states, startPreview is called.
            if (state == SessionState.STARTED || state == SessionState.CONNECTED) {
                fragment.startPreview();
            } else if (state == SessionState.PREVIEW_STARTED || state == SessionState.LIVE_READY ||
                    state == SessionState.LIVING || AppUtils.isForwardActive(state)) {
                // Preview-started, live-ready, living and forwarding states use
                // showRecordPreviewWithDelay instead; every other state leaves the preview alone.
                fragment.showRecordPreviewWithDelay();
            }
        }
    }
}
