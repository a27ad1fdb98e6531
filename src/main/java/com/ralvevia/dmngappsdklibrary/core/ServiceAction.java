/*
 * Lists start and stop actions, whose toString returns the lowercase words.
 */
package com.ralvevia.dmngappsdklibrary.core;

public enum ServiceAction {
    START("start"),
    STOP("stop");

    private final String value;

    ServiceAction(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
