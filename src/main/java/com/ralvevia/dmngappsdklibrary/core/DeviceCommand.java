package com.ralvevia.dmngappsdklibrary.core;

/**
 * Each constant carries the command name used in place of the constant name. Do not derive these
 * from the constant names: GET_FORWARD_STATUS is "statusForward", not "getForwardStatus".
 */
public enum DeviceCommand {
    /**
     * Connect
     */
    CONNECT("connect"),

    /**
     * Disconnect
     */
    DISCONNECT("disconnect"),

    /**
     * Activate live stream
     */
    START_LIVE("startLive"),

    /**
     * Stop live stream
     */
    STOP_LIVE("stopLive"),

    /**
     * Start recording
     */
    START_RECORD("startRecord"),

    /**
     * Stop recording
     */
    STOP_RECORD("stopRecord"),

    /**
     * Start camera
     */
    START_CAMERA("startCamera"),

    /**
     * Stop camera
     */
    STOP_CAMERA("stopCamera"),

    /**
     * Start intercom
     */
    START_INTERCOM("startIntercom"),

    /**
     * Stop intercom
     */
    STOP_INTERCOM("stopIntercom"),

    /**
     * Start forwarding
     */
    START_FORWARD("startForward"),

    /**
     * Stop forwarding
     */
    STOP_FORWARD("stopForward"),

    /**
     * The forward status
     */
    GET_FORWARD_STATUS("statusForward"),

    /**
     * Get the list of forward files
     */
    GET_FORWARD_FILE_LIST("getForwardFileList"),

    /**
     * Get the total connection info
     */
    GET_TOTAL_CONNECTION_INFO("getTotalConnectionInfo"),

    /**
     * Get the device space info
     */
    GET_DEVICE_SPACE_INFO("getDeviceSpaceInfo");

    private final String wireName;

    DeviceCommand(String wireName) {
        this.wireName = wireName;
    }

    /**
     * Returns the wire name, so string concatenation and JSON values carry it.
     */
    @Override
    public String toString() {
        return wireName;
    }
}
