/*
 * Turns a view click into a SnackbarListener call that carries the caller's data and the view's
 * text.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;
import android.widget.TextView;

public class SnackbarViewModel {
    private SnackbarListener listener;
    private final String tag = "CustomSnackbarViewModel";

    public SnackbarViewModel(SnackbarListener listener) {
        this.listener = listener;
    }

    public void dispatchText(View view, String data) {
        String text = "";
        // A view that is not a TextView sends an empty string as text2, while TextView subclasses
        // such as Button send their current text.
        if (view instanceof TextView) {
            text = ((TextView)view).getText().toString();
        }
        listener.onSnackbarAction(view, data, text);
    }
}
