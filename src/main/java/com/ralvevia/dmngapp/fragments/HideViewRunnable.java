/*
 * Hides the storage alert image only while the SDK's session state counts as recording according
 * to AppUtils.isRecording. In any other state the view keeps its current visibility.
 */
package com.ralvevia.dmngapp.fragments;

import android.view.View;

import com.ralvevia.dmngapp.utils.AppUtils;

class HideViewRunnable implements Runnable {
    final RecordFragment fragment;

    HideViewRunnable(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (AppUtils.isRecording(fragment.dmngAppSdk.getState())) {
            fragment.binding.storageAlertImageView.setVisibility(View.GONE);
        }
    }
}
