/*
 * Relays two actions on a ForwardFile row to a ModelActionListener, passing both the clicked view
 * and the file so the listener knows which item was acted on.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

import com.ralvevia.dmngapp.models.ForwardFile;

public class ModelActionHandler {
    private ModelActionListener listener;
    public ModelActionHandler(ModelActionListener listener) {
        this.listener = listener;
    }

    public void onPrimaryAction(View view, ForwardFile file) {
        listener.onPrimaryAction(view, file);
    }

    public void onSecondaryAction(View view, ForwardFile file) {
        listener.onSecondaryAction(view, file);
    }
}
