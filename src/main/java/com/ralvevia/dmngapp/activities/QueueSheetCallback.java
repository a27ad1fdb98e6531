package com.ralvevia.dmngapp.activities;

import android.view.View;

class QueueSheetCallback extends android.support.design.widget.k {
    final Queue queue;

    QueueSheetCallback(Queue queue) {
        this.queue = queue;
    }

    /**
     * While any file is queued, the actions sheet is forced visible and shown again whatever the
     * new state. Otherwise it hides only on state 5.
     */
    @Override
    public void a(View bottomSheet, int newState) {
        if (this.queue.queueAdapter.getQueuedCount() > 0) {
            this.queue.binding.actionsSheet.setVisibility(View.VISIBLE);
            this.queue.showActionsBottomSheet();
        } else if (newState == 5) {
            this.queue.binding.actionsSheet.setVisibility(View.GONE);
            if (this.queue.queueAdapter.getQueuedCount() > 0) {
                this.queue.showActionsBottomSheet();
            }
        }
    }

    @Override
    public void a(View bottomSheet, float slideOffset) {

    }
}
