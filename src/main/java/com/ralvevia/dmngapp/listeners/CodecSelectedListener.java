/*
 * Codec spinner listener that SettingsBinder creates: position 0 sends "h264" and position 1 sends
 * "h265" to the binder's SettingsListener; other positions send nothing.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;
import android.widget.AdapterView;

class CodecSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsBinder binder;
    CodecSelectedListener(SettingsBinder binder) {
        this.binder = binder;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // firstCodecChange starts true, so the first event after the binder is built is dropped,
        // such as the one a spinner fires on setup.
        if (!binder.firstCodecChange) {
            switch (pos) {
                case 0:
                    binder.listener.onCodecSelected(view, "h264");
                    break;
                case 1:
                    binder.listener.onCodecSelected(view, "h265");
                    break;
                default:
            }
        }
        // Cleared after every call, so only that first event is skipped.
        binder.firstCodecChange = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

}
