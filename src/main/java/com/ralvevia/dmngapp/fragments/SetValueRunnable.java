/*
 * Holds the ISO mode string given at construction and passes it to appSdk.setCameraIsoMode when
 * run. No result is checked.
 */
package com.ralvevia.dmngapp.fragments;

class SetValueRunnable implements Runnable {
    final SettingsFragment fragment;
    final String value;

    SetValueRunnable(SettingsFragment settingsFragment, String value) {
        fragment = settingsFragment;
        this.value = value;
    }

    @Override
    public void run() {
        fragment.appSdk.setCameraIsoMode(value);
    }
}
