/*
 * When run, this runnable calls finishWithSlideOut on the Splashscreen it holds.
 */
package com.ralvevia.dmngapp.activities;

class SplashSkipRunnable implements Runnable {
    final Splashscreen splashscreen;

    SplashSkipRunnable(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void run() {
        splashscreen.finishWithSlideOut();
    }
}
