/*
 * When the dialog is dismissed, hides the keyboard, closes Forward's actions bottom sheet and
 * clears the adapter selection, in that order.
 */
package com.ralvevia.dmngapp.activities;

import android.content.DialogInterface;

import com.ralvevia.dmngapp.utils.AppUtils;

class ForwardDismissListener implements DialogInterface.OnDismissListener {

    final Forward forward;

    ForwardDismissListener(Forward forward) {
        this.forward = forward;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppUtils.closeKeyboard(forward);
        forward.closeActionsBottomSheet();
        forward.adapter.unselectAll();
    }
}
