/*
 * One-method callback; implementers react to a change in onChanged.
 */
package com.ralvevia.dmngapp.fragments;

public interface SettingsListener {

    void onChanged();

}
