/*
 * When run, ends the splash screen through finishWithSlideOut; it holds no state of its own.
 */
package com.ralvevia.dmngapp.activities;

class SplashDelayRunnable implements Runnable {

    final Splashscreen splashscreen;

    SplashDelayRunnable(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void run() {
        splashscreen.finishWithSlideOut();
    }
}
