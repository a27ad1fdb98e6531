/*
 * Runs on the UI thread after a FocusColorTask fires: tints the fragment's focus rectangle green
 * with a multiply filter and schedules the fragment's reset-focus task on the snapshot timer 2000
 * ms later, unless the rectangle is null.
 */
package com.ralvevia.dmngapp.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

class FocusColorRunnable implements Runnable {
    final FocusColorTask task;

    FocusColorRunnable(FocusColorTask focusColorTask) {
        task = focusColorTask;
    }

    @Override
    public void run() {
        if (task.fragment.binding.focusRect != null) {
            task.fragment.binding.focusRect.setColorFilter(new PorterDuffColorFilter(Color.GREEN,
                    PorterDuff.Mode.MULTIPLY));
            task.fragment.snapshotTimer.schedule(task.fragment.resetFocusTask,
                    2000L);
        }
    }
}
