/*
 * Runnable that sets the Queue's allActionsEnabled flag to true when it runs.
 */
package com.ralvevia.dmngapp.activities;

class EnableFlagDelayedRunnable implements Runnable {
    final Queue queue;

    EnableFlagDelayedRunnable(Queue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        this.queue.allActionsEnabled = true;
    }
}
