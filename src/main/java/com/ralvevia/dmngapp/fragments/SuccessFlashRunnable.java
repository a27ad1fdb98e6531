/*
 * UI-thread half of SuccessFlashTask, following the same path as ErrorFlashRunnable but tinting
 * the focus box green. It also schedules focusAreaTask on focusIndicatorTimer.
 */
package com.ralvevia.dmngapp.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

class SuccessFlashRunnable implements Runnable {
    final SuccessFlashTask task;

    SuccessFlashRunnable(SuccessFlashTask successFlashTask) {
        task = successFlashTask;
    }

    @Override
    public void run() {
        // Timer.schedule throws IllegalStateException if focusIndicatorTimer is already cancelled
        // or focusAreaTask was scheduled before. The fragment has to supply fresh ones for each
        // flash.
        if (task.fragment.binding.focusRectImage != null) {

            // Turn focus box green
            task.fragment.binding.focusRectImage.setColorFilter(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY));

            // Schedule focusAreaTask to hide the box after 2s
            task.fragment.focusIndicatorTimer.schedule(task.fragment.focusAreaTask, 2000);
        }
    }
}
