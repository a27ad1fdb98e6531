/*
 * Removes the wbinding view from settingsDetailReveal and clears both panel flags. It also turns
 * the zoom and audio-meter bindings off. openPendingPanel is called last, so it sees
 * detailPanelVisible and detailPanelOpening already false.
 */
package com.ralvevia.dmngapp.fragments;

/**
 * Hides the white balance panel
 */
class HideSettingsRunnable implements Runnable {
    final SettingsFragment fragment;

    HideSettingsRunnable(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void run() {
        fragment.binding.settingsDetailReveal.removeView(fragment.wbinding.e());
        fragment.detailPanelVisible = false;
        fragment.detailPanelOpening = false;
        fragment.binding.setZoomEnabled(false);
        fragment.binding.setAudioMeterEnabled(false);
        fragment.openPendingPanel();
    }
}
