/*
 * Clears the bound text input when the attached view is clicked, then calls AppUtils.openKeyboard
 * so the user can type again at once.
 */
package com.ralvevia.dmngapp.utils;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final TextInputEditText input;
    final Context context;

    ClearTextClickListener(TextInputEditText input, Context context) {
        this.input = input;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        input.setText("");
        AppUtils.openKeyboard(context, input);
    }
}
