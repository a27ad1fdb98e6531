/*
 * Removes the selected rows from the Queue's adapter, then refreshes the Queue's forward-file
 * count display.
 */
package com.ralvevia.dmngapp.activities;

class ResetQueueRunnable implements Runnable {
    final Queue queue;

    ResetQueueRunnable(Queue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        this.queue.queueAdapter.removeSelectedItems();
        this.queue.updateForwardFileCountUI();
    }
}
