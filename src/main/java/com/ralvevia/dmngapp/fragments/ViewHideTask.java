/*
 * Counts its runs in fragment.confirmStopCount and calls stopConfirmStopRecordTimer with its view
 * once the count is above 2. Starting from 0, that happens on the fourth run.
 */
package com.ralvevia.dmngapp.fragments;

import android.view.View;

import java.util.TimerTask;

class ViewHideTask extends TimerTask {

    final RecordFragment fragment;
    final View view;

    ViewHideTask(RecordFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        if (fragment.confirmStopCount > 2) {
            fragment.stopConfirmStopRecordTimer(view);
        }
        fragment.confirmStopCount++;
    }
}
