/*
 * Eight click callbacks, each passed the clicked view, matching TransferListBinder's handlers one
 * to one.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface TransferListListener {
    void onToolbarTitleClick(View v);
    void onRemoveAllClick(View v);
    void onStopAllClick(View v);
    void onConnectingClick(View v);
    void onRestartAllClick(View v);
    void onRemoveClick(View v);
    void onStopClick(View v);
    void onRestartClick(View v);
}
