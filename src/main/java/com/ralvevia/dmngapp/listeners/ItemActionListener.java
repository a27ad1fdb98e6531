/*
 * Receives ItemActionBinder's four actions, which are identified only by position.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface ItemActionListener {
    void onFirstAction(View v);
    void onSecondAction(View v);
    void onThirdAction(View v);
    void onFourthAction(View v);
}
