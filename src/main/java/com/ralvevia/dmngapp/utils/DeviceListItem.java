package com.ralvevia.dmngapp.utils;

/**
 * Quality mode chosen in the settings spinner (index 0 / 1 / 2).
 */
public enum DeviceListItem {
    NONE, HDR, XSTREAM
}
