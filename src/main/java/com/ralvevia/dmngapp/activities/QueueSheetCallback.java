/*
 * Bottom-sheet callback for Queue that ties the actions layout to the adapter's selection. While
 * any row is selected, every state change makes the layout visible and shows the actions sheet.
 */
package com.ralvevia.dmngapp.activities;

import android.view.View;

class QueueSheetCallback extends android.support.design.widget.BottomSheetBehavior.BottomSheetCallback {
    final Queue queue;

    QueueSheetCallback(Queue queue) {
        this.queue = queue;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (this.queue.queueAdapter.getSelectedCount() > 0) {
            this.queue.binding.actionsBottomRelativeLayout.setVisibility(View.VISIBLE);
            this.queue.showActionsBottomSheet();
        } else if (newState == 5) {
            this.queue.binding.actionsBottomRelativeLayout.setVisibility(View.GONE);
            if (this.queue.queueAdapter.getSelectedCount() > 0) {
                this.queue.showActionsBottomSheet();
            }
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
