/*
 * Attached to verticalSeekBar; each finger lift becomes a click on audioMeterMicToggle.
 */
package com.ralvevia.dmngapp.fragments;

import android.view.MotionEvent;
import android.view.View;

class PerformClickTouchListener implements View.OnTouchListener {
    final SettingsFragment fragment;

    PerformClickTouchListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.binding.audioMeterMicToggle.performClick();
        }
        // Returning true for every event, not only ACTION_UP, consumes the touch so the seek bar
        // does not move itself.
        return true;
    }
}
