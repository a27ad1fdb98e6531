/*
 * When run, finishes the splash screen through finishWithSlideOut, holding only the Splashscreen
 * reference.
 */
package com.ralvevia.dmngapp.activities;

class SplashFinishRunnable2 implements Runnable {

    final Splashscreen splashscreen;

    SplashFinishRunnable2(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void run() {
        splashscreen.finishWithSlideOut();
    }
}
