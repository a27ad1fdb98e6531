/*
 * Self-reposting tick for the Splashscreen. Each run adds one to a shared progress counter, pushes
 * it to the binding and schedules itself again 150 ms later, stopping once the counter reaches
 * 100.
 */
package com.ralvevia.dmngapp.activities;

import android.os.Handler;

class ProgressTickRunnable implements Runnable {
    final Splashscreen splashscreen;
    /**
     * A one-element array lets the creator and this runnable share one counter. Starting from 0,
     * it reaches 100 after 100 ticks, about 15 seconds, and the next run then stops reposting.
     */
    final int[] progress;
    final Handler handler;

    ProgressTickRunnable(Splashscreen splashscreen, int[] progress, Handler handler) {
        this.splashscreen = splashscreen;
        this.progress = progress;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (progress[0] < 100) {
            progress[0]++;
            this.splashscreen.binding.setProgress(Integer.valueOf(progress[0]));
            this.handler.postDelayed(this, 150);
        }
    }
}
