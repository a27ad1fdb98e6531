/*
 * Request thread that sends one datagram with type_rpc 19 and v_event set to a single dot to port
 * 4000 on the service's local address.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.content.Intent;

import java.io.IOException;
import java.net.DatagramPacket;

import org.json.JSONException;
import org.json.JSONObject;

class QueryAllEventsRequest extends RequestThread {
    final CoreService service;

    QueryAllEventsRequest(CoreService service, Intent intent) {
        super(service, intent);
        this.service = service;
    }

    @Override
    protected int execute() throws IOException, JSONException {
        JSONObject object = new JSONObject();

        // No id is set and nothing goes into pendingMessages, so no reply to this packet is
        // tracked.
        object.put("jsonrpc", "2.0");
        object.put("type_rpc", 19);
        object.put("v_event", ".");

        byte[] buffer = object.toString().getBytes();
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length, service.localAddress,
                4000);

        service.socket.send(packet);

        return -1;
    }
}
