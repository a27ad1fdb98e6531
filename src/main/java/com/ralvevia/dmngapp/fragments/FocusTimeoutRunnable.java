/*
 * On the UI thread, ends a focus gesture: cancels the fragment's focus and snapshot timers,
 * returns the touch state to WAIT and hides the focus rectangle, unless that rectangle is null.
 */
package com.ralvevia.dmngapp.fragments;

import android.view.View;

import com.ralvevia.dmngapp.utils.TouchState;

class FocusTimeoutRunnable implements Runnable {
    final FocusTimeoutTask task;

    FocusTimeoutRunnable(FocusTimeoutTask focusTimeoutTask) {
        task = focusTimeoutTask;
    }

    @Override
    public void run() {
        if (task.fragment.binding.focusRect != null) {
            if (task.fragment.snapshotTimer != null) {
                // A cancelled java.util.Timer throws IllegalStateException on any later schedule
                // call, so these timers can't be reused afterwards.
                task.fragment.focusTimer.purge();
                task.fragment.focusTimer.cancel();
            }
            if (task.fragment.snapshotTimer != null) {
                task.fragment.snapshotTimer.purge();
                task.fragment.snapshotTimer.cancel();
            }
            task.fragment.touchState = TouchState.WAIT;
            task.fragment.binding.focusRect.setVisibility(View.GONE);
        }
    }
}
