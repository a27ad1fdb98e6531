/*
 * Makes the fragment's HUD layout visible if it isn't already. It then notifies the fragment's
 * listener, when one is set, even if the HUD was already visible.
 */
package com.ralvevia.dmngapp.fragments;

import android.view.View;

class ShowControlsRunnable implements Runnable {

    final RecordFragment fragment;

    ShowControlsRunnable(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding.hudRelativeLayout.getVisibility() != View.VISIBLE) {
            fragment.binding.hudRelativeLayout.setVisibility(View.VISIBLE);
        }
        if (fragment.listener != null) {
            fragment.listener.onShowControls();
        }
    }
}
