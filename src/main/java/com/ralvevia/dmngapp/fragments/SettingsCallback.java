/*
 * Three notifications: settings shown, settings hidden and settings reset.
 */
package com.ralvevia.dmngapp.fragments;

public interface SettingsCallback {

    void onSettingsShown();

    void onSettingsHidden();

    void onSettingsReset();
}
