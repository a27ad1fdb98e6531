/*
 * Timer task that posts a FocusTimeoutRunnable to the UI thread of fragment.i(), and does nothing
 * when that returns null.
 */
package com.ralvevia.dmngapp.fragments;

import java.util.TimerTask;

class FocusTimeoutTask extends TimerTask {

    final RecordFragment fragment;

    FocusTimeoutTask(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.i() != null) {
            fragment.i().runOnUiThread(new FocusTimeoutRunnable(this));
        }
    }
}
