/*
 * Runnable that ends the splash screen through finishWithSlideOut each time it runs.
 */
package com.ralvevia.dmngapp.activities;

class SplashRetryRunnable implements Runnable {
    final Splashscreen splashscreen;

    SplashRetryRunnable(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void run() {
        splashscreen.finishWithSlideOut();
    }
}
