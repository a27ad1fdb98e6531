/*
 * Request thread that sends one method call, named service.method, with a JSON parameter object as
 * a datagram to port 4000 on the service's local address, and records it in pendingMessages under
 * a new id.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.content.Intent;

import java.io.IOException;
import java.net.DatagramPacket;

import org.json.JSONException;
import org.json.JSONObject;

class CallMethodWithParamsRequest extends RequestThread {
    final CoreService service;
    final String serviceName;
    final String methodName;
    final JSONObject params;

    CallMethodWithParamsRequest(CoreService service, Intent intent, String serviceName,
                                String methodName, JSONObject params) {
        super(service, intent);
        this.service = service;
        this.serviceName = serviceName;
        this.methodName = methodName;
        this.params = params;
    }

    @Override
    protected int execute() throws IOException, JSONException {
        JSONObject object = new JSONObject();
        Integer id = null;

        // The counter is read and bumped under the pendingMessages lock so two threads cannot get
        // the same id.
        synchronized (service.pendingMessages) {
            id = service.counter++;
        }

        object.put("jsonrpc", "2.0");
        object.put("type_rpc", 0);
        object.put("id", id);
        object.put("method", serviceName + "." + methodName);
        // A null params removes the key, because JSONObject.put with a null value deletes the
        // mapping.
        object.put("params", params);

        byte[] buffer = object.toString().getBytes();
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length, service.localAddress,
                4000);

        synchronized (service.pendingMessages) {
            service.pendingMessages.put(id, new PendingCall(service, serviceName, methodName));
            service.socket.send(packet);
        }

        return -1;
    }
}
