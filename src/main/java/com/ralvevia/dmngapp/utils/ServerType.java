package com.ralvevia.dmngapp.utils;

/**
 * Kind of receiving server (spinner index 0 / 1).
 */
public enum ServerType {
    STREAMHUB, MANAGER
}
