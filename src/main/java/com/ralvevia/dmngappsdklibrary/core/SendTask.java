/*
 * Sends one encoded set-app-info request as a UDP datagram to port 4000 at the service's local
 * address, on a background thread. Before sending, it records a pending "smartcore" call under the
 * request id so that the reply can be matched.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.DatagramPacket;

class SendTask extends AsyncTask<PendingMessage, Void, Void> {
    final AppInfoReporter owner;
    SendTask(AppInfoReporter source) {
        owner = source;
    }
    @Override
    protected Void doInBackground(PendingMessage... messages) {
        // Only the first message is used, so each execute call should pass exactly one message.
        DatagramPacket packet = new DatagramPacket(messages[0].data, messages[0].data.length,
            owner.service.localAddress, 4000);

        // The entry is registered before the send and under the lock the receiver thread also
        // takes, so a fast reply still finds its pending call.
        synchronized (owner.service.pendingMessages) {
            // add the request to the map of ongoing calls
            PendingCall pendingCall = new PendingCall(owner.service, "smartcore", CoreMethod.SET_APP_INFO.toString());
            owner.service.pendingMessages.put(messages[0].id, pendingCall);
            try {
                owner.service.socket.send(packet);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
