/*
 * Each tick increments bandwidthProgress on the timer thread, then posts ProgressUpdateRunnable so
 * the progress view is updated on the UI thread.
 */
package com.ralvevia.dmngapp.fragments;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final LiveFragment fragment;

    ProgressTimerTask(LiveFragment liveFragment) {
        fragment = liveFragment;
    }

    @Override
    public void run() {
        fragment.bandwidthProgress++;

        fragment.i().runOnUiThread(new ProgressUpdateRunnable(this));
    }
}
