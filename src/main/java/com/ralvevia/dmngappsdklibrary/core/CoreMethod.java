package com.ralvevia.dmngappsdklibrary.core;

/**
 * toString returns the wire name, for example SET_APP_INFO gives "setAppInfo".
 */
public enum CoreMethod {
    /**
     * Get the global status
     */
    GET_GLOBAL_STATUS("getGlobalStatus"),

    /**
     * Get the version
     */
    GET_VERSION("getVersion"),

    /**
     * Set the application info
     */
    SET_APP_INFO("setAppInfo");

    private final String wireName;

    CoreMethod(String wireName) {
        this.wireName = wireName;
    }

    @Override
    public String toString() {
        return wireName;
    }
}
