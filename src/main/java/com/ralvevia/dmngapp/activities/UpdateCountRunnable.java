package com.ralvevia.dmngapp.activities;

class UpdateCountRunnable implements Runnable {
    final Queue queue;

    UpdateCountRunnable(Queue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        // All rows (and the queued files) are removed before the count, so the count shows 0.
        this.queue.queueAdapter.removeAllItems();
        this.queue.binding.setCount(this.queue.queueAdapter.a());
    }
}
