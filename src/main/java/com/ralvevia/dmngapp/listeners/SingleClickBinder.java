/*
 * Forwards handleClick to the SingleClickListener given at construction, with no state or checks.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class SingleClickBinder {
    private SingleClickListener listener;

    public SingleClickBinder(SingleClickListener listener) {
        this.listener = listener;
    }

    public void handleClick(View v) {
        this.listener.onClick(v);
    }
}
