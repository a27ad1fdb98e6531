/*
 * Runs on the timer thread and posts ErrorFlashRunnable to the UI thread, doing nothing when
 * fragment.i() returns null.
 */
package com.ralvevia.dmngapp.fragments;

import java.util.TimerTask;

class ErrorFlashTask extends TimerTask {
    final LiveFragment fragment;

    ErrorFlashTask(LiveFragment liveFragment) {
        fragment = liveFragment;
    }

    @Override
    public void run() {
        if (fragment.i() != null) {
            fragment.i().runOnUiThread(new ErrorFlashRunnable(this));
        }
    }
}
