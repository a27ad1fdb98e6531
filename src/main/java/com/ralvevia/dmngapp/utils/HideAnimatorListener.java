package com.ralvevia.dmngapp.utils;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevia.dmngappsdklibrary.api.Orientation;

class HideAnimatorListener implements Animator.AnimatorListener {
    final CustomSnackbar snackbar;
    final View view;
    final Orientation orientation;

    HideAnimatorListener(CustomSnackbar customSnackbar, View view, Orientation orientation){
        this.snackbar = customSnackbar;
        this.view = view;
        this.orientation = orientation;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * The view is detached from the static anchor. A pending replacement is then built on this
     * listener's anchor, which becomes the static one, so showing stays true until its own slide-in
     * ends.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ((ViewGroup) CustomSnackbar.anchorView).removeView(snackbar.binding.e());
        snackbar.shown = false;
        if(snackbar.replacePending){
            snackbar.createSnackbar(view, orientation);
            CustomSnackbar.anchorView = view;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
