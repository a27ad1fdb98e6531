/*
 * Converts each seek bar position into an exposure compensation value with fragment.fromStep and
 * applies it through appSdk. It then mirrors the progress and value into ebinding. It reacts to
 * programmatic changes as well as user drags, because fromUser is not checked.
 */
package com.ralvevia.dmngapp.fragments;

import android.widget.SeekBar;

import com.ralvevia.dmngapp.utils.Logger;

class ExposureSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsFragment fragment;
    final int minValue;
    final float step;

    ExposureSeekListener(SettingsFragment settingsFragment, int minValue, float step) {
        fragment = settingsFragment;
        this.minValue = minValue;
        this.step = step;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float realValue = fragment.fromStep(progress, minValue, step);
        // The int cast truncates toward zero, so a fromStep result of 1.5 is sent as 1 and -0.5 as
        // 0. A nonzero return is only logged, and the display below still updates.
        int ret = fragment.appSdk.setCameraExposureCompensation((int) realValue);
        if (ret != 0) {
            Logger.e("SettingsFragment", "Unable to set exposure compensation - ret: " + ret);
        }
        fragment.ebinding.setProgress(progress);
        fragment.ebinding.setTextRes((int) fragment.fromStep(progress, minValue, step));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
