/*
 * Relays primary and secondary clicks and a Boolean toggle to the ToggleListener given at
 * construction.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class ToggleBinder {
    private ToggleListener listener;

    public ToggleBinder(ToggleListener listener) {
        this.listener = listener;
    }

    public void handlePrimaryClick(View v) { this.listener.onPrimaryClick(v);}

    /**
     * Unboxing means a null toggle throws NullPointerException.
     */
    public void handleToggled(Boolean toggle) { this.listener.onToggled(toggle);}

    public void handleSecondaryClick(View v) { this.listener.onSecondaryClick(v);}
}
