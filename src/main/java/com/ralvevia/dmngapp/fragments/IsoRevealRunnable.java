/*
 * Posted by openIsoPanel after the reveal start delay; it calls com.e.a.c with the ISO panel view,
 * micLayout, the settingsRevealDuration resource and an IsoRevealEndRunnable.
 */
package com.ralvevia.dmngapp.fragments;

import com.ralvevia.dmngapp.R;

class IsoRevealRunnable implements Runnable {
    final SettingsFragment fragment;

    IsoRevealRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void run() {
        com.e.a.c.a(fragment.ibinding.e()).a(fragment.binding.micLayout)
                .a(fragment.j().getInteger(R.integer.settingsRevealDuration)).b().a()
                .a(new IsoRevealEndRunnable(this)).c();
    }
}
