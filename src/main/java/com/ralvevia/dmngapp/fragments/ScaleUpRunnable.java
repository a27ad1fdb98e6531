/*
 * Animates the given view back to scale 1 on both axes over the duration in the
 * circleButtonsAnimationDuration integer resource. The view must be an ImageView or the cast
 * throws ClassCastException.
 */
package com.ralvevia.dmngapp.fragments;

import android.view.View;
import android.widget.ImageView;

import com.ralvevia.dmngapp.R;

class ScaleUpRunnable implements Runnable {

    final RecordFragment fragment;
    final View view;

    ScaleUpRunnable(RecordFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        final int duration = fragment.j().getInteger(
                R.integer.circleButtonsAnimationDuration);
        ((ImageView) view).animate().scaleX(1).scaleY(1)
                .setDuration(duration).start();
    }
}
