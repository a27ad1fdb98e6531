/*
 * Finishes closing the exposure panel: it removes the panel view from settingsDetailReveal, clears
 * both panel flags on SettingsFragment, turns off two binding flags and then opens any queued
 * panel.
 */
package com.ralvevia.dmngapp.fragments;

class ExposureHideRunnable implements Runnable {
    final SettingsFragment fragment;

    ExposureHideRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void run() {
        fragment.binding.settingsDetailReveal.removeView(fragment.ebinding.e());

        fragment.detailPanelVisible = false;
        fragment.detailPanelOpening = false;

        fragment.binding.setSideBarVisible(false);
        fragment.binding.setMicEnabled(false);

        // Runs last because an open method sets detailPanelOpening again, which the flag resets
        // above would otherwise undo.
        fragment.openPendingPanel();
    }
}
