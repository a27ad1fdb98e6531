/*
 * Receives PairClickBinder's two clicks, each passed the clicked view.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface PairClickListener {
    void onFirstClick(View v);
    void onSecondClick(View v);
}
