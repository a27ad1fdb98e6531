/*
 * Copies bandwidthProgress into connectingProgressView as it stands when this runs, which may be
 * several ticks after it was posted.
 */
package com.ralvevia.dmngapp.fragments;

class ProgressUpdateRunnable implements Runnable {
    final ProgressTimerTask task;

    ProgressUpdateRunnable(ProgressTimerTask progressTimerTask) {
        task = progressTimerTask;
    }

    @Override
    public void run() {
        task.fragment.binding.connectingProgressView.setProgress(task.fragment.bandwidthProgress);
    }
}
