/*
 * Callbacks fed by SettingsBinder and its spinner listeners. Interval and codec values arrive as
 * fixed strings such as "30,0" or "h264"; source values arrive as the selected item's text.
 */
package com.ralvevia.dmngapp.listeners;

import android.view.View;

import com.ralvevia.dmngapp.utils.DeviceListItem;

public interface SettingsListener {

    void onToolbarTitleClick(View view);
    void onIntervalSelected(View view, String value);
    void onQualitySelected(View view, DeviceListItem quality);
    void onSourceSelected(View view, String value);
    void onBondingChanged(boolean value);
    void onCodecSelected(View view, String value);
    void onSeekBarChanged(View view, int value);
    void onSeekBarTouched(View view, int value);

}
