/*
 * Scrolls OnStop's view to the top, updates the can-scroll-down binding and seeds dirty with the
 * same value, so the scroll listener compares against a fresh result.
 */
package com.ralvevia.dmngapp.activities;

import android.widget.ScrollView;

class OnStopScrollRunnable implements Runnable {

    final OnStop onStop;

    OnStopScrollRunnable(OnStop onStop) {
        this.onStop = onStop;
    }

    @Override
    public void run() {
        onStop.binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
        onStop.binding.setCanScrollDown(onStop.binding.scrollView.canScrollVertically(1));
        onStop.dirty = onStop.binding.scrollView.canScrollVertically(1);
    }
}
