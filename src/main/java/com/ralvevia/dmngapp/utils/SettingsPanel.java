package com.ralvevia.dmngapp.utils;

/**
 * Detail panel of the camera settings that is open or queued.
 */
public enum SettingsPanel {
    WHITE_BALANCE, EXPOSURE, ISO
}
