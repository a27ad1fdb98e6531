/*
 * Receives MessageActionBinder's four clicks, each passed the clicked view.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface MessageActionListener {
    void onForwardClick(View v);
    void onSaveClick(View v);
    void onDeleteClick(View v);
    void onScrollToBottomClick(View v);
}
