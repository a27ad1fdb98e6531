/*
 * Runnable posted by AppUtils.openKeyboard. When run, it gets the input method manager from the
 * stored context and asks it to show the soft keyboard for the stored view with SHOW_IMPLICIT.
 */
package com.ralvevia.dmngapp.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    final Context context;
    final View view;

    ShowKeyboardRunnable(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
