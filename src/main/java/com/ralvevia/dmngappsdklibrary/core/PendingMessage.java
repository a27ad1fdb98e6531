/*
 * Couples a JSON-RPC request id with its encoded request bytes, ready for SendTask.
 */
package com.ralvevia.dmngappsdklibrary.core;

class PendingMessage {
    final AppInfoReporter owner;
    int id;
    byte[] data;

    PendingMessage(AppInfoReporter appInfoReporter, int id, byte[] data) {
        owner = appInfoReporter;
        this.id = id;
        this.data = data;
    }
}
