package com.ralvevia.dmngapp.fragments;

import android.view.View;
import android.widget.ImageView;

import com.ralvevia.dmngapp.R;

/**
 * The effect is achieved via the ViewPropertyAnimator object
 *
 * @see android.view.ViewPropertyAnimator
 **/
class EnlargeButtonRunnable implements Runnable {
    final LiveFragment fragment;
    final View view;

    EnlargeButtonRunnable(LiveFragment liveFragment, View v) {
        fragment = liveFragment;
        view = v;
    }

    @Override
    public void run() {
        //enlarging effect
        if (view instanceof ImageView) {
            ImageView imageview = (ImageView) view;
            int millis = fragment.j().getInteger(R.integer.circleButtonsAnimationDuration);
            // Scales to 140% over circleButtonsAnimationDuration. ShrinkButtonRunnable brings it
            // back to 1.0 over the same duration.
            imageview.animate().scaleX(1.4f).scaleY(1.4f).setDuration(millis).start();
        }
        // The tap-again text is shown even when the view is not an ImageView and nothing animated.
        fragment.binding.setShowSnapshot(true);
    }
}
