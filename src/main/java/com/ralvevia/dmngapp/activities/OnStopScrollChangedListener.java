/*
 * On every scroll change, refreshes whether OnStop's scroll view can scroll further down and hides
 * a media controller that is showing.
 */
package com.ralvevia.dmngapp.activities;

import android.view.ViewTreeObserver;

class OnStopScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    final OnStop onStop;

    OnStopScrollChangedListener(OnStop onStop) {
        this.onStop = onStop;
    }

    @Override
    public void onScrollChanged() {
        // dirty holds the last known result, so the binding is only updated when
        // canScrollVertically(1) flips between true and false.
        boolean isScrollable = onStop.binding.scrollView.canScrollVertically(1);

        if (isScrollable != onStop.dirty) {
            onStop.binding.setCanScrollDown(onStop.binding.scrollView.canScrollVertically(1));
        }

        // Don't forget to update the flag
        onStop.dirty = isScrollable;

        if (onStop.mediaController != null && onStop.mediaController.isShowing()) {
            onStop.mediaController.hide();
        }
    }
}
