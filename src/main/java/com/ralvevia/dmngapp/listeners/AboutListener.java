/*
 * Callbacks that AboutClickBinder invokes, each passed the clicked view.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

public interface AboutListener {
    void onToolbarTitleClick(View v);
    void onLogoClick(View v);
    void onSendCrashReportsClick(View v);
}
