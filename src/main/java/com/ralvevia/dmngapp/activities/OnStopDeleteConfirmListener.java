/*
 * On a dialog button callback, deletes the OnStop media file and finishes OnStop with RESULT_OK
 * and a deleted message; only a failed delete keeps the screen open and shows a snackbar.
 */
package com.ralvevia.dmngapp.activities;

import android.app.Activity;
import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;

import java.io.File;

class OnStopDeleteConfirmListener implements v {

    final OnStop onStop;

    OnStopDeleteConfirmListener(OnStop onStop) {
        this.onStop = onStop;
    }

    @Override
    public void onClick(h dialog, DialogAction which) {
        File file = new File(onStop.mediaFile.g());

        if (file.exists()) {
            if (file.delete()) {
                Logger.debug("OnStop", "File deleted successfully");

                onStop.finishWithResult(Activity.RESULT_OK, "videoDeletedSuccessfully");
            } else {
                Logger.error("OnStop", "Unable to delete file");

                AppUtils.showSnackbar(onStop.binding.e(), onStop.getString(R.string.unableToDeleteFile), Snackbar.LENGTH_SHORT);
            }
        } else {
            // An already missing file is reported to the caller exactly like a successful delete,
            // with the same result and message.
            Logger.error("OnStop", "File no longer exists");

            onStop.finishWithResult(Activity.RESULT_OK, "videoDeletedSuccessfully");
        }
    }
}
