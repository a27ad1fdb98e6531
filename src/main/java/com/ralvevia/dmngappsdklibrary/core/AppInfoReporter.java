/*
 * Holds the app status values (version, cellular info, location, battery and storage levels) that
 * are sent to the "smartcore" service. When a tracked value changes, it builds a JSON-RPC 2.0
 * set-app-info request and hands it to a SendTask, which sends it over the CoreService's UDP
 * socket. The request id comes from the service's shared counter. It is taken under the
 * pendingMessages lock, the same lock SendTask and the socket receiver thread hold while they use
 * that map.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoReporter {
    /**
     * Gives access to the debug flag, the id counter, the pendingMessages lock and the socket,
     * which SendTask reaches through owner.service.
     */
    final CoreService service;
    int batteryLevel;
    int massStorageSdLevel;
    int massStorageUsb;
    String version;
    String cellularInfo;
    String locationStatus;
    String latitude;
    String longitude;


    /**
     * Until a setter runs, a report carries "INVALID" as location status, empty strings and zero
     * levels.
     */
    public AppInfoReporter(CoreService coreService) {
        service = coreService;
        version = "";
        cellularInfo = "";
        locationStatus = "INVALID";
        latitude = "";
        longitude = "";
        batteryLevel = 0;
        massStorageSdLevel = 0;
        massStorageUsb = 0;
    }

    /**
     * Pairs each key with a value by position: the first keys take entries from appInfoStrings,
     * the rest take entries from appInfoInts shifted by the strings count. For example, with 5
     * strings, i=5 gives appInfoInts[0] (batteryLevel) and i=7 gives appInfoInts[2]
     * (massStorageUsb). A new key must be added to one of the value arrays at the matching
     * position.
     */
    private void sendAppInfo() {
        if (service.debugLogging) {
            Log.d(
                    getClass().getSimpleName(),
                    "version=" + version +
                    "\ncellularinfo=" + cellularInfo +
                    "\nlocationStatus" + locationStatus +
                    "\nbatteryLevel" + batteryLevel +
                    "\nmassStorageSDLevel" + massStorageSdLevel +
                    "\nmassStora0geUSB=" + massStorageUsb
            );
        }

        String[] appInfoKeys = {
                "version",
                "cellularinfo",
                "locationStatus",
                "latitude",
                "longitude",
                "batteryLevel",
                "massStorageSDLevel",
                "massStorageUSB"
        };
        String[] appInfoStrings = {
                version,
                cellularInfo,
                locationStatus,
                latitude, longitude
        };
        int[] appInfoInts = {
                batteryLevel,
                massStorageSdLevel,
                massStorageUsb
        };

        JSONObject callObject = new JSONObject();
        int count;
        // The counter is read and advanced under the lock, so two threads sending at once get
        // different ids; SendTask later files its pending call under that id.
        synchronized (service.pendingMessages) {
            count = service.counter;
            service.counter++;
        }

        try {
            callObject.put("jsonrpc", "2.0");
            callObject.put("type_rpc", 0);
            callObject.put("id", count);
            callObject.put("method", "smartcore." + CoreMethod.SET_APP_INFO);
            JSONObject params = new JSONObject();
            for (int i = 0; i < appInfoKeys.length; i++) {
                if (i < appInfoStrings.length) {
                    params.put(appInfoKeys[i], appInfoStrings[i]);
                } else {
                    params.put(appInfoKeys[i], appInfoInts[i - appInfoStrings.length]);
                }
            }
            callObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PendingMessage message = new PendingMessage(this, count, callObject.toString().getBytes());
        // Sending runs on an AsyncTask worker rather than the caller's thread; the id travels with
        // the bytes so a reply can be matched later.
        new SendTask(this).execute(message);
    }

    /**
     * Sends only on a real change, so repeated readings of the same level cause no traffic.
     */
    void setBatteryLevel(int batteryLevel) {
        if (this.batteryLevel != batteryLevel) {
            this.batteryLevel = batteryLevel;
            sendAppInfo();
        }
    }

    /**
     * With sendUpdate false, the new value is stored quietly and goes out with the next report
     * that another setter triggers.
     */
    void setMassStorageUsb(int usb, boolean sendUpdate) {
        if (this.massStorageUsb != usb) {
            this.massStorageUsb = usb;
            if (sendUpdate) {
                sendAppInfo();
            }
        }
    }

    /**
     * Stores the version without sending; it is included in the next report.
     */
    void setVersion(String version) {
        this.version = version;
    }

    public void setLocation(String locationStatus, String latitude, String longitude) {
        this.locationStatus = locationStatus;
        // Commas become dots, so "48,137" is sent as "48.137"; both coordinates must be non-null,
        // and a report is sent even when nothing changed.
        this.latitude = latitude.replace(",", ".");
        this.longitude = longitude.replace(",", ".");
        sendAppInfo();
    }

    void setCellularInfo(String cellularInfo, boolean sendUpdate) {
        if (this.cellularInfo != cellularInfo) {
            this.cellularInfo = cellularInfo;
            if (sendUpdate) {
                sendAppInfo();
            }
        }
    }

    /**
     * Like setBatteryLevel, sends only when the level differs from the stored one.
     */
    void setMassStorageSdLevel(int massStorageLevel) {
        if (this.massStorageSdLevel != massStorageLevel) {
            this.massStorageSdLevel = massStorageLevel;
            sendAppInfo();
        }
    }
}
