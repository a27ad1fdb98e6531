/*
 * ShowSettingsRunnable passes this into its chain. It sets detailPanelVisible and enables zoom,
 * which HideSettingsRunnable clears again.
 */
package com.ralvevia.dmngapp.fragments;

class ShowSettingsEndRunnable implements Runnable {
    final ShowSettingsRunnable runnable;

    ShowSettingsEndRunnable(ShowSettingsRunnable showSettingsRunnable) {
        runnable = showSettingsRunnable;
    }

    @Override
    public void run() {
        runnable.fragment.detailPanelVisible = true;
        runnable.fragment.binding.setZoomEnabled(true);
    }
}
