/*
 * Uses the same chain shape as ShowPanelRunnable, but over the wbinding view with
 * binding.zoomImage and one extra a() step. It ends with ShowSettingsEndRunnable.
 * HideSettingsRunnable later removes this same wbinding view.
 */
package com.ralvevia.dmngapp.fragments;

import com.ralvevia.dmngapp.R;

class ShowSettingsRunnable implements Runnable {
    final SettingsFragment fragment;

    ShowSettingsRunnable(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void run() {
        com.e.a.c.a(fragment.wbinding.e())
                .a(fragment.binding.zoomImage).a(fragment.j().getInteger(R.integer.settingsRevealDuration))
                .b().a().a(new ShowSettingsEndRunnable(this)).c();
    }
}
