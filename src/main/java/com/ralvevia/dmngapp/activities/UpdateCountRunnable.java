package com.ralvevia.dmngapp.activities;

class UpdateCountRunnable implements Runnable {
    final Queue queue;

    UpdateCountRunnable(Queue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        // Rows are refreshed before the count so both reflect the same data.
        this.queue.queueAdapter.removeAllItems();
        this.queue.binding.setCount(this.queue.queueAdapter.a());
    }
}
