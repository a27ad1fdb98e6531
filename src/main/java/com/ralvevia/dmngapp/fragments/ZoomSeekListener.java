/*
 * Turns user drags on the zoom seek bar into a camera zoom factor and applies it through appSdk.
 * It passes the same value to the live and record fragments when the Main host returns them. The
 * first user change also marks the fragment as zoomed and enables the profile binding.
 */
package com.ralvevia.dmngapp.fragments;

import android.widget.SeekBar;

import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.utils.AppUtils;

class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsFragment fragment;

    ZoomSeekListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress changes are ignored, so setting the bar from code neither zooms
        // the camera nor sets zoomed.
        if (fromUser) {
            // Progress range 0 to 100 is mapped onto zoom range 1 to getCameraMaxZoomFactor().
            float zoom = AppUtils.interpolate(progress, 0f, 100f, 1f, fragment.appSdk.getCameraMaxZoomFactor());
            fragment.appSdk.scaleCameraZoom(zoom);
            // Either fragment may be null, so each is checked separately and updated
            // independently.
            if (((Main) fragment.i()).getLiveFragment() != null) {
                ((Main) fragment.i()).getLiveFragment().setZoomLevel(zoom);
            }
            if (((Main) fragment.i()).getRecordFragment() != null) {
                ((Main) fragment.i()).getRecordFragment().setZoomLevel(zoom);
            }
            // zoomed is never cleared here, so setProfileEnabled(true) runs only on the first user
            // drag.
            if (!fragment.zoomed) {
                fragment.zoomed = true;
                fragment.binding.setProfileEnabled(true);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
