/*
 * Timer task that moves the blink onto the UI thread by posting a BlinkRunnable through
 * runOnUiThread on the object that fragment.i() returns, and skips the post when that object is
 * null.
 */
package com.ralvevia.dmngapp.fragments;

import java.util.TimerTask;

class BlinkTask extends TimerTask {
    final RecordFragment fragment;

    BlinkTask(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.i() != null) {
            fragment.i().runOnUiThread(new BlinkRunnable(this));
        }
    }
}
