/*
 * Turns a long press made in FOCUS state into manual focus. It switches the camera's focus mode
 * OFF, shows the seek bar container for the current orientation and records the press coordinate
 * as the seek origin. On the first such press, while the seek bars' max is still 0, it also sets
 * their range and sizes and positions both containers from the screen size. A camera reporting a
 * minimum focus distance of 0 or less gets no seek bar; an error is logged and a FOCUS state falls
 * back to WAIT.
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

class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    final RecordFragment fragment;
    /**
     * Scratch holder, reused in turn for the landscape and the portrait container.
     */
    ViewGroup.LayoutParams layoutParams;

    LongPressListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (fragment.dmngAppSdk.getCameraMinimumFocusDistance() > 0) {
            if (fragment.touchState == TouchState.FOCUS) {
                Logger.debug("RecordFragment",
                        "LongPressListener::onLongPress");
                // A max of 0 marks the first use; once it is set, later long presses skip this
                // sizing block.
                if (fragment.binding.focusSeekBarLandscape.getMax() == 0) {
                    // The cast applies before the multiply, so a minimum focus distance of 9.7
                    // gives 9 * 10 = 90.
                    fragment.binding.focusSeekBarLandscape.setMax(
                            (int) fragment.dmngAppSdk.getCameraMinimumFocusDistance() * 10);
                    fragment.binding.focusSeekBarPortrait.setMax(
                            (int) fragment.dmngAppSdk.getCameraMinimumFocusDistance() * 10);
                    // resize vertical seekbar
                    layoutParams = fragment.binding.focusSeekBarRelativeLayoutLandscape.getLayoutParams();
                    // Width and height are both 80% of the screen height, making each container
                    // square; a 1920-pixel height gives 1536.
                    layoutParams.width = Math.round(
                            AppUtils.getScreenHeight(fragment.i()) * 8 / 10);
                    layoutParams.height = Math.round(
                            AppUtils.getScreenHeight(fragment.i()) * 8 / 10);
                    fragment.binding.focusSeekBarRelativeLayoutLandscape.setLayoutParams(layoutParams);
                    layoutParams = fragment.binding.focusSeekBarRelativeLayoutPortrait.getLayoutParams();
                    layoutParams.width = Math.round(
                            AppUtils.getScreenHeight(fragment.i()) * 8 / 10);
                    layoutParams.height = Math.round(
                            AppUtils.getScreenHeight(fragment.i()) * 8 / 10);
                    fragment.binding.focusSeekBarRelativeLayoutPortrait.setLayoutParams(layoutParams);
                    // With a 1080-pixel screen width this puts the portrait container at x 27,
                    // then translates it 135 pixels left.
                    fragment.binding.focusSeekBarRelativeLayoutPortrait.setX(
                            AppUtils.getScreenWidth(fragment.i()) / 40);
                    fragment.binding.focusSeekBarRelativeLayoutPortrait.setY(0);
                    fragment.binding.focusSeekBarRelativeLayoutPortrait.setTranslationX(
                            -1 * AppUtils.getScreenWidth(fragment.i()) / 8);
                    fragment.binding.focusSeekBarRelativeLayoutLandscape.setX(
                            AppUtils.getScreenHeight(fragment.i()) / 20);
                    fragment.binding.focusSeekBarRelativeLayoutLandscape.setY(0);
                }

                // Applied on every qualifying press, including presses that skip the sizing block.
                fragment.binding.focusSeekBarRelativeLayoutPortrait.setRotation(180);
                fragment.binding.focusRect.setVisibility(View.GONE);
                fragment.touchState = TouchState.FOCUS_SEEK_BAR;
                fragment.dmngAppSdk.setCameraFocusMode(FocusMode.OFF);
                // When seekRange is -1 the focus distance is first set to 5.0; the switch below
                // stores a real coordinate in it.
                if (fragment.seekRange == -1) {
                    fragment.dmngAppSdk.setCameraFocusDistance(5.0f);
                }
                // Progress runs opposite to distance: 0 means the minimum-focus value and max
                // means distance 0. For example, minimum 10.0 and current 5.0 give (int) 5.0 * 10
                // = 50 of 100.
                fragment.binding.focusSeekBarLandscape.setProgress(
                        (int) (fragment.dmngAppSdk.getCameraMinimumFocusDistance() -
                                fragment.dmngAppSdk.getCameraFocusDistance()) * 10);
                fragment.binding.focusSeekBarPortrait.setProgress(
                        (int) (fragment.dmngAppSdk.getCameraMinimumFocusDistance() -
                                fragment.dmngAppSdk.getCameraFocusDistance()) * 10);
                // Portrait orientations track the press's x coordinate and landscape ones its y.
                // Any other orientation leaves both containers' visibility and the seek fields
                // unchanged.
                switch (fragment.orientation) {
                    case ORIENTATION_PORTRAIT:
                    case ORIENTATION_REVERSE_PORTRAIT:
                        if (fragment.binding.focusSeekBarRelativeLayoutPortrait != null) {
                            fragment.binding.focusSeekBarRelativeLayoutPortrait.setVisibility(View.VISIBLE);
                        }
                        if (fragment.binding.focusSeekBarRelativeLayoutLandscape != null) {
                            fragment.binding.focusSeekBarRelativeLayoutLandscape.setVisibility(View.GONE);
                        }
                        fragment.seekStartPosition = e.getX();
                        fragment.seekRange = e.getX();
                        break;
                    case ORIENTATION_LANDSCAPE:
                    case ORIENTATION_REVERSE_LANDSCAPE:
                        if (fragment.binding.focusSeekBarRelativeLayoutPortrait != null) {
                            fragment.binding.focusSeekBarRelativeLayoutPortrait.setVisibility(View.GONE);
                        }
                        if (fragment.binding.focusSeekBarRelativeLayoutLandscape != null) {
                            fragment.binding.focusSeekBarRelativeLayoutLandscape.setVisibility(View.VISIBLE);
                        }
                        fragment.seekStartPosition = e.getY();
                        fragment.seekRange = e.getY();
                        break;
                    default:
                        break;
                }
            }

        } else {
            Logger.error("RecordFragment",
                    "Camera 1 does not support focus adjustment");
            if (fragment.touchState == TouchState.FOCUS) {
                fragment.touchState = TouchState.WAIT;
            }
        }
    }
}
