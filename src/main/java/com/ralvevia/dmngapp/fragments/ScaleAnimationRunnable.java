/*
 * If the given view is an ImageView, grows it to 1.4 times its size over the duration in the
 * circleButtonsAnimationDuration integer resource, then sets the storage alert flag on the
 * fragment's binding.
 */
package com.ralvevia.dmngapp.fragments;

import android.view.View;
import android.widget.ImageView;

import com.ralvevia.dmngapp.R;

class ScaleAnimationRunnable implements Runnable {
    final RecordFragment fragment;
    final View view;

    ScaleAnimationRunnable(RecordFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            int duration = fragment.j().getInteger(R.integer.circleButtonsAnimationDuration);
            imageView.animate().scaleX(1.4f).scaleY(1.4f)
                    .setDuration(duration).start();
        }
        // Runs for any view type, including when no animation was started.
        fragment.binding.setStorageAlert(true);
    }
}
