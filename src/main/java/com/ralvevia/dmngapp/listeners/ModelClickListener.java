/*
 * Receiver for ModelClickBinder, given both the clicked view and its ForwardFile.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

import com.ralvevia.dmngapp.models.ForwardFile;

public interface ModelClickListener {
    void onModelClick(View v, ForwardFile file);
    void onModelAction(View v, ForwardFile file);
}
