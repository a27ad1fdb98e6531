/*
 * When the Splashscreen's permission dialog is dismissed, clears permissionsRequested and logs the
 * reset. PermissionDialogClickListener clears the same flag from its button, so either way of
 * closing leaves it false.
 */
package com.ralvevia.dmngapp.activities;

import android.content.DialogInterface;

import com.ralvevia.dmngapp.utils.Logger;

class PermissionDialogDismissListener implements DialogInterface.OnDismissListener {
    final Splashscreen splashscreen;

    PermissionDialogDismissListener(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Logger.a("Splashscreen", "Reset custom permission already shown indicator");
        splashscreen.permissionsRequested = false;
    }
}
