/*
 * Receives the clicked view and ForwardFile forwarded by ModelClickHandler.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

import com.ralvevia.dmngapp.models.ForwardFile;

public interface ModelClickListener2 {
    public abstract void onModelClick(View v, ForwardFile file);
}
