/*
 * Receives the positive and negative dialog clicks relayed by DialogButtonHandler.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface DialogButtonListener {
    public abstract void onPositiveClick(View v);
    public abstract void onNegativeClick(View v);
}
