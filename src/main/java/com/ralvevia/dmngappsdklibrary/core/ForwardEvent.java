/*
 * Names the one forward-module event; toString returns its wire name "statusForwardChange" instead
 * of the constant name.
 */
package com.ralvevia.dmngappsdklibrary.core;

public enum ForwardEvent {
    /**
     * Status of forward module changed
     */
    FORWARD_STATUS_CHANGE("statusForwardChange");

    private final String wireName;

    ForwardEvent(String wireName) {
        this.wireName = wireName;
    }

    @Override
    public String toString() {
        return wireName;
    }
}
