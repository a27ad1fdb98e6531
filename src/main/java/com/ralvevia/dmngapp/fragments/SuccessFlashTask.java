/*
 * Runs on the timer thread and posts SuccessFlashRunnable to the UI thread, doing nothing when
 * fragment.i() returns null.
 */
package com.ralvevia.dmngapp.fragments;

import java.util.TimerTask;

class SuccessFlashTask extends TimerTask {
    final LiveFragment fragment;

    SuccessFlashTask(LiveFragment liveFragment) {
        fragment = liveFragment;
    }


    @Override
    public void run() {
        if (fragment.i() != null) {
            fragment.i().runOnUiThread(new SuccessFlashRunnable(this));
        }
    }
}
