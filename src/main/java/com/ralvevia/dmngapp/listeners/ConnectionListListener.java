/*
 * Receives ConnectionListBinder's five click events, each passed the view that was clicked.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface ConnectionListListener {
    void onToolbarTitleClick(View view);
    void onImportConnectionClick(View view);
    void onAddConnectionClick(View view);
    void onEditClick(View view);
    void onConnectClick(View view);
}
