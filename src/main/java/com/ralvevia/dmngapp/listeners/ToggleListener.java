/*
 * Receiver for ToggleBinder: two click callbacks and one primitive boolean toggle.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface ToggleListener {
    void onPrimaryClick(View v);
    void onToggled(boolean toggle);
    void onSecondaryClick(View v);
}
