/*
 * Runnable that calls AppUtils.closeKeyboard with the Settings activity it holds;
 * Settings.onResume posts it with a 100 ms delay.
 */
package com.ralvevia.dmngapp.activities;

import android.content.Context;

import com.ralvevia.dmngapp.utils.AppUtils;

class DelayedConfigRefreshRunnable implements Runnable {
    final Settings settings;

    DelayedConfigRefreshRunnable(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        AppUtils.closeKeyboard((Context) this.settings);
    }
}
