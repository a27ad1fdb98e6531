/*
 * Receives a snackbar action with the view, the caller's data and the view's text.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface SnackbarListener {
    public abstract void onSnackbarAction(View view, String text1, String text2);
}
