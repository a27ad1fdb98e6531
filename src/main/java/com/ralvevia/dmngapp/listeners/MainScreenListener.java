/*
 * Callbacks for the main screen relayed by MainScreenHandler: one per navigation button, plus
 * setProfileType, which receives PRO or NORMAL as the profile switch is checked or cleared.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

import com.ralvevia.dmngapp.utils.SettingsMode;

public interface MainScreenListener {
    public abstract void onLiveClick(View v);
    public abstract void onRecordClick(View v);
    public abstract void onForwardClick(View v);
    public abstract void onSettingsClick(View v);
    public abstract void onConnectionsClick(View v);
    public abstract void onAboutClick(View v);
    public abstract void setProfileType(SettingsMode mode);
}
