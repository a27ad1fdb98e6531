/*
 * Callbacks that ForwardNewBinder invokes, one per action; onDeleteDisabledClick is distinct from
 * onDeleteClick.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface ForwardNewListener {
    void onToolbarTitleClick(View v);
    void onForwardAllClick(View v);
    void onGoToQueueClick(View v);
    void onForwardClick(View v);
    void onRenameClick(View v);
    void onDeleteClick(View v);
    void onDeleteDisabledClick(View v);
}
