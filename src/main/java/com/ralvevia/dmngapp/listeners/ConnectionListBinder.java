/*
 * Forwards toolbar-title, import, add, edit and connect clicks from a connection list to the
 * ConnectionListListener given at construction, with one handler per callback and no checks or
 * state.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class ConnectionListBinder {

    /**
     * Set once in the constructor and never replaced.
     */
    private ConnectionListListener listener;

    public ConnectionListBinder(ConnectionListListener listener) {
        this.listener = listener;
    }

    public void handleToolbarTitleClick(View v) {
        this.listener.onToolbarTitleClick(v);
    }

    public void handleImportConnectionClick(View v) {
        this.listener.onImportConnectionClick(v);
    }

    public void handleAddConnectionClick(View v) {
        this.listener.onAddConnectionClick(v);
    }

    public void handleEditClick(View v) {
        this.listener.onEditClick(v);
    }

    public void handleConnectClick(View v) {
        this.listener.onConnectClick(v);
    }
}
