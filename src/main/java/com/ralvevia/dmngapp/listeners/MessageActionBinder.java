/*
 * Forwards forward, save, delete and scroll-to-bottom clicks to the MessageActionListener given at
 * construction.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class MessageActionBinder {

    /**
     * Package-private, unlike most binders here, so other code in this package can read it.
     */
    MessageActionListener listener;

    public MessageActionBinder(MessageActionListener listener) {
        this.listener = listener;
    }

    public void handleForwardClick(View v) {
        this.listener.onForwardClick(v);
    }

    public void handleSaveClick(View v) {
        this.listener.onSaveClick(v);
    }

    public void handleDeleteClick(View v) {
        this.listener.onDeleteClick(v);
    }

    public void handleScrollToBottomClick(View v) { this.listener.onScrollToBottomClick(v); }
}
