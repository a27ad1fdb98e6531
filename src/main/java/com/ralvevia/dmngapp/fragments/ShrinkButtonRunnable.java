package com.ralvevia.dmngapp.fragments;

import android.view.View;
import android.widget.ImageView;

import com.ralvevia.dmngapp.R;

/**
 * The effect is achieved via the ViewPropertyAnimator object
 *
 * @see android.view.ViewPropertyAnimator
 **/
class ShrinkButtonRunnable implements Runnable {
    final LiveFragment fragment;
    final View view;

    ShrinkButtonRunnable(LiveFragment liveFragment, View v) {
        fragment = liveFragment;
        view = v;
    }

    /**
     * Restores scale to 1.0. Views that are not ImageViews are left alone, and the binding's
     * enlarged flag is not cleared here.
     */
    @Override
    public void run() {
        if (view instanceof ImageView) {
            //return the enlarged button to its original size
            ImageView imageview = (ImageView) view;
            int millis = fragment.j().getInteger(R.integer.circleButtonsAnimationDuration);
            imageview.animate().scaleX(1.0f).scaleY(1.0f).setDuration(millis).start();
        }
    }
}
