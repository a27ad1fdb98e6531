/*
 * UI-thread half of ResetFocusTask. It cancels both focus timers, returns the touch state to WAIT
 * and hides the focus box.
 */
package com.ralvevia.dmngapp.fragments;

import android.view.View;

import com.ralvevia.dmngapp.utils.TouchState;

class ResetFocusRunnable implements Runnable {
    final ResetFocusTask task;

    ResetFocusRunnable(ResetFocusTask resetFocusTask) {
        task = resetFocusTask;
    }

    @Override
    public void run() {

        // When the focus box view is null, nothing happens: no timer is cancelled and the touch
        // state is unchanged.
        if (task.fragment.binding.focusRectImage != null) {
            if (task.fragment.focusTimer != null) {
                // purge drops cancelled tasks from the queue; cancel then stops the timer for
                // good. A cancelled java.util.Timer rejects any further schedule call, so new
                // timers are needed before the next focus flash.
                task.fragment.focusTimer.purge();
                task.fragment.focusTimer.cancel();
            }
            if (task.fragment.focusIndicatorTimer != null) {
                task.fragment.focusIndicatorTimer.purge();
                task.fragment.focusIndicatorTimer.cancel();
            }
            task.fragment.touchState = TouchState.WAIT;
            // Hide the focus area
            task.fragment.binding.focusRectImage.setVisibility(View.GONE);
        }
    }
}
