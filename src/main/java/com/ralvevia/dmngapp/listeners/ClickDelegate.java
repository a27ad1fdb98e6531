/*
 * Passes each click to the ClickCallback given at construction by calling its onClick with the
 * same view.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class ClickDelegate {
    private ClickCallback listener;

    public ClickDelegate(ClickCallback listener) {
        this.listener = listener;
    }

    public void onDelegateClick(View v) {
        listener.onClick(v);
    }
}
