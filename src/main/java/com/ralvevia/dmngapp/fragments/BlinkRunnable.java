/*
 * Runs on the UI thread for BlinkTask: it tints the fragment's focus rectangle red with a multiply
 * filter, then schedules the fragment's resetFocusTask on snapshotTimer to run 2000 ms later.
 */
package com.ralvevia.dmngapp.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

class BlinkRunnable implements Runnable {
    final BlinkTask task;

    BlinkRunnable(BlinkTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // When the binding has no focus rectangle, neither the tint nor the reset is scheduled.
        if (task.fragment.binding.focusRect != null) {
            task.fragment.binding.focusRect.setColorFilter(new PorterDuffColorFilter(Color.RED,
                    PorterDuff.Mode.MULTIPLY));
            task.fragment.snapshotTimer.schedule(task.fragment.resetFocusTask, 2000L);
        }
    }
}
