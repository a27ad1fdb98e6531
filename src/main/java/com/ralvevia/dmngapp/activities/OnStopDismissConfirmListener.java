/*
 * On a dialog button callback, dismisses the dialog first and then closes the OnStop activity.
 */
package com.ralvevia.dmngapp.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

class OnStopDismissConfirmListener implements v {

    final OnStop onStop;

    OnStopDismissConfirmListener(OnStop onStop) {
        this.onStop = onStop;
    }

    @Override
    public void onClick(h dialog, DialogAction which) {
        dialog.dismiss();
        onStop.closeActivity();
    }
}
