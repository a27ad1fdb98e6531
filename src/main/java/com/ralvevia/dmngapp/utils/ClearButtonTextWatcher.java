package com.ralvevia.dmngapp.utils;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows and enables the clear button while the trimmed text is non-empty, as
 * DataBinder.bindClearButton does, and clears the field's error once it is edited.
 */
class ClearButtonTextWatcher implements TextWatcher {
    private final View clearButton;
    private final TextInputLayout layout;

    ClearButtonTextWatcher(View clearButton, TextInputLayout layout) {
        this.clearButton = clearButton;
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = s.toString().trim().length() > 0;
        clearButton.setVisibility(filled ? View.VISIBLE : View.INVISIBLE);
        clearButton.setEnabled(filled);
        if (layout != null) {
            layout.setErrorEnabled(false);
        }
    }
}
