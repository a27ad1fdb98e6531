/*
 * Scrolls OnStop's view to the top and updates the can-scroll-down binding, leaving dirty at
 * whatever value the scroll listener last stored.
 */
package com.ralvevia.dmngapp.activities;

import android.widget.ScrollView;

class OnStopScrollTopRunnable implements Runnable {

    final OnStop onStop;

    OnStopScrollTopRunnable(OnStop onStop) {
        this.onStop = onStop;
    }

    @Override
    public void run() {
        onStop.binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
        onStop.binding.setCanScrollDown(onStop.binding.scrollView.canScrollVertically(1));
    }
}
