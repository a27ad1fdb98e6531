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
        // The settingsRevealDuration resource sets the reveal length. ShowPanelEndRunnable is
        // passed in to set the visible flags.
        com.e.a.c.a(fragment.exposurePanel.getRoot())
                .a(fragment.binding.exposureAnchor).a(fragment.getResources().getInteger(R.integer.settingsRevealDuration))
                .b().a(new ShowPanelEndRunnable(this)).c();
    }
}
