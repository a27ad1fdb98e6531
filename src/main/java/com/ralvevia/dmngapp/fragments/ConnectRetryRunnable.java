/*
 * When autoReconnect is on, each run calls connectToServer again until three retries have been
 * counted. After that it shows the unableToConnect message for 2750 ms with an editConnection
 * action. With autoReconnect off, it only logs.
 */
package com.ralvevia.dmngapp.fragments;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.utils.Logger;

class ConnectRetryRunnable implements Runnable {
    final LiveFragment fragment;

    ConnectRetryRunnable(LiveFragment liveFragment) {
        fragment = liveFragment;
    }

    @Override
    public void run() {
        Logger.d("LiveFragment", "onStatusChanged - PREVIEW_STARTED -> autoConnectEnabled: " + fragment.autoReconnect + " - connectionTryCount: " + fragment.retryCount);
        if (fragment.autoReconnect) {
            // retryCount values 0, 1 and 2 each trigger an attempt. At 3 the message branch runs
            // instead, and the count stops growing, so the message repeats on later runs.
            if (fragment.retryCount < 3) {
                fragment.retryCount += 1;
                fragment.connectToServer();
            } else {
                ((Main) fragment.i()).showMessage(fragment.a(R.string.unableToConnect), 2750, fragment.a(R.string.editConnection));
            }
        }
    }
}
