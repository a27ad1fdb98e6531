/*
 * Forwards plain and action clicks on a ForwardFile item together with the item itself. The
 * listener therefore knows which file was touched without looking it up from the view.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

import com.ralvevia.dmngapp.models.ForwardFile;

public class ModelClickBinder {
    private ModelClickListener listener;

    public ModelClickBinder(ModelClickListener listener) {
        this.listener = listener;
    }

    public void handleModelClick(View v, ForwardFile model) {
        this.listener.onModelClick(v, model);
    }

    public void handleModelAction(View v, ForwardFile model) {
        this.listener.onModelAction(v, model);
    }
}
