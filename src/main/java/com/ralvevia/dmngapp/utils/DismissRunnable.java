/*
 * Runs once the delay that ShowRunnable posts has passed, and slides the snackbar out using the
 * static anchor and stored orientation.
 */
package com.ralvevia.dmngapp.utils;

class DismissRunnable implements Runnable {
    final CustomSnackbar snackbar;

    DismissRunnable(CustomSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void run() {
        // auto-dismiss after duration
        snackbar.animateOut(CustomSnackbar.anchorView, snackbar.orientation);
    }
}
