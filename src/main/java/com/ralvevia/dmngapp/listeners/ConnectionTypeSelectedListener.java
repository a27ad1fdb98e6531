/*
 * Server-type spinner listener exposed by ConnectionFormBinder: position 0 reports STREAMHUB and
 * position 1 reports MANAGER to the binder's listener.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.ralvevia.dmngapp.utils.ServerType;

class ConnectionTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final ConnectionFormBinder binder;
    ConnectionTypeSelectedListener(ConnectionFormBinder binder) {
        this.binder = binder;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // There is no first-call flag here, so every selection event reaches the listener,
        // including any the spinner fires on setup; positions above 1 are ignored.
        switch (pos) {
            case 0:
                this.binder.listener.onTypeSelected(view, ServerType.STREAMHUB);
                break;
            case 1:
                this.binder.listener.onTypeSelected(view, ServerType.MANAGER);
                break;
            default:
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
