/*
 * Callbacks for the connection form. onTypeSelected receives the ServerType chosen by
 * ConnectionTypeSelectedListener; the rest receive the views clicked through ConnectionFormBinder.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

import com.ralvevia.dmngapp.utils.ServerType;

public interface ConnectionFormListener {
    void onToolbarTitleClick(View view);
    void onTypeSelected(View view, ServerType type);
    void onDeleteConnectionClick(View view);
    void onSaveConnectionClick(View view);
    void onCancelConnectionClick(View view);
}
