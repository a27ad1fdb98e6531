/*
 * Handles a long press on the live surface. It moves the touch state from FOCUS to FOCUS_SEEK_BAR,
 * switches camera focus to OFF and shows the focus-distance bar matching the fragment's
 * orientation. Both bars get their maximum, size and position only on a press where the landscape
 * bar's maximum is still 0. The press coordinate along the shown bar is stored in both
 * lastSeekPosition and seekOffset. On cameras reporting no positive minimum focus distance, a
 * pending FOCUS state drops back to WAIT.
 */
package com.ralvevia.dmngapp.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngapp.utils.TouchState;
import com.ralvevia.dmngappsdklibrary.api.FocusMode;

/**
 * Recognizes a LONG PRESS on LiveSurface.
 * Switches focus to FocusMode::OFF and shows a seekbar to manually set the focus
 */
class FocusGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Reused for the landscape and then the portrait container during setup, so it only holds
     * whichever params were fetched last.
     */
    ViewGroup.LayoutParams layoutParams;
    final LiveFragment fragment;

    FocusGestureListener(LiveFragment liveFragment) {
        fragment = liveFragment;
    }

    @Override
    public void onLongPress(MotionEvent e) {

        //Focus adjustment is not supported by Camera 1 devices
        if (fragment.sdk.getCameraMinimumFocusDistance() > 0) {

            // Long presses in any other touch state, including FOCUS_SEEK_BAR itself, change
            // nothing.
            if (fragment.touchState == TouchState.FOCUS) {

                Logger.d("LiveFragment", "LongPressListener::onLongPress");

                // A maximum of 0 means the bars are not set up yet. The cast below truncates the
                // distance before multiplying: a minimum of 10.0 gives a maximum of 100, but 0.5
                // gives 0, so this block runs again on every press.
                if (fragment.binding.liveFocusDistanceSeekBarLandscape.getMax() == 0) {

                    fragment.binding.liveFocusDistanceSeekBarLandscape.setMax((int) (fragment.sdk.getCameraMinimumFocusDistance()) * 10);
                    fragment.binding.liveFocusDistanceSeekBarPortrait.setMax((int) (fragment.sdk.getCameraMinimumFocusDistance()) * 10);

                    //this will make the seekbar 80% of the screen height
                    layoutParams = fragment.binding.liveFocusSeekBarRelativeLayoutLandscape.getLayoutParams();
                    // Width and height both come from screen height, giving a square box. For
                    // example, a 1080-pixel height yields 864 by 864.
                    layoutParams.width = Math.round(AppUtils.getScreenHeight(fragment.i()) * 8 / 10);
                    layoutParams.height = Math.round(AppUtils.getScreenHeight(fragment.i()) * 8 / 10);
                    fragment.binding.liveFocusSeekBarRelativeLayoutLandscape.setLayoutParams(layoutParams);

                    layoutParams = fragment.binding.liveFocusSeekBarRelativeLayoutPortrait.getLayoutParams();
                    layoutParams.width = Math.round(AppUtils.getScreenHeight(fragment.i()) * 8 / 10);
                    layoutParams.height = Math.round(AppUtils.getScreenHeight(fragment.i()) * 8 / 10);
                    fragment.binding.liveFocusSeekBarRelativeLayoutPortrait.setLayoutParams(layoutParams);

                    // With a 1080-pixel screen width, the portrait container sits at x 27 and is
                    // then translated 135 pixels left. The landscape container's x is screen
                    // height / 20.
                    fragment.binding.liveFocusSeekBarRelativeLayoutPortrait.setX(AppUtils.getScreenWidth(fragment.i()) / 40);
                    fragment.binding.liveFocusSeekBarRelativeLayoutPortrait.setY(0);
                    fragment.binding.liveFocusSeekBarRelativeLayoutPortrait.setTranslationX(-AppUtils.getScreenWidth(fragment.i()) / 8);

                    fragment.binding.liveFocusSeekBarRelativeLayoutLandscape.setX(AppUtils.getScreenHeight(fragment.i()) / 20);
                    fragment.binding.liveFocusSeekBarRelativeLayoutLandscape.setY(0);

                }

                // This runs on every qualifying press, not only during first setup; 180 degrees
                // flips the portrait bar end to end.
                fragment.binding.liveFocusSeekBarRelativeLayoutPortrait.setRotation(180);

                fragment.binding.focusRectImage.setVisibility(View.GONE);
                //Switch to the next state
                fragment.touchState = TouchState.FOCUS_SEEK_BAR;
                // Focus mode is switched off before any distance is set below.
                fragment.sdk.setCameraFocusMode(FocusMode.OFF);

                // A seekOffset of -1 means no press has stored a coordinate yet, so the camera
                // starts at distance 5.0. Later presses keep whatever distance is current.
                if (fragment.seekOffset == -1) {
                    //Initial focus distance
                    fragment.sdk.setCameraFocusDistance(5.0f);
                }
                // Progress is the minimum minus the current distance, truncated, then times 10.
                // With a minimum of 10.0 and a distance of 5.0, both bars show 50 of 100, so
                // nearer focus sits further along the bar.
                fragment.binding.liveFocusDistanceSeekBarLandscape.setProgress((int) (fragment.sdk.getCameraMinimumFocusDistance() - fragment.sdk.getCameraFocusDistance()) * 10);
                fragment.binding.liveFocusDistanceSeekBarPortrait.setProgress((int) (fragment.sdk.getCameraMinimumFocusDistance() - fragment.sdk.getCameraFocusDistance()) * 10);

                // An orientation value outside these four shows neither bar and stores no
                // coordinate, though the touch state has already become FOCUS_SEEK_BAR.
                switch (fragment.orientation) {

                    case ORIENTATION_REVERSE_LANDSCAPE:
                    case ORIENTATION_LANDSCAPE:
                        if (fragment.binding.liveFocusSeekBarRelativeLayoutPortrait != null) {
                            fragment.binding.liveFocusSeekBarRelativeLayoutPortrait.setVisibility(View.GONE);
                        }
                        if (fragment.binding.liveFocusSeekBarRelativeLayoutLandscape != null) {
                            fragment.binding.liveFocusSeekBarRelativeLayoutLandscape.setVisibility(View.VISIBLE);
                        }

                        // Landscape tracks the vertical touch coordinate.
                        fragment.lastSeekPosition = e.getY();
                        fragment.seekOffset = e.getY();
                        break;

                    case ORIENTATION_REVERSE_PORTRAIT:
                    case ORIENTATION_PORTRAIT:
                        if (fragment.binding.liveFocusSeekBarRelativeLayoutPortrait != null) {
                            fragment.binding.liveFocusSeekBarRelativeLayoutPortrait.setVisibility(View.VISIBLE);
                        }
                        if (fragment.binding.liveFocusSeekBarRelativeLayoutLandscape != null) {
                            fragment.binding.liveFocusSeekBarRelativeLayoutLandscape.setVisibility(View.GONE);
                        }

                        // Portrait tracks the horizontal touch coordinate.
                        fragment.lastSeekPosition = e.getX();
                        fragment.seekOffset = e.getX();
                        break;

                }
            }

        } else {
            Logger.e("LiveFragment", "Camera 1 does not support focus adjustment");
            // Only a pending FOCUS state is reset; any other touch state is left as it was.
            if (fragment.touchState == TouchState.FOCUS) {
                fragment.touchState = TouchState.WAIT;
            }
        }
    }
}
