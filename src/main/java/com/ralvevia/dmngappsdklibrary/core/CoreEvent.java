package com.ralvevia.dmngappsdklibrary.core;

/**
 * reportCoreStatus sends CORE_MODULE_STATUS through toString, giving "coreModulesStatus" (plural
 * Modules).
 */
public enum CoreEvent {
    /// The core's status has changed
    STATUS_CHANGE("statusChange"),
    /// The core module's status changed
    CORE_MODULE_STATUS("coreModulesStatus"),
    /// A message info
    MESSAGE_INFO("messageInfo"),
    /// A connection's info
    CONNECTION_INFO("connectionInfo");

    private final String wireName;

    CoreEvent(String wireName) {
        this.wireName = wireName;
    }

    @Override
    public String toString() {
        return wireName;
    }
}
