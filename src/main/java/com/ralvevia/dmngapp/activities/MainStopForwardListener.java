/*
 * Answers the stop-forward click by broadcasting the forward service filter intent with
 * ACTION_STOP_FORWARD_ALL as its filter action; Main stays open and unchanged.
 */
package com.ralvevia.dmngapp.activities;

import android.content.Intent;

import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngapp.views.StopForwardListener;

class MainStopForwardListener implements StopForwardListener {

    final Main main;

    MainStopForwardListener(Main main) {
        this.main = main;
    }

    @Override
    public void onStopForwardClick() {
        Logger.debug("Main", "stopForwardDialog::onStopForwardClick");

        // The action string travels in the FILTER_ACTION extra, not as the intent action, so the
        // receiver must read that extra.
        Intent intent = new Intent("com.ralvevia.dmngapp.forwardServiceIntentFilter");
        intent.putExtra("com.ralvevia.dmngapp.FILTER_ACTION", "com.ralvevia.dmngapp.ACTION_STOP_FORWARD_ALL");
        main.sendBroadcast(intent);
    }
}
