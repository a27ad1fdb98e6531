package com.ralvevia.dmngapp.utils;

/**
 * Drawer item chosen, acted on when the drawer closes.
 */
public enum ActivePanel {
    LIVE, RECORD, FORWARD, SETTINGS, CONNECTIONS, ABOUT
}
