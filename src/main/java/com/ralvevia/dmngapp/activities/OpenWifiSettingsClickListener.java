/*
 * Click listener that opens the system Wi-Fi settings from Queue with request code 0. The fully
 * qualified android.provider.Settings keeps it apart from this package's own Settings activity.
 */
package com.ralvevia.dmngapp.activities;

import android.content.Intent;
import android.view.View;

class OpenWifiSettingsClickListener implements View.OnClickListener {
    final Queue queue;

    OpenWifiSettingsClickListener(Queue queue) {
        this.queue = queue;
    }

    @Override
    public void onClick(View view) {
        this.queue.startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS), 0);
    }
}
