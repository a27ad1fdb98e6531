/*
 * When run, tells the splash screen its status changed by calling onStatusChanged, without
 * finishing it.
 */
package com.ralvevia.dmngapp.activities;

class SplashJumpRunnable implements Runnable {

    final Splashscreen splashscreen;

    SplashJumpRunnable(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void run() {
        splashscreen.onStatusChanged();
    }
}
