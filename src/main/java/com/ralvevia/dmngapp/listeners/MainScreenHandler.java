/*
 * Relays main-screen button clicks to a MainScreenListener and keeps a profile label in step with
 * a switch. Most methods pass the view straight to the listener. setProfileLabel both reports the
 * chosen SettingsMode and rewrites the label text, so the mode and the label cannot drift apart.
 */
package com.ralvevia.dmngapp.listeners;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.utils.SettingsMode;

public class MainScreenHandler {
    private MainScreenListener listener;

    public MainScreenHandler(MainScreenListener listener) {
        this.listener = listener;
    }

    public void onLiveClick(View view) {
        listener.onLiveClick(view);
    }

    /**
     * Flips the switch's checked state; the view argument is ignored, so any clickable view can
     * drive the switch.
     */
    public void toggleSwitch(View view, SwitchCompat switchCompat) {
        switchCompat.toggle();
    }

    /**
     * true selects PRO with the pro label, false selects NORMAL with the normal label; the
     * listener is told before the text changes.
     */
    public void setProfileLabel(boolean checked, TextView textView) {
        Context context = textView.getContext();
        if (checked) {
            listener.setProfileType(SettingsMode.PRO);
            textView.setText(context.getString(R.string.pro));
        } else {
            listener.setProfileType(SettingsMode.NORMAL);
            textView.setText(context.getString(R.string.normal));
        }
    }

    public void onRecordClick(View view) {
        listener.onRecordClick(view);
    }

    public void onForwardClick(View view) {
        listener.onForwardClick(view);
    }

    public void onSettingsClick(View view) {
        listener.onSettingsClick(view);
    }

    public void onConnectionsClick(View view) {
        listener.onConnectionsClick(view);
    }

    public void onAboutClick(View view) {
        listener.onAboutClick(view);
    }
}
