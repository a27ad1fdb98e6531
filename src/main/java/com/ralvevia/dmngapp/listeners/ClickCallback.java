/*
 * One-method click callback that receives the clicked view.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface ClickCallback {
    void onClick(View view);
}
