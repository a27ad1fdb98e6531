/*
 * Forwards transfer-list clicks to the TransferListListener given at construction: toolbar title,
 * connecting, the all-items actions (remove, stop, restart) and the single-item actions (remove,
 * stop, restart).
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class TransferListBinder {
    private TransferListListener listener;

    public TransferListBinder(TransferListListener listener) {
        this.listener = listener;
    }

    public void handleToolbarTitleClick(View v) {
        this.listener.onToolbarTitleClick(v);
    }

    public void handleRemoveAllClick(View v) {
        this.listener.onRemoveAllClick(v);
    }

    public void handleStopAllClick(View v) {
        this.listener.onStopAllClick(v);
    }

    public void handleConnectingClick(View v) {
        this.listener.onConnectingClick(v);
    }

    public void handleRestartAllClick(View v) {
        this.listener.onRestartAllClick(v);
    }

    /**
     * The single-item handlers pass only the view, so the listener has to work out from it which
     * transfer was clicked.
     */
    public void handleRemoveClick(View v) {
        this.listener.onRemoveClick(v);
    }

    public void handleStopClick(View v) {
        this.listener.onStopClick(v);
    }

    public void handleRestartClick(View v) {
        this.listener.onRestartClick(v);
    }
}
