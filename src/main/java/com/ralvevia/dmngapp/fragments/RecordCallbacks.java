/*
 * Notifications, none taking arguments, for recording started, recording stopped and controls
 * shown.
 */
package com.ralvevia.dmngapp.fragments;

public interface RecordCallbacks {
    void onRecordStarted();
    void onRecordStopped();
    void onShowControls();
}
