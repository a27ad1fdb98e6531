/*
 * Pinch handler for LiveFragment: it multiplies the stored zoomLevel by each step's scale factor,
 * clamps the result to the camera's range, applies it through the SDK and reports it to the
 * settings fragment.
 */
package com.ralvevia.dmngapp.fragments;

import android.view.ScaleGestureDetector;

import com.ralvevia.dmngapp.activities.Main;

class ZoomListener2 extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final LiveFragment fragment;

    ZoomListener2(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        // try updating the zoom only if it's supported
        if (fragment.sdk.isCameraZoomSupported()) {
            // Example: a level of 2.0 with factor 1.1 gives 2.2, which stays 2.2 when the max is
            // 8; a level that drops to 0.9 is raised back to 1.
            fragment.zoomLevel = fragment.zoomLevel * detector.getScaleFactor();

            // Don't let the object get too small or too large.
            fragment.zoomLevel = Math.max(1, Math.min(fragment.zoomLevel, fragment.sdk.getCameraMaxZoomFactor()));
            fragment.sdk.scaleCameraZoom(fragment.zoomLevel);

            // Casts fragment.i() to Main; the settings fragment is told about the change only if
            // it exists.
            SettingsFragment settingsFragment = ((Main) fragment.i()).getSettingsFragment();
            if (settingsFragment != null) {
                settingsFragment.onZoomChanged(fragment.zoomLevel);
            }
        }

        // Returning true marks the event as handled, so each getScaleFactor is relative to the
        // previous call, which is why the level is multiplied rather than replaced.
        return true;
    }
}
