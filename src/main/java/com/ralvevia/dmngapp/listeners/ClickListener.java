/*
 * One-method click receiver held by ClickCallbackBinder.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface ClickListener {
    void onClick(View v);
}
