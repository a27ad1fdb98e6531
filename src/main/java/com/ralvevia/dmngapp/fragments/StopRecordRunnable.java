/*
 * Stops recording through the fragment's SDK object. A nonzero result is logged and the
 * unableToStopRecord string is shown through Main with the value 2750. onRecordStopped is still
 * called on the listener afterwards.
 */
package com.ralvevia.dmngapp.fragments;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.utils.Logger;

class StopRecordRunnable implements Runnable {

    final RecordFragment fragment;

    StopRecordRunnable(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.dmngAppSdk.stopRecord(true) != 0) {
            Logger.error("RecordFragment", "Unable to stopRecord");
            ((Main) fragment.i()).showMessage(fragment.a(R.string.unableToStopRecord), 2750, null);
        }
        if (fragment.listener != null) {
            fragment.listener.onRecordStopped();
        }
    }
}
