/*
 * Forwards each button click to the ButtonClickListener given at construction, adding no logic of
 * its own.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class ButtonClickHandler {
    private ButtonClickListener listener;

    public ButtonClickHandler(ButtonClickListener listener) {
        this.listener = listener;
    }

    public void onButtonClick(View v) {
        listener.onButtonClick(v);
    }
}
