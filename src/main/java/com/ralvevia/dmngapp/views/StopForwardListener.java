package com.ralvevia.dmngapp.views;

/**
 * Told when the user confirms stopping the current forward in StopForwardDialog.
 */
public interface StopForwardListener {
    void onStopForwardClick();
}
