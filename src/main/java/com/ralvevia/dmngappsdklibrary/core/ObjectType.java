/*
 * Lists the two configmng event names whose string values SocketReceiverThread compares against
 * incoming events.
 */
package com.ralvevia.dmngappsdklibrary.core;

public enum ObjectType {
    OBJECT_CONFIG("objectConfig"),
    OBJECT_CAPABILITIES("objectCapabilities");

    private final String value;

    ObjectType(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
