package com.ralvevia.dmngapp.utils;

/**
 * State of the touch handling on the camera surface.
 */
public enum TouchState {
    WAIT, FOCUS, PANEL, BUTTON, ZOOM, SNAPSHOT, TAKE_SNAPSHOT, FOCUS_SEEK_BAR, LOCK
}
