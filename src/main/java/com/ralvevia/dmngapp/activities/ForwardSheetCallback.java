/*
 * Keeps Forward's actions bottom sheet and its overlay in step with the adapter selection as the
 * sheet changes state.
 */
package com.ralvevia.dmngapp.activities;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class ForwardSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    final Forward forward;

    ForwardSheetCallback(Forward forward) {
        this.forward = forward;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // With a selection, any non-hidden state shows the overlay and reopens the sheet; once
        // hidden, the overlay goes and the sheet reopens only if something is still selected.
        if (forward.adapter.getSelectedCount() > 0 && newState != BottomSheetBehavior.STATE_HIDDEN) {
            forward.binding.bottomSheetOverlay.setVisibility(View.VISIBLE);
            forward.openActionsBottomSheet();
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            forward.binding.bottomSheetOverlay.setVisibility(View.GONE);
            if (forward.adapter.getSelectedCount() > 0) {
                forward.openActionsBottomSheet();
            }
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
