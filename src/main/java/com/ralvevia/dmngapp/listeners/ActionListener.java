/*
 * Receives ActionBinder's start, stop and remove clicks, each passed the clicked view.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface ActionListener {
    void onStartClick(View view);
    void onStopClick(View view);
    void onRemoveClick(View view);
}
