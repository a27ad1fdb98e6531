/*
 * Base for threads that each perform one request: a subclass builds and sends a packet in execute,
 * and run turns the outcome into a result code and, if the starting intent carried a RECEIVER
 * extra, sends that code with a bundle holding the original intent.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.net.SocketException;

import org.json.JSONException;

abstract class RequestThread extends Thread {
    final CoreService service;

    protected Intent intent;
    protected ResultReceiver resultReceiver;

    public RequestThread(CoreService service, Intent intent) {
        super();
        this.service = service;
        this.intent = intent;

        // With a null intent resultReceiver stays null and run reports to nobody.
        if (intent != null) {
            this.resultReceiver = intent.getParcelableExtra("com.ralvevia.dmngappsdklibrary.intent.extra.RECEIVER");
        }
    }

    protected abstract int execute() throws IOException, JSONException;

    protected Bundle buildResultBundle() {
        Bundle resultData = new Bundle();
        resultData.putParcelable("com.ralvevia.dmngappsdklibrary.intent.extra.INTENT", intent);

        return resultData;
    }

    @Override
    public void run() {
        // Result codes: 1 socket error, 2 JSON error, 0 I/O error, -1 unexpected failure
        int result = -1;

        try {
            // CallMethodRequest, SubscribeEventRequest and the like return -1 from execute after a
            // successful send, so success also reaches the receiver as -1.
            result = execute();
        } catch (SocketException ex) {
            if (service.debugLogging) {
                ex.printStackTrace();
            }

            result = 1;
        } catch (JSONException ex) {
            if (service.debugLogging) {
                ex.printStackTrace();
            }

            result = 2;
        } catch (IOException ex) {
            if (service.debugLogging) {
                ex.printStackTrace();
            }

            result = 0;
        } finally {
            if (resultReceiver != null) {
                resultReceiver.send(result, buildResultBundle());
            }
        }
    }
}
