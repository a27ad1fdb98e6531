/*
 * Button handler for the Splashscreen's permission dialog. It dismisses the dialog and clears
 * permissionsRequested, then either runs checkAllPermissions again or closes the splash screen.
 */
package com.ralvevia.dmngapp.activities;

import android.content.DialogInterface;

class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final Splashscreen splashscreen;

    PermissionDialogClickListener(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        splashscreen.permissionsRequested = false;
        // With permissionAttempts at 2 the check runs again, and at 3 or more the screen finishes.
        if (splashscreen.permissionAttempts < 3) {
            splashscreen.checkAllPermissions();
        } else {
            splashscreen.finishWithSlideOut();
        }
    }
}
