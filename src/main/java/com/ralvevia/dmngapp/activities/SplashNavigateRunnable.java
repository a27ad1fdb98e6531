/*
 * When run, finishes the splash screen through finishWithSlideOut, the same call the click
 * listener makes.
 */
package com.ralvevia.dmngapp.activities;

class SplashNavigateRunnable implements Runnable {

    final Splashscreen splashscreen;

    SplashNavigateRunnable(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void run() {
        splashscreen.finishWithSlideOut();
    }
}
