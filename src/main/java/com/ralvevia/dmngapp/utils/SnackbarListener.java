/*
 * Receives action events that CustomSnackbar.onSnackbarAction forwards to each registered
 * listener.
 */
package com.ralvevia.dmngapp.utils;

import android.view.View;

public interface SnackbarListener {
    void onSnackbarEvent(View handler, String message, String action);
}
