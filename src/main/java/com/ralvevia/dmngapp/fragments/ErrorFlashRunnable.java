/*
 * UI-thread half of ErrorFlashTask. It tints the focus box red and schedules the fragment's
 * focusAreaTask on focusIndicatorTimer.
 */
package com.ralvevia.dmngapp.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

class ErrorFlashRunnable implements Runnable {
    final ErrorFlashTask task;

    ErrorFlashRunnable(ErrorFlashTask errorFlashTask) {
        task = errorFlashTask;
    }

    @Override
    public void run() {

        // java.util.Timer.schedule throws IllegalStateException if focusIndicatorTimer was
        // cancelled (ResetFocusRunnable cancels it) or focusAreaTask was already scheduled. The
        // fragment must therefore hold fresh ones here.
        if (task.fragment.binding.focusRectImage != null) {

            // Turn focus box red
            task.fragment.binding.focusRectImage.setColorFilter(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY));

            // Schedule focusAreaTask to hide the box after 2s
            task.fragment.focusIndicatorTimer.schedule(task.fragment.focusAreaTask, 2000);
        }
    }
}
