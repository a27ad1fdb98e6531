/*
 * Forwards first and second clicks to a PairClickListener.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class PairClickBinder {
    private PairClickListener listener;

    /**
     * Leaves listener null; because the handlers call it directly, only the other constructor
     * gives a binder that can handle clicks.
     */
    public PairClickBinder() {
    }

    public PairClickBinder(PairClickListener listener) {
        this.listener = listener;
    }

    public void handleFirstClick(View v) {
        this.listener.onFirstClick(v);
    }

    public void handleSecondClick(View v) {
        this.listener.onSecondClick(v);
    }
}
