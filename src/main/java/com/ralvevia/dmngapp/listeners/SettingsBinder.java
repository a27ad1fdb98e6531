/*
 * Hub for a settings screen: it holds a SettingsListener and four spinner listeners (interval,
 * source, codec, quality) that call back into it. It also handles toolbar, expandable-section,
 * bonding switch and seek bar events. Each spinner listener reads its own first-change flag here
 * to drop the first selection event, so a spinner's setup call does not look like a user change.
 * The flags never return to true, so after that first event every selection is forwarded.
 */
package com.ralvevia.dmngapp.listeners;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ralvevia.dmngapp.R;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

public class SettingsBinder {

    /**
     * Package-private so that the spinner listener classes can call it through the binder.
     */
    SettingsListener listener;
    /**
     * Each flag is read and cleared by its matching listener class and must start true for the
     * first event to be skipped.
     */
    boolean firstIntervalChange = true;
    /**
     * Field initializers pass this in before the constructor assigns listener; the listeners read
     * it only later, when an item is selected.
     */
    public AdapterView.OnItemSelectedListener intervalSelectedListener = new IntervalSelectedListener(this);
    boolean firstSourceChange = true;
    public AdapterView.OnItemSelectedListener sourceSelectedListener = new SourceSelectedListener(this);
    boolean firstCodecChange = true;
    public AdapterView.OnItemSelectedListener codecSelectedListener = new CodecSelectedListener(this);
    boolean firstQualityChange = true;
    public AdapterView.OnItemSelectedListener qualitySelectedListener = new QualitySelectedListener(this);

    public SettingsBinder(SettingsListener listener) { this.listener = listener; }

    public void handleToolbarTitleClick(View v) {
        this.listener.onToolbarTitleClick(v);
    }

    public void toggleExpandable(View v, ExpandableLinearLayout expandable, ImageView icon) {
        // a() runs first; then the result of b() sets the icon to 0 degrees when true or 180 when
        // false, over 300 ms with ease-in-out.
        expandable.a();
        if (expandable.b()) {
            icon.animate().rotation(0f).setDuration(300L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        } else {
            icon.animate().rotation(180f).setDuration(300L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }
    }

    public void handleBondingToggle(CompoundButton view, Boolean checked) {
        Context context = view.getContext();
        // Unboxes checked, so a null value throws; otherwise it sets the button text to
        // bondingModeEnabled or bondingModeDisabled before notifying the listener.
        if (checked) {
            view.setText(context.getResources().getString(R.string.bondingModeEnabled));
        } else {
            view.setText(context.getResources().getString(R.string.bondingModeDisabled));
        }
        listener.onBondingChanged(checked);
    }

    /**
     * Changes and touches go to separate callbacks, each passed the same SeekBar and progress
     * value.
     */
    public void handleSeekBarChanged(SeekBar view, int progress) {
        listener.onSeekBarChanged(view, progress);
    }

    public void handleSeekBarTouched(SeekBar view, int progress) {
        listener.onSeekBarTouched(view, progress);
    }
}
