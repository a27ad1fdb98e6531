/*
 * Runs on the timer thread and posts ResetFocusRunnable to the UI thread, doing nothing when
 * fragment.i() returns null.
 */
package com.ralvevia.dmngapp.fragments;

import java.util.TimerTask;

class ResetFocusTask extends TimerTask {
    final LiveFragment fragment;

    ResetFocusTask(LiveFragment liveFragment) {
        fragment = liveFragment;
    }

    @Override
    public void run() {
        if (fragment.i() != null) {
            fragment.i().runOnUiThread(new ResetFocusRunnable(this));
        }
    }
}
