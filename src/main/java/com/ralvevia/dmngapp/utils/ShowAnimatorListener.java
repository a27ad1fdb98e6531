/*
 * Tracks the slide-in that ShowRunnable starts. It makes the snackbar visible when the motion
 * begins, and when it ends marks the snackbar shown and no longer showing, which lets show accept
 * the next call.
 */
package com.ralvevia.dmngapp.utils;

import android.animation.Animator;
import android.view.View;

class ShowAnimatorListener implements Animator.AnimatorListener {
    final ShowRunnable showRunnable;

    ShowAnimatorListener(ShowRunnable showRunnable) {
        this.showRunnable = showRunnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        showRunnable.binding.snackbarRelativeLayout.setVisibility(View.VISIBLE);
        // Clearing the flag here means a later hide removes the view without rebuilding it.
        showRunnable.snackbar.replacePending = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        showRunnable.snackbar.shown = true;
        showRunnable.snackbar.showing = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
