/*
 * Updates a bitrate label while the user drags a seek bar, and reports the final rate to a
 * SettingsBinder when the touch ends. Both steps map slider progress through
 * AppUtils.sliderToBitrate with the stored minimum and maximum.
 */
package com.ralvevia.dmngapp.utils;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.listeners.SettingsBinder;

final class BitrateSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final int minKbps;
    final int maxKbps;
    final SettingsBinder callback;
    final TextView label;
    final Context context;

    BitrateSeekBarListener(int minKbps, int maxKbps, Context context, TextView label, SettingsBinder callback) {
        this.minKbps = minKbps;
        this.maxKbps = maxKbps;
        this.context = context;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags rewrite the label, so a programmatic progress change leaves the label as
        // it was set elsewhere.
        if(fromUser) {
            int rate = AppUtils.sliderToBitrate(seekBar.getProgress(), minKbps, maxKbps);
            String kbps;
            // Rates of 1000 and up use the Mbps string with integer division, so 2500 shows as 2.
            if (rate < 1000) {
                kbps = context.getString(R.string.x_kbps, rate);
            } else {
                kbps = context.getString(R.string.x_mbps, rate / 1000);
            }
            label.setText(kbps);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int rate = AppUtils.sliderToBitrate(seekBar.getProgress(), minKbps, maxKbps);
        callback.handleSeekBarTouched(seekBar, rate);
    }
}
