/*
 * Listener that AppUtils.ensureNetwork passes with the settings label. A click starts the system
 * Wi-Fi settings screen for a result, with request code 0, from the activity given at
 * construction.
 */
package com.ralvevia.dmngapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class WifiSettingsClickListener implements View.OnClickListener {
    final Activity activity;
    WifiSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If the settings button is clicked, open Wi-Fi settings.
        activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
    }
}
