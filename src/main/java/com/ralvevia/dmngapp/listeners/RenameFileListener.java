/*
 * Callbacks for cancelling or saving a file rename, invoked by RenameFileClickHandler.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface RenameFileListener {
    public abstract void onCancelRenameFileClick(View view);
    public abstract void onSaveRenameFileClick(View view);
}
