/*
 * Quality spinner listener: positions 0, 1 and 2 map to DeviceListItem NONE, HDR and XSTREAM, and
 * the chosen item is reported to the SettingsBinder's listener.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.ralvevia.dmngapp.utils.DeviceListItem;

class QualitySelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsBinder binder;
    QualitySelectedListener(SettingsBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // firstQualityChange starts true, so the first event after the binder is made is dropped;
        // the flag is cleared on every call.
        if (!binder.firstQualityChange) {
            // The case order must match the spinner's entry order. For example, picking the third
            // entry (pos 2) sends XSTREAM, and positions 3 and up send nothing.
            switch (pos) {
                case 0:
                    binder.listener.onQualitySelected(view, DeviceListItem.NONE);
                    break;
                case 1:
                    binder.listener.onQualitySelected(view, DeviceListItem.HDR);
                    break;
                case 2:
                    binder.listener.onQualitySelected(view, DeviceListItem.XSTREAM);
                    break;
                default:
            }
        }
        binder.firstQualityChange = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
