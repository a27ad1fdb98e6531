package com.ralvevia.dmngapp.utils;

/**
 * Settings profile chosen in the drawer switch (checked = PRO).
 */
public enum SettingsMode {
    NORMAL, PRO
}
