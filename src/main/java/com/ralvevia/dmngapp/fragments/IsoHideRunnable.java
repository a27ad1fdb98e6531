/*
 * Finishes closing the ISO panel: it removes the panel view, clears both panel flags, resets the
 * recording and audio binding flags, then opens any queued panel.
 */
package com.ralvevia.dmngapp.fragments;

class IsoHideRunnable implements Runnable {
    final SettingsFragment fragment;

    IsoHideRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void run() {
        fragment.binding.settingsDetailReveal.removeView(fragment.ibinding.e());

        fragment.detailPanelVisible = false;
        fragment.detailPanelOpening = false;

        fragment.binding.setRecording(false);
        fragment.binding.setAudioEnabled(false);

        // Kept after the resets so a newly opened panel keeps the flags it sets.
        fragment.openPendingPanel();
    }
}
