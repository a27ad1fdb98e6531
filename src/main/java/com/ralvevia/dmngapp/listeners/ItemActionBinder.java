/*
 * Relays four actions, numbered first through fourth, to the ItemActionListener given at
 * construction. What each action means is up to the listener and the layout that binds it.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class ItemActionBinder {
    private ItemActionListener actions;

    public ItemActionBinder(ItemActionListener actions) {
        this.actions = actions;
    }

    public void handleFirstAction(View v) {
        this.actions.onFirstAction(v);
    }

    public void handleSecondAction(View v) {
        this.actions.onSecondAction(v);
    }

    public void handleThirdAction(View v) {
        this.actions.onThirdAction(v);
    }

    public void handleFourthAction(View v) {
        this.actions.onFourthAction(v);
    }
}
