package com.ralvevia.dmngapp.utils;

/**
 * Preview mode: which camera fragment is shown.
 */
public enum ConnectionType {
    LIVE, RECORD
}
