/*
 * Builds a chain over the ebinding view using binding.nextImage and the settingsRevealDuration
 * integer resource. It passes in a ShowPanelEndRunnable, whose run sets detailPanelVisible and the
 * side bar.
 */
package com.ralvevia.dmngapp.fragments;

import com.ralvevia.dmngapp.R;

/**
 * Reveals the exposure panel
 */
class ShowPanelRunnable implements Runnable {
    final SettingsFragment fragment;

    ShowPanelRunnable(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void run() {
        com.e.a.c.a(fragment.ebinding.e())
                .a(fragment.binding.nextImage).a(fragment.j().getInteger(R.integer.settingsRevealDuration))
                .b().a(new ShowPanelEndRunnable(this)).c();
    }
}
