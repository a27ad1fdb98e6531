/*
 * Each run overwrites the fragment's streaming field with the current result of
 * appSdk.canSwitchCamera().
 */
package com.ralvevia.dmngapp.fragments;

class ReadValueRunnable implements Runnable {
    final SettingsFragment fragment;

    ReadValueRunnable(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void run() {
        fragment.streaming = fragment.appSdk.canSwitchCamera();
    }
}
