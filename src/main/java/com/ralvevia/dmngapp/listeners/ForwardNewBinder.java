/*
 * Forwards seven actions to the ForwardNewListener given at construction: toolbar title, forward
 * all, go to queue, forward, rename, delete and disabled delete.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class ForwardNewBinder {
    private static String TAG = "ForwardNewViewModel";
    private ForwardNewListener listener;

    public ForwardNewBinder(ForwardNewListener listener) {
        this.listener = listener;
    }

    public void handleToolbarTitleClick(View v) {
        this.listener.onToolbarTitleClick(v);
    }

    public void handleForwardAllClick(View v) {
        this.listener.onForwardAllClick(v);
    }

    public void handleGoToQueueClick(View v) {
        this.listener.onGoToQueueClick(v);
    }

    public void handleForwardClick(View v) {
        this.listener.onForwardClick(v);
    }

    public void handleRenameClick(View v) {
        this.listener.onRenameClick(v);
    }

    public void handleDeleteClick(View v) {
        this.listener.onDeleteClick(v);
    }

    /**
     * Kept separate from handleDeleteClick so the listener can tell a click on the disabled
     * control from a real delete.
     */
    public void handleDeleteDisabledClick(View v) {
        this.listener.onDeleteDisabledClick(v);
    }
}
