/*
 * Interval spinner listener: position 0 sends "30,0" and position 1 sends "25,0" to the
 * SettingsBinder's listener; other positions send nothing.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;
import android.widget.AdapterView;

class IntervalSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsBinder binder;
    IntervalSelectedListener(SettingsBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // firstIntervalChange starts true, so the first event after the binder is built is dropped
        // and only later selections reach the listener.
        if (!binder.firstIntervalChange) {
            switch (pos) {
                case 0:
                    binder.listener.onIntervalSelected(view, "30,0");
                    break;
                case 1:
                    binder.listener.onIntervalSelected(view, "25,0");
                    break;
                default:
            }
        }
        // Cleared on every call, including the dropped one.
        binder.firstIntervalChange = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

}
