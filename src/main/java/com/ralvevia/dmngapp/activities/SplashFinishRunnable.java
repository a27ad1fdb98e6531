/*
 * Runnable that ends the splash screen by calling finishWithSlideOut when it runs.
 */
package com.ralvevia.dmngapp.activities;

class SplashFinishRunnable implements Runnable {
    final Splashscreen splashscreen;

    SplashFinishRunnable(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void run() {
        splashscreen.finishWithSlideOut();
    }
}
