/*
 * Request thread that sends one datagram with type_rpc 4 and v_event service.method to port 4000
 * on the service's local address; no id or PendingCall is created, so no reply is matched to it.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.content.Intent;

import java.io.IOException;
import java.net.DatagramPacket;

import org.json.JSONException;
import org.json.JSONObject;

class SubscribeEventRequest extends RequestThread {
    final CoreService service;
    final String serviceName;
    final String methodName;

    SubscribeEventRequest(CoreService service, Intent intent, String serviceName,
                          String methodName) {
        super(service, intent);
        this.service = service;
        this.serviceName = serviceName;
        this.methodName = methodName;
    }

    @Override
    protected int execute() throws IOException, JSONException {
        JSONObject object = new JSONObject();

        object.put("jsonrpc", "2.0");
        object.put("type_rpc", 4);
        // The event is named by joining serviceName and methodName with a dot, as in the call
        // requests' method field.
        object.put("v_event", serviceName + "." + methodName);

        byte[] buffer = object.toString().getBytes();
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length, service.localAddress,
                4000);

        service.socket.send(packet);

        return -1;
    }
}
