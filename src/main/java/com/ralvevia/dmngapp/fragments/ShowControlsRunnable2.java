/*
 * Makes hudLayout visible if it is not already, then calls onSettingsShown on the fragment's
 * listener. The notification is sent even when the HUD was already visible, and skipped only when
 * the listener is null.
 */
package com.ralvevia.dmngapp.fragments;

import android.view.View;

class ShowControlsRunnable2 implements Runnable {
    final LiveFragment fragment;

    ShowControlsRunnable2(LiveFragment liveFragment) {
        fragment = liveFragment;
    }

    @Override
    public void run() {
        if (fragment.binding.hudLayout.getVisibility() != View.VISIBLE) {
            fragment.binding.hudLayout.setVisibility(View.VISIBLE);
        }
        if (fragment.listener != null) {
            fragment.listener.onSettingsShown();
        }
    }
}
