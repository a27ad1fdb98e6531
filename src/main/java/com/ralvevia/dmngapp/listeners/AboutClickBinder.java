/*
 * Forwards toolbar-title, logo and send-crash-reports clicks unchanged to the AboutListener given
 * at construction. Each handler calls the listener directly, so it must be set.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public class AboutClickBinder {
    private AboutListener listener;

    public AboutClickBinder (AboutListener listener) {
        this.listener = listener;
    }

    public void handleToolbarTitleClick(View v) {
        this.listener.onToolbarTitleClick(v);
    }

    public void handleLogoClick(View v) {
        this.listener.onLogoClick(v);
    }

    public void handleSendCrashReportsClick(View v) {
        this.listener.onSendCrashReportsClick(v);
    }
}
