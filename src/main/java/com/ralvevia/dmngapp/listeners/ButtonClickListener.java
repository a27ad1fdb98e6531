/*
 * Callback contract that ButtonClickHandler invokes with the clicked view.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface ButtonClickListener {
    public abstract void onButtonClick(View v);
}
