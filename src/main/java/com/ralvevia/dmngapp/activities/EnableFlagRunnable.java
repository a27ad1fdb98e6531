/*
 * Runnable that sets allActionsEnabled on its Queue to true each time it runs.
 */
package com.ralvevia.dmngapp.activities;

class EnableFlagRunnable implements Runnable {
    final Queue queue;

    EnableFlagRunnable(Queue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        this.queue.allActionsEnabled = true;
    }
}
