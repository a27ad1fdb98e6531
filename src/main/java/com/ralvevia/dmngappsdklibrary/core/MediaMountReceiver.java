/*
 * Broadcast receiver for storage media intents: mounted and unmounted are reported to the static
 * statusReporter as setMassStorageUsb 1 and 0, while scanner start, scanner finish and eject only
 * show a long toast when debugLogging is on.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class MediaMountReceiver extends BroadcastReceiver {
    final CoreService service;

    MediaMountReceiver(CoreService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();

        // Actions are compared one by one against the Intent constants; any action not listed here
        // is ignored.
        if (intentAction.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            CoreService.statusReporter.setMassStorageUsb(1, true);
        } else if (intentAction.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
            CoreService.statusReporter.setMassStorageUsb(0, true);
        } else if (intentAction.equals(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
            // The toasts are debug output only; with debugLogging off these three actions do
            // nothing.
            if (service.debugLogging) {
                Toast.makeText(context, "Debug SD Card scanner started", Toast.LENGTH_LONG).show();
            }
        } else if (intentAction.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
            if (service.debugLogging) {
                Toast.makeText(context, "Debug SD Card scanner finished", Toast.LENGTH_LONG).show();
            }
        } else if (intentAction.equals(Intent.ACTION_MEDIA_EJECT)) {
            if (service.debugLogging) {
                Toast.makeText(context, "Debug SD Card eject", Toast.LENGTH_LONG).show();
            }
        }
    }
}
