/*
 * Prepares the camera surface and then chooses a preview path from the SDK session state. STARTED
 * and CONNECTED start a fresh preview. PREVIEW_STARTED, CONNECTING, LIVE_READY, LIVING or any
 * state AppUtils.isForwardActive accepts call showLivePreviewWithDelay instead.
 */
package com.ralvevia.dmngapp.fragments;

import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

class ResumeCheckRunnable implements Runnable {
    final LiveFragment fragment;

    ResumeCheckRunnable(LiveFragment liveFragment) {
        fragment = liveFragment;
    }

    @Override
    public void run() {
        // A nonzero result from setCameraSurface ends the run here, so neither preview path runs
        // on a failed surface.
        if (fragment.setCameraSurface() != 0) {
            Logger.e("LiveFragment", "Unable to prepare camera surface");
            return;
        }

        SessionState state = fragment.sdk.getState();
        Logger.d("LiveFragment", "onResume - state: " + state);

        // Any state not named in either branch falls through with nothing started.
        if (state == SessionState.STARTED || state == SessionState.CONNECTED) {
            fragment.startPreview();

        } else if (state == SessionState.PREVIEW_STARTED || state == SessionState.CONNECTING || state == SessionState.LIVE_READY || state == SessionState.LIVING || AppUtils.isForwardActive(state)) {
            fragment.showLivePreviewWithDelay();
        }
    }
}
