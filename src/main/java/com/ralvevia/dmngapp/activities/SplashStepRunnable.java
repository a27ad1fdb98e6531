/*
 * When run, finishes the splash screen through finishWithSlideOut, holding only the Splashscreen
 * reference.
 */
package com.ralvevia.dmngapp.activities;

class SplashStepRunnable implements Runnable {

    final Splashscreen splashscreen;

    SplashStepRunnable(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void run() {
        splashscreen.finishWithSlideOut();
    }
}
