package com.ralvevia.dmngapp.fragments;

import android.view.View;

import java.util.TimerTask;

/**
 * Hides confirm and stop once the counter (confirmStopCounter) exceeds 2.
 * The call to stopConfirmStopLiveTimer finally hides both confirm and stop.
 */
class HideButtonTask extends TimerTask {
    final LiveFragment fragment;
    final View view;

    HideButtonTask(LiveFragment liveFragment, View v) {
        fragment = liveFragment;
        view = v;
    }

    @Override
    public void run() {
        // The check runs before the increment, so the counter must already be 3 or more to hide.
        if (fragment.confirmStopCounter > 2) {
            fragment.stopConfirmStopLiveTimer(view);
        }
        // The counter still grows after hiding, so later runs call stopConfirmStopLiveTimer again unless
        // it is reset elsewhere.
        fragment.confirmStopCounter += 1;
    }
}
