/*
 * AppUtils.ensureNetwork passes this into its no-network Snackbar chain; both overridden a methods
 * have empty bodies.
 */
package com.ralvevia.dmngapp.utils;

import android.support.design.widget.Snackbar;
import android.support.design.widget.bj;

// Snackbar callback that ignores every event
final class SilentSnackbarCallback extends bj {
    @Override
    public void a(Snackbar snackbar) {
    }

    @Override
    public void a(Snackbar snackbar, int event) {
    }
}
