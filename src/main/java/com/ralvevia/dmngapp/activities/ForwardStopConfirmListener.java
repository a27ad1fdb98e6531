/*
 * On a dialog button callback, broadcasts the stop-all-forwarding action to the forward service
 * filter and then calls exitForward.
 */
package com.ralvevia.dmngapp.activities;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

class ForwardStopConfirmListener implements v {

    final Forward forward;

    ForwardStopConfirmListener(Forward forward) {
        this.forward = forward;
    }

    @Override
    public void onClick(h dialog, DialogAction which) {
        Intent intent = new Intent("com.ralvevia.dmngapp.forwardServiceIntentFilter");
        intent.putExtra("com.ralvevia.dmngapp.FILTER_ACTION", "com.ralvevia.dmngapp.ACTION_STOP_FORWARD_ALL");
        // The stop request is broadcast first; exitForward runs only after sendBroadcast returns.
        forward.sendBroadcast(intent);
        forward.exitForward();
    }
}
