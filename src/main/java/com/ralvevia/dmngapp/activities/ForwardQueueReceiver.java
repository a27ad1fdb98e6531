/*
 * Handles broadcasts carrying a forward service response and, once all forwarding has finished,
 * sets Forward's displayed item count to the number of files QueueController still holds.
 */
package com.ralvevia.dmngapp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvevia.dmngapp.data.QueueController;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.Logger;

import java.util.List;

class ForwardQueueReceiver extends BroadcastReceiver {

    final Forward forward;

    ForwardQueueReceiver(Forward forward) {
        this.forward = forward;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra must be present, since a switch on a null String throws NullPointerException;
        // any other response value passes through without effect.
        String response = intent.getStringExtra("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse");

        switch (response) {
            case "com.ralvevia.dmngapp.RESPONSE_FORWARD_FINISHED_ALL":
                Logger.debug("Forward", "RESPONSE_FORWARD_FINISHED_ALL");

                List<ForwardFile> queueFiles = QueueController.getInstance(forward).getFiles();

                Logger.debug("Forward", "queueFiles.size(): " + queueFiles.size());

                forward.binding.setItemCount(queueFiles.size());
                break;
        }
    }
}
