/*
 * Relays recording controls to the RecordingControlListener given at construction: start, stop,
 * pause, settings and cancel clicks, plus mic and audio toggles.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class RecordingControlBinder {
    private RecordingControlListener listener;

    public RecordingControlBinder(RecordingControlListener listener) {
        this.listener = listener;
    }

    public void handleStartClick(View v) { this.listener.onStartClick(v);}

    /**
     * The Boolean is unboxed when it is passed on, so a null value throws NullPointerException;
     * handleAudioToggled behaves the same way.
     */
    public void handleMicToggled(Boolean toggle) { this.listener.onMicToggled(toggle);}

    public void handleAudioToggled(Boolean toggle) { this.listener.onAudioToggled(toggle);}

    public void handleStopClick(View v) { this.listener.onStopClick(v);}

    public void handlePauseClick(View v) { this.listener.onPauseClick(v);}

    public void handleSettingsClick(View v) { this.listener.onSettingsClick(v);}

    public void handleCancelClick(View v) { this.listener.onCancelClick(v);}
}
