/*
 * Relays start, stop and remove clicks to the ActionListener passed in. Each handler is a
 * stateless pass-through that calls the listener directly.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class ActionBinder {
    private ActionListener listener;

    public ActionBinder(ActionListener listener) {
        this.listener = listener;
    }

    public void handleStartClick(View v) {
        this.listener.onStartClick(v);
    }

    public void handleStopClick(View v) {
        this.listener.onStopClick(v);
    }

    public void handleRemoveClick(View v) {
        this.listener.onRemoveClick(v);
    }
}
