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
     * Reused for both focus layouts. It holds whichever layout was sized last.
     */
    ViewGroup.LayoutParams layoutParams;
    final LiveFragment fragment;

    FocusGestureListener(LiveFragment liveFragment) {
        fragment = liveFragment;
    }

    @Override
    public void onLongPress(MotionEvent e) {

        //Focus adjustment is not supported by Camera 1 devices
        if (fragment.sdk.getMinimumFocusDistance() > 0) {

            // Acts only in FOCUS state and then moves to FOCUS_SEEK_BAR, so a second long press
            // does nothing.
            if (fragment.touchState == TouchState.FOCUS) {

                Logger.d("LiveFragment", "LongPressListener::onLongPress");

                // A max of 0 means the bars are not sized yet, so this setup runs once.
                if (fragment.binding.landscapeFocusSeekBar.getMax() == 0) {

                    // The distance is truncated before scaling by 10. For example, 10.7 gives a
                    // max of 100.
                    fragment.binding.landscapeFocusSeekBar.setMax((int) (fragment.sdk.getMinimumFocusDistance()) * 10);
                    fragment.binding.portraitFocusSeekBar.setMax((int) (fragment.sdk.getMinimumFocusDistance()) * 10);

                    //this will make the seekbar 80% of the screen height
                    layoutParams = fragment.binding.landscapeFocusLayout.getLayoutParams();
                    // Width and height both use 80% of screen height, so the layout is square. For
                    // example, 1080 gives 864.
                    layoutParams.width = Math.round(AppUtils.getScreenHeight(fragment.getActivity()) * 8 / 10);
                    layoutParams.height = Math.round(AppUtils.getScreenHeight(fragment.getActivity()) * 8 / 10);
                    fragment.binding.landscapeFocusLayout.setLayoutParams(layoutParams);

                    layoutParams = fragment.binding.portraitFocusLayout.getLayoutParams();
                    layoutParams.width = Math.round(AppUtils.getScreenHeight(fragment.getActivity()) * 8 / 10);
                    layoutParams.height = Math.round(AppUtils.getScreenHeight(fragment.getActivity()) * 8 / 10);
                    fragment.binding.portraitFocusLayout.setLayoutParams(layoutParams);

                    // The portrait bar sits at 1/40 of screen width and is shifted left by 1/8.
                    // For example, a width of 1080 gives x 27 and translation -135.
                    fragment.binding.portraitFocusLayout.setX(AppUtils.getScreenWidth(fragment.getActivity()) / 40);
                    fragment.binding.portraitFocusLayout.setY(0);
                    fragment.binding.portraitFocusLayout.setTranslationX(-AppUtils.getScreenWidth(fragment.getActivity()) / 8);

                    fragment.binding.landscapeFocusLayout.setX(AppUtils.getScreenHeight(fragment.getActivity()) / 20);
                    fragment.binding.landscapeFocusLayout.setY(0);

                }

                // Rotation is applied on every long press, not only during the first setup.
                fragment.binding.portraitFocusLayout.setRotation(180);

                fragment.binding.focusArea.setVisibility(View.GONE);
                //Switch to the next state
                fragment.touchState = TouchState.FOCUS_SEEK_BAR;
                // Autofocus is turned off before any manual distance is set.
                fragment.sdk.setFocusMode(FocusMode.OFF);

                // A seekOffset of -1 means no earlier seek, so focus starts at a distance of 5.0.
                if (fragment.seekOffset == -1) {
                    //Initial focus distance
                    fragment.sdk.setFocusDistance(5.0f);
                }
                // Progress is inverted: minimum distance minus current, truncated, then times 10.
                // A minimum of 10 and a distance of 5 give 50.
                fragment.binding.landscapeFocusSeekBar.setProgress((int) (fragment.sdk.getMinimumFocusDistance() - fragment.sdk.getFocusDistance()) * 10);
                fragment.binding.portraitFocusSeekBar.setProgress((int) (fragment.sdk.getMinimumFocusDistance() - fragment.sdk.getFocusDistance()) * 10);

                switch (fragment.orientation) {

                    case ORIENTATION_REVERSE_LANDSCAPE:
                    case ORIENTATION_LANDSCAPE:
                        if (fragment.binding.portraitFocusLayout != null) {
                            fragment.binding.portraitFocusLayout.setVisibility(View.GONE);
                        }
                        if (fragment.binding.landscapeFocusLayout != null) {
                            fragment.binding.landscapeFocusLayout.setVisibility(View.VISIBLE);
                        }

                        // Landscape tracks touch Y and portrait tracks touch X. Both positions
                        // start at the press point.
                        fragment.lastSeekPosition = e.getY();
                        fragment.seekOffset = e.getY();
                        break;

                    case ORIENTATION_REVERSE_PORTRAIT:
                    case ORIENTATION_PORTRAIT:
                        if (fragment.binding.portraitFocusLayout != null) {
                            fragment.binding.portraitFocusLayout.setVisibility(View.VISIBLE);
                        }
                        if (fragment.binding.landscapeFocusLayout != null) {
                            fragment.binding.landscapeFocusLayout.setVisibility(View.GONE);
                        }

                        fragment.lastSeekPosition = e.getX();
                        fragment.seekOffset = e.getX();
                        break;

                }
            }

        } else {
            Logger.e("LiveFragment", "Camera 1 does not support focus adjustment");
            // Without a minimum focus distance, state falls back to WAIT so touch handling does
            // not stay in FOCUS.
            if (fragment.touchState == TouchState.FOCUS) {
                fragment.touchState = TouchState.WAIT;
            }
        }
    }
}
