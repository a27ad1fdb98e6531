/*
 * Reacts to the Connections bottom sheet being hidden by removing the overlay and, while items
 * stay selected, expanding the sheet again; sliding is ignored.
 */
package com.ralvevia.dmngapp.activities;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class ConnectionsSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    final Connections connections;

    ConnectionsSheetCallback(Connections connections) {
        this.connections = connections;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            connections.binding.bottomSheetOverlay.setVisibility(View.GONE);
            // A hidden sheet with a non-empty selection is re-expanded, so the sheet only stays
            // down once the selection count is zero.
            if (connections.adapter.getSelectedCount() > 0) {
                connections.expandBottomSheet();
            }
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
