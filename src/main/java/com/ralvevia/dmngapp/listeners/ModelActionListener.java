/*
 * Handles primary and secondary actions on a ForwardFile, as relayed by ModelActionHandler.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

import com.ralvevia.dmngapp.models.ForwardFile;

public interface ModelActionListener {
    public abstract void onPrimaryAction(View view, ForwardFile file);
    public abstract void onSecondaryAction(View view, ForwardFile file);
}
