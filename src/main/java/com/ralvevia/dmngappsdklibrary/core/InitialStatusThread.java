/*
 * Startup thread: it initialises coreSdk, sends one smartcore GET_GLOBAL_STATUS request to port
 * 4000 on the local address and waits on the same socket for any reply. Only after a reply does it
 * send three smartcore event packets and start workerThread and coreSdk, so a core that never
 * answers leaves both unstarted.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;

import org.json.JSONException;
import org.json.JSONObject;

class InitialStatusThread extends Thread {
    final CoreService service;

    InitialStatusThread(CoreService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        boolean success = false;

        if (service.debugLogging) {
            Log.d(this.getClass().getSimpleName(), "UniqueDevID:" + service.resolveDeviceId() +
                    "\nLibPath:" + service.getNativeLibraryDir() +
                    "\nDataDir:" + service.getApplicationInfo().dataDir);
        }

        // init gets the resolved device id, the deviceId field and the app data directory, and
        // runs before any packet is sent.
        service.coreSdk.init(service.resolveDeviceId(), service.deviceId,
                service.getApplicationInfo().dataDir);

        try {
            JSONObject object = new JSONObject();
            object.put("jsonrpc", "2.0");
            object.put("type_rpc", 0);
            // The id is fixed at 0 and no PendingCall is stored; the reply is read directly below
            // rather than matched by id.
            object.put("id", 0);
            object.put("method", "smartcore." + CoreMethod.GET_GLOBAL_STATUS.toString());

            byte[] buffer = object.toString().getBytes();
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length, service.localAddress,
                    4000);

            if (service.debugLogging) {
                Log.d(this.getClass().getSimpleName(), "Request first global status");
            }

            service.socket.send(packet);

            // Any datagram received counts as the reply; its contents are not examined.
            DatagramPacket responsePacket = new DatagramPacket(buffer, buffer.length);
            int attempt = 0;
            // At most 25 receives are tried: each IOException is printed and the loop retries, and
            // once attempt reaches 25 the check at the top breaks out with success still false.
            while (!success) {
                if (attempt == 25) {
                    break;
                }

                attempt++;

                try {
                    service.socket.receive(responsePacket);
                    success = true; // no exception, so it worked
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (service.debugLogging) {
                Log.d(this.getClass().getSimpleName(), "First global status response received");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (success) {
            service.sendEventPacket("smartcore", CoreEvent.CORE_MODULE_STATUS.toString());
            service.sendEventPacket("smartcore", CoreEvent.MESSAGE_INFO.toString());
            service.sendEventPacket("smartcore", CoreEvent.CONNECTION_INFO.toString());

            service.workerThread.start();
            service.coreSdk.start();
        }
    }
}
