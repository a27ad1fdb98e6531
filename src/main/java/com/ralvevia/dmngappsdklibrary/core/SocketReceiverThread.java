/*
 * Listens on the CoreService's UDP socket in a loop and parses each datagram as JSON. A message
 * with a "params" object is an event; a message with a "result" object is a method response.
 * Configmng events that carry a file path load configuration or capability files, but only from
 * inside the directory given to startAbusService. Smartcore status and message-info events update
 * service state, and every event is then passed to CoreService.eventReceiver. Responses are
 * matched by id against pendingMessages and passed to CoreService.methodReceiver. A successful
 * configuration load triggers a single battery and storage report at the end of that loop pass.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralvevia.dmngappsdklibrary.config.MessageInfo;
import com.ralvevia.dmngappsdklibrary.config.ObjectConfiguration;
import com.ralvevia.dmngappsdklibrary.config.StreamOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.DatagramPacket;

import org.json.JSONException;
import org.json.JSONObject;

class SocketReceiverThread extends Thread {
    final CoreService service;

    SocketReceiverThread(CoreService coreService) {
        service = coreService;
    }

    /**
     * Resolves both paths to canonical form, which removes ".." and follows symbolic links, then
     * walks up the parents of the file looking for the base. For base /data/app,
     * "/data/app/x/../cfg.json" becomes /data/app/cfg.json, whose parent matches, so the result is
     * true. The base directory itself gives false, because only parents are compared.
     */
    private static boolean isInApplicationDirectory(String path) {
        String basePath = AbusServiceHelper.getApplicationDirectoryPath();
        try {
            File base = new File(basePath == null ? "" : basePath).getCanonicalFile();
            File file = new File(path).getCanonicalFile();
            for (File parent = file.getParentFile(); parent != null; parent = parent.getParentFile()) {
                if (parent.equals(base)) {
                    return true;
                }
            }
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so the file is not read.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the whole file line by line, joining the lines with newlines, and parses the text as
     * one JSON object; a read or parse failure is logged and returns null, which callers treat as
     * a failed load.
     */
    public JSONObject readJsonFile(String fileName) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(fileName));
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                sb.append('\n');
                line = br.readLine();
            }
            br.close();
            try {
                JSONObject configObject = new JSONObject(sb.toString());
                return configObject;
            } catch (JSONException e) {
                Log.e(this.getClass().getSimpleName(), "Could not parse text: " + sb.toString());
                e.printStackTrace();
            }

        } catch (IOException e) {
            Log.e(this.getClass().getSimpleName(), "Could not read file: " + fileName);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void run() {
        // The buffer holds 16384 bytes; receive cuts any longer datagram to this size.
        byte[] buffer = new byte[16*1024];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

        // The interrupt flag is checked only between datagrams, so a blocked receive delays
        // stopping until something arrives or the socket fails.
        while (!isInterrupted()) {
            try {
                try {
                    service.socket.receive(packet);

                    JSONObject message = new JSONObject(new String(packet.getData()));
                    if (service.debugLogging) {
                        Log.d(this.getClass().getSimpleName(), "Received message on socket with object:\n"+message.toString());
                    }
                    // Whether "params" is present is the only test that separates events from
                    // responses.
                    JSONObject params = message.optJSONObject("params");
                    if (params != null) {
                        // this is an event
                        String evService = params.optString("service", null);
                        String evName = params.optString("event", null);
                        String evCode = params.optString("code", null);
                        Bundle eventBundle = new Bundle();
                        eventBundle.putString("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE", evService);
                        eventBundle.putString("com.ralvevia.dmngappsdklibrary.intent.extra.EVENT", evName);
                        eventBundle.putString("com.ralvevia.dmngappsdklibrary.intent.extra.OBJECT", params.toString());

                        // The path must be present and inside the application directory. After a
                        // good parse, the configuration is loaded and running is set, so the end
                        // of this pass reports battery and storage once.
                        if ("configmng".equals(evService) && ObjectType.OBJECT_CONFIG.toString().equals(evName)) {
                            if (evCode == null) {
                                String configPath = params.optString("path", null);
                                if (configPath != null && !isInApplicationDirectory(configPath)) {
                                    Log.e(this.getClass().getSimpleName(), "Configuration file is outside the application directory: " + configPath);
                                } else if (configPath != null) {
                                    JSONObject configObject = readJsonFile(configPath);
                                    if (configObject != null) {
                                        ObjectConfiguration.getInstance().load(configObject);
                                        service.running = true;
                                    } else {
                                        Log.e(this.getClass().getSimpleName(), "Could not parse config file: " + configPath);
                                    }
                                } else {
                                    Log.e(this.getClass().getSimpleName(), "No configuration file path found");
                                }
                            }
                        } else if ("configmng".equals(evService) && ObjectType.OBJECT_CAPABILITIES.toString().equals(evName)) {
                            if (evCode == null) {
                                String capabilitiesPath = params.optString("path", null);
                                if (capabilitiesPath != null && !isInApplicationDirectory(capabilitiesPath)) {
                                    Log.e(this.getClass().getSimpleName(), "Capabilities file is outside the application directory: " + capabilitiesPath);
                                } else if (capabilitiesPath != null) {
                                    JSONObject capabilitiesObject = readJsonFile(capabilitiesPath);
                                    if (capabilitiesObject != null) {
                                        // Unlike the configuration branch, a capabilities file
                                        // that cannot be parsed is passed over here without a
                                        // further log line.
                                        StreamOptions.getInstance().load(capabilitiesObject);
                                    }
                                } else {
                                    Log.e(this.getClass().getSimpleName(), "No capabilities file path found");
                                }
                            }
                        } else if ("smartcore".equals(evService) && CoreEvent.CORE_MODULE_STATUS.toString().equals(evName)) {
                            // New status info
                            if (evCode == null) {
                                // Only the first status event initializes the service
                                if (!service.active) {
                                    Log.d(this.getClass().getSimpleName(), "First Event received " + evService + "." + evName);
                                    // Setting active before the broadcast makes later status
                                    // events skip this block, so initialization is announced and
                                    // reported only once.
                                    service.active = true;
                                    service.sendBroadcast(new Intent("com.ralvevia.dmngappsdklibrary.intent.action.ABUS_INITIALIZED"));
                                    service.reportBatteryLevel();
                                    service.reportStorageUsage();
                                }
                            }
                        } else if ("smartcore".equals(evService) && CoreEvent.MESSAGE_INFO.toString().equals(evName)) {
                            // The whole params object is handed to MessageInfo as received.
                            MessageInfo.getInstance().update(params);
                        }

                        // Every event, handled above or not, is passed on when a receiver is set;
                        // the bundle carries the complete params as a string.
                        if (CoreService.eventReceiver != null) {
                            CoreService.eventReceiver.send(Activity.RESULT_OK, eventBundle);
                        }
                    } else {
                        // this is a response and not an event
                        JSONObject result = message.optJSONObject("result");
                        // A message that has neither params nor result is dropped without a log
                        // line.
                        if (result != null) {
                            synchronized (service.pendingMessages) {
                                if (!service.pendingMessages.isEmpty()) {
                                    // optInt gives 0 for a missing id; removing the entry means a
                                    // duplicate reply with the same id finds nothing and is
                                    // ignored.
                                    PendingCall methodCall = service.pendingMessages.remove(message.optInt("id"));
                                    service.removeTimedOutMessages(service.pendingMessages);
                                    if (methodCall != null) {
                                        Bundle resultBundle = new Bundle();
                                        resultBundle.putString("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE", methodCall.serviceName);
                                        resultBundle.putString("com.ralvevia.dmngappsdklibrary.intent.extra.METHOD", methodCall.methodName);
                                        resultBundle.putString("com.ralvevia.dmngappsdklibrary.intent.extra.OBJECT", result.toString());
                                        // A reply carries only its id, so the service and method
                                        // names come from the pending call recorded when the
                                        // request was sent.
                                        if (CoreService.methodReceiver != null) {
                                            CoreService.methodReceiver.send(Activity.RESULT_OK, resultBundle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // receive errors are ignored, the loop keeps listening
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and skipped, and the loop goes on to the next
                // datagram.
                e.printStackTrace();
            }
            // This also runs after an ignored receive error, so a pending report from a config
            // load is not lost; running is cleared so the report is made once.
            if (service.running) {
                service.reportBatteryLevel();
                service.reportStorageUsage();
                service.running = false;
            }
        }
    }
}
