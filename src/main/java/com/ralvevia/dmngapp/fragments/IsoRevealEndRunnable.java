/*
 * When run, it marks the ISO panel visible so closeDetailPanel will close it, and sets the
 * recording flag that IsoHideRunnable clears.
 */
package com.ralvevia.dmngapp.fragments;

class IsoRevealEndRunnable implements Runnable {
    final IsoRevealRunnable parent;

    IsoRevealEndRunnable(IsoRevealRunnable isoRevealRunnable) {
        this.parent = isoRevealRunnable;
    }

    @Override
    public void run() {
        parent.fragment.detailPanelVisible = true;
        parent.fragment.binding.setRecording(true);
    }
}
