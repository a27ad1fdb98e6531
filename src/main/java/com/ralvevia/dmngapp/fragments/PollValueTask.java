package com.ralvevia.dmngapp.fragments;

import java.util.TimerTask;

/**
 * Timer task that reads only the first polled value. Negative values never reach setExposureProgress.
 */
class PollValueTask extends TimerTask {
    final SettingsFragment fragment;

    PollValueTask(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void run() {
        int state = fragment.appSdk.getCameraFpsRange()[0];
        if (state > -1) {
            fragment.setExposureProgress(state);
        }
    }
}
