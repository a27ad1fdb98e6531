package com.ralvevia.dmngapp.fragments;

class IsoHideRunnable implements Runnable {
    final SettingsFragment fragment;

    IsoHideRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void run() {
        // Removing the view lets detailContainer become empty. Flags are reset before
        // openPendingPanel so any queued panel starts clean.
        fragment.binding.detailContainer.removeView(fragment.ibinding.e());

        fragment.detailPanelVisible = false;
        fragment.detailPanelOpening = false;

        fragment.binding.setIsoPanelShown(false);
        fragment.binding.setIsoPanelOpen(false);

        fragment.openPendingPanel();
    }
}
