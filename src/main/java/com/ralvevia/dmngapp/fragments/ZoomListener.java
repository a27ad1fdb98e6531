/*
 * Applies pinch zoom to the camera. Each scale step multiplies the fragment's zoomLevel by the
 * gesture's factor, clamps it, sends it to the camera and passes it to Main's settings fragment
 * when one exists. On cameras without zoom support nothing changes, yet onScale still returns
 * true, so the detector treats every step as handled.
 */
package com.ralvevia.dmngapp.fragments;

import android.view.ScaleGestureDetector;

import com.ralvevia.dmngapp.activities.Main;

class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final RecordFragment fragment;

    ZoomListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (fragment.dmngAppSdk.isCameraZoomSupported()) {
            // Zoom compounds across steps: 2.0 times 1.5 gives 3.0, and a further 1.5 gives 4.5,
            // which the clamp below cuts to a maximum of 4.0.
            fragment.zoomLevel *= detector.getScaleFactor();

            // Keep the zoom level between 1 and the camera's maximum zoom.
            fragment.zoomLevel = Math.max(1.0f, Math
                    .min(fragment.zoomLevel,
                            fragment.dmngAppSdk.getCameraMaxZoomFactor()));

            fragment.dmngAppSdk.scaleCameraZoom(fragment.zoomLevel);
            // update view
            SettingsFragment settingsFragment = ((Main) fragment.i())
                    .getSettingsFragment();
            if (settingsFragment != null) {
                settingsFragment.onZoomChanged(fragment.zoomLevel);
            }
        }
        return true;
    }

}
