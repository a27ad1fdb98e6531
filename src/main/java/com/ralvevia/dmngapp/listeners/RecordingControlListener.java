/*
 * Receiver for RecordingControlBinder. The toggle callbacks take primitive booleans; the others
 * take the clicked view.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface RecordingControlListener {
    void onStartClick(View v);
    void onMicToggled(boolean toggle);
    void onAudioToggled(boolean toggle);
    void onStopClick(View v);
    void onPauseClick(View v);
    void onSettingsClick(View v);
    void onCancelClick(View v);
}
