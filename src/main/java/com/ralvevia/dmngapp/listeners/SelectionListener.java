/*
 * Receiver for SelectionBinder, given the view and the chosen WhiteBalance.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

import com.ralvevia.dmngappsdklibrary.api.WhiteBalance;

public interface SelectionListener {
    void onSelection(View v, WhiteBalance type);
}
