/*
 * Forwards a click on a ForwardFile item, together with the clicked view, to the
 * ModelClickListener2 held since construction.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

import com.ralvevia.dmngapp.models.ForwardFile;

public class ModelClickHandler {
    private ModelClickListener2 listener;

    public ModelClickHandler(ModelClickListener2 listener) {
        this.listener = listener;
    }

    public void onModelClick(View v, ForwardFile file) {
        listener.onModelClick(v, file);
    }
}
