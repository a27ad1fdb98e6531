/*
 * Updates a seconds label while the user drags a seek bar. When the touch ends, it reports the
 * AppUtils.sliderToValue result, bounded by 1500 and 20000, to a SettingsBinder.
 */
package com.ralvevia.dmngapp.utils;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.listeners.SettingsBinder;

import java.util.Locale;

final class SecondsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsBinder callback;
    final TextView label;
    final Context context;

    SecondsSeekBarListener(Context context, TextView label, SettingsBinder callback) {
        this.context = context;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser) {
            int duration = AppUtils.sliderToValue(seekBar.getProgress(),
                    1500, 20000);
            String visualTime;
            // Values under 5000 keep one decimal, so 2300 shows as 2.3. Larger values drop the
            // remainder, so 12700 shows as 12. Locale.US keeps the dot as the separator.
            if (duration < 5000) {
                visualTime = String.format(Locale.US, "%.1f", (float) duration / 1000);
            } else {
                visualTime = String.format(Locale.US, "%d", duration / 1000);
            }
            String sec = context.getString(R.string.x_sec, visualTime);
            label.setText(sec);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The callback gets one value per drag, at touch release.
        int delay = AppUtils.sliderToValue(seekBar.getProgress(),
                1500, 20000);
        callback.handleSeekBarChanged(seekBar, delay);
    }
}
