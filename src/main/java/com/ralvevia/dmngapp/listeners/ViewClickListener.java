/*
 * Receives the clicks that ViewClickHandler relays, one call per click.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface ViewClickListener {
    public abstract void onClick(View v);
}
