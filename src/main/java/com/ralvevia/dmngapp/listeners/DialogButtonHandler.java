/*
 * Routes a dialog's positive and negative button clicks to the matching methods of one
 * DialogButtonListener, passing the clicked view through unchanged.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class DialogButtonHandler {
    DialogButtonListener listener;

    public DialogButtonHandler(DialogButtonListener listener) {
        this.listener = listener;
    }

    public void onPositiveClick(View view) {
        listener.onPositiveClick(view);
    }

    public void onNegativeClick(View view) {
        listener.onNegativeClick(view);
    }
}
