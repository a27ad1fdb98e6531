/*
 * ShowPanelRunnable passes this into its reveal chain. When run, it sets detailPanelVisible and
 * turns the side bar binding on.
 */
package com.ralvevia.dmngapp.fragments;

/**
 * Called when the exposure panel is shown
 */
class ShowPanelEndRunnable implements Runnable {
    final ShowPanelRunnable runnable;

    ShowPanelEndRunnable(ShowPanelRunnable showPanelRunnable) {
        runnable = showPanelRunnable;
    }

    @Override
    public void run() {
        runnable.fragment.detailPanelVisible = true;
        runnable.fragment.binding.setSideBarVisible(true);
    }
}
