/*
 * Maps the cancel and save buttons of a rename step onto the listener's onCancelRenameFileClick
 * and onSaveRenameFileClick, passing the clicked view unchanged.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class RenameFileClickHandler {
    RenameFileListener listener;

    public RenameFileClickHandler(RenameFileListener listener) {
        this.listener = listener;
    }

    public void onCancelRenameClick(View view) {
        listener.onCancelRenameFileClick(view);
    }

    public void onSaveRenameClick(View view) {
        listener.onSaveRenameFileClick(view);
    }
}
