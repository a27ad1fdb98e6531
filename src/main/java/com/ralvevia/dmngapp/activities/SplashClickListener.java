/*
 * Ends the splash screen with its slide-out finish as soon as the attached view is clicked.
 */
package com.ralvevia.dmngapp.activities;

import android.view.View;

class SplashClickListener implements View.OnClickListener {

    final Splashscreen splashscreen;

    SplashClickListener(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void onClick(View view) {
        splashscreen.finishWithSlideOut();
    }
}
