package com.ralvevia.dmngappsdklibrary.core;

/**
 * Each constant carries its wire name, for example GET_ITEM_CONFIGURATION is "getItemConfig".
 */
public enum ConfigMethod {
    /**
     * Get the configuration of an item
     */
    GET_ITEM_CONFIGURATION("getItemConfig"),

    /**
     * Set the configuration of an item
     */
    SET_ITEM_CONFIGURATION("setItemConfig"),

    /**
     * Add a new item
     */
    ADD_ITEM_CONFIGURATION("addItemConfig"),

    /**
     * Remove an item
     */
    REMOVE_ITEM_CONFIGURATION("removeItemConfig"),

    /**
     * Reload the configuration
     */
    RELOAD_CONFIGURATION("reloadConfiguration"),

    /**
     * Get the configuration of an object
     */
    GET_OBJECT_CONFIGURATION("getObjectConfig"),

    /**
     * Get the capabilities of an object
     */
    GET_OBJECT_CAPABILITIES("getObjectCapabilities"),

    /**
     * Get the capabilities of an item
     */
    GET_ITEM_CAPABILITIES("getItemCapabilities");

    private final String wireName;

    ConfigMethod(String wireName) {
        this.wireName = wireName;
    }

    /**
     * Returns the wire name, so string use sends it rather than the constant name.
     */
    @Override
    public String toString() {
        return wireName;
    }
}
