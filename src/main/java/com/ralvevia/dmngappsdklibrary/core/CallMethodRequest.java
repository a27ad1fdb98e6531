/*
 * Request thread that sends one parameterless method call, named service.method, as a JSON
 * datagram to port 4000 on the service's local address, and records it in pendingMessages under a
 * new id; the packet is built the same way as in CallMethodForResultRequest.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.content.Intent;

import java.io.IOException;
import java.net.DatagramPacket;

import org.json.JSONException;
import org.json.JSONObject;

class CallMethodRequest extends RequestThread {
    final CoreService service;
    final String serviceName;
    final String methodName;

    CallMethodRequest(CoreService service, Intent intent, String serviceName, String methodName) {
        super(service, intent);
        this.service = service;
        this.serviceName = serviceName;
        this.methodName = methodName;
    }

    @Override
    protected int execute() throws IOException, JSONException {
        JSONObject object = new JSONObject();
        Integer id = null;

        // Reading and incrementing counter under the pendingMessages lock keeps concurrent
        // requests from sharing an id.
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

        // The entry is added before the send so it is present by the time a reply for this id can
        // arrive.
        synchronized (service.pendingMessages) {
            service.pendingMessages.put(id, new PendingCall(service, serviceName, methodName));
            service.socket.send(packet);
        }

        return -1;
    }
}
