/*
 * Source spinner listener: it sends the text of the selected item to the SettingsBinder's listener
 * and skips the first event, using firstSourceChange.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;
import android.widget.AdapterView;

class SourceSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsBinder binder;
    SourceSelectedListener(SettingsBinder binder) {
        this.binder = binder;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (!binder.firstSourceChange) {
            // The value comes from the adapter item's toString rather than a fixed position table,
            // so it follows whatever the adapter holds.
            binder.listener.onSourceSelected(view, parent.getItemAtPosition(pos).toString());
        }
        binder.firstSourceChange = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

}
