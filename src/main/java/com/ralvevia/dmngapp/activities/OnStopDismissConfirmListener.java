package com.ralvevia.dmngapp.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class OnStopDismissConfirmListener implements MaterialDialog.SingleButtonCallback {

    final OnStop onStop;

    OnStopDismissConfirmListener(OnStop onStop) {
        this.onStop = onStop;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The dialog is dismissed first, then the screen closes through closeActivity.
        dialog.dismiss();
        onStop.closeActivity();
    }
}
