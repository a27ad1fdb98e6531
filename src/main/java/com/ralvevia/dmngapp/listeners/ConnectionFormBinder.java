/*
 * Binder for a connection form: it forwards toolbar, delete, save and cancel clicks and
 * server-type spinner choices to a ConnectionFormListener, and handles some view actions itself.
 * toggleExpandable rotates an arrow icon after toggling an expandable section, and
 * handleSwitchToggle flips a switch. applyEnabledState copies a checked state into a
 * ConnectionProfile's aesKeyEnabled flag and passes the opposite value to
 * DataBinder.setDisabledWhen for a target layout.
 */
package com.ralvevia.dmngapp.listeners;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvevia.dmngapp.models.ConnectionProfile;
import com.ralvevia.dmngapp.utils.DataBinder;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

public class ConnectionFormBinder {

    /**
     * Package-private so that ConnectionTypeSelectedListener can reach it through the binder.
     */
    ConnectionFormListener listener;
    /**
     * Built during field initialization, before the constructor assigns listener; this works
     * because the spinner listener reads binder.listener only when an item is selected.
     */
    public AdapterView.OnItemSelectedListener connectionTypeListener = new ConnectionTypeSelectedListener(this);

    public ConnectionFormBinder(ConnectionFormListener listener) { this.listener = listener; }

    public void handleToolbarTitleClick(View v) {
        this.listener.onToolbarTitleClick(v);
    }
    public void toggleExpandable(View v, ExpandableLinearLayout expandable, ImageView icon) {
        expandable.a();
        // After a() runs, the result of b() chooses the icon angle: true rotates it to 0 degrees
        // and false to 180, each over 300 ms with ease-in-out.
        if (expandable.b()) {
            icon.animate().rotation(0f).setDuration(300L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        } else {
            icon.animate().rotation(180f).setDuration(300L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }
    }

    public void handleSwitchToggle(View v, SwitchCompat switcher) { switcher.toggle(); }

    public void applyEnabledState(boolean isChecked, ConnectionProfile profile, RelativeLayout target) {
        target.getContext();
        // Checked sets aesKeyEnabled and passes false to setDisabledWhen; unchecked sets the flag
        // false and passes true, so the layout follows the flag.
        if (isChecked) {
            profile.aesKeyEnabled = true;
            DataBinder.setDisabledWhen(target, false);
        } else {
            profile.aesKeyEnabled = false;
            DataBinder.setDisabledWhen(target, true);
        }
    }

    public void handleDeleteConnectionClick(View v) { this.listener.onDeleteConnectionClick(v); }

    public void handleSaveConnectionClick(View v) { this.listener.onSaveConnectionClick(v); }

    public void handleCancelConnectionClick(View v) { this.listener.onCancelConnectionClick(v); }
}
