/*
 * Passes handleClick straight to the ClickListener given at construction; the field's type is
 * ClickListener.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class ClickCallbackBinder {
    private ClickListener callback;

    public ClickCallbackBinder(ClickListener callback) {
        this.callback = callback;
    }

    public void handleClick(View v) {
        this.callback.onClick(v);
    }
}
