/*
 * Timer task that hands the focus tint to a FocusColorRunnable on the UI thread of fragment.i(),
 * and skips it when that returns null.
 */
package com.ralvevia.dmngapp.fragments;

import java.util.TimerTask;

class FocusColorTask extends TimerTask {

    final RecordFragment fragment;

    FocusColorTask(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.i() != null) {
            fragment.i().runOnUiThread(new FocusColorRunnable(this));
        }
    }
}
