/*
 * Dialog button handler for AddConnection: it asks the SDK to remove the config server whose id
 * belongs to the connection being edited, and shows an error snackbar only when removal fails.
 */
package com.ralvevia.dmngapp.activities;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.utils.AppUtils;

class DeleteConnectionListener implements com.afollestad.materialdialogs.v {
    final AddConnection connection;

    DeleteConnectionListener(AddConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.DialogAction which) {
        // Any nonzero return from removeConfigServer counts as failure. On success this handler
        // does nothing more.
        if (this.connection.sdkApi.removeConfigServer(this.connection.connection.id) != 0) {
            AppUtils.showSnackbar(this.connection.binding.e(), this.connection.getString(R.string.unableToDeleteConnection), -1);
        }
    }
}
