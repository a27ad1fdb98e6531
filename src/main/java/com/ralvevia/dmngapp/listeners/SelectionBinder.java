/*
 * Passes a WhiteBalance choice and the clicked view to the SelectionListener given at
 * construction, so one handler can serve several buttons.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

import com.ralvevia.dmngappsdklibrary.api.WhiteBalance;

public class SelectionBinder {
    private SelectionListener listener;

    public SelectionBinder(SelectionListener listener) {
        this.listener = listener;
    }

    public void handleSelection(View view, WhiteBalance type) {
        this.listener.onSelection(view, type);
    }
}
