/*
 * Starts recording to sampleRecord.mp4 through the fragment's SDK object, with audio as chosen at
 * construction. A nonzero result is logged and the unableToStartRecord string is shown through
 * Main with the value 2750. onRecordStarted still reaches the listener on failure.
 */
package com.ralvevia.dmngapp.fragments;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.utils.Logger;

class StartRecordRunnable implements Runnable {

    final RecordFragment fragment;
    final boolean recordAudio;

    StartRecordRunnable(RecordFragment fragment, boolean recordAudio) {
        this.fragment = fragment;
        this.recordAudio = recordAudio;
    }

    @Override
    public void run() {
        final int res = fragment.dmngAppSdk.startRecord("sampleRecord.mp4", recordAudio, true);
        if (res != 0) {
            Logger.error("RecordFragment", "Record failed: " + res);
            ((Main) fragment.i()).showMessage(fragment.a(R.string.unableToStartRecord), 2750, null);
        }
        if (fragment.listener != null) {
            fragment.listener.onRecordStarted();
        }
    }
}
