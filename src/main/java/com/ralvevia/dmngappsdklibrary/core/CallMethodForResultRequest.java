/*
 * Request thread that sends one method call as a JSON datagram to port 4000 on the service's local
 * address and files it in pendingMessages under a new id, so a reply can be matched to its service
 * and method.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.content.Intent;

import java.io.IOException;
import java.net.DatagramPacket;

import org.json.JSONException;
import org.json.JSONObject;

class CallMethodForResultRequest extends RequestThread {
    final CoreService service;
    final String serviceName;
    final String methodName;

    CallMethodForResultRequest(CoreService service, Intent intent, String serviceName, String methodName) {
        super(service, intent);
        this.service = service;
        this.serviceName = serviceName;
        this.methodName = methodName;
    }

    @Override
    protected int execute() throws IOException, JSONException {
        JSONObject object = new JSONObject();
        Integer id = null;

        // Taking the id under the pendingMessages lock keeps concurrent request threads from
        // getting the same counter value.
        synchronized (service.pendingMessages) {
            id = service.counter++;
        }

        object.put("jsonrpc", "2.0");
        object.put("type_rpc", 0);
        object.put("id", id);
        object.put("method", serviceName + "." + methodName);

        byte[] buffer = object.toString().getBytes();
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length, service.localAddress,
                4000);

        // The PendingCall is stored before the send, under the same lock, so the entry already
        // exists when a reply for this id comes back.
        synchronized (service.pendingMessages) {
            service.pendingMessages.put(id, new PendingCall(service, serviceName, methodName));
            service.socket.send(packet);
        }

        return -1;
    }
}
