/*
 * Passes each click straight to the ViewClickListener given at construction, with the same view.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class ViewClickHandler {
    ViewClickListener listener;

    public ViewClickHandler(ViewClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        listener.onClick(view);
    }
}
