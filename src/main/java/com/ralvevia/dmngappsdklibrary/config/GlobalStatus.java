/*
 * Holds one process-wide set of status strings, created lazily under a lock by getInstance. Every
 * status starts as "OFF". updateStatus overwrites eight of them from the "status" member of a JSON
 * message, while the extra status changes only through setExtraStatus. Getters return whatever was
 * last stored, and neither reads nor writes are synchronised.
 */
package com.ralvevia.dmngappsdklibrary.config;

import android.util.Log;

import org.json.JSONObject;

public class GlobalStatus {
    private static Object lock = new Object();
    private static GlobalStatus instance = null;

    private String calibrationStatus;
    private String connectionStatus;
    private String intercomTxStatus;
    private String intercomRxStatus;
    private String forwardStatus;
    private String recordStatus;
    private String extraStatus;
    private String coreStatus;
    private String liveStatus;

    protected GlobalStatus() {
        calibrationStatus = "OFF";
        connectionStatus = "OFF";
        intercomTxStatus = "OFF";
        intercomRxStatus = "OFF";
        forwardStatus = "OFF";
        recordStatus = "OFF";
        extraStatus = "OFF";
        coreStatus = "OFF";
        liveStatus = "OFF";
    }

    /**
     * The lock makes concurrent first calls create a single instance; later calls return that same
     * object.
     */
    public static GlobalStatus getInstance() {
        synchronized(lock) {
            if (instance == null) {
                instance = new GlobalStatus();
            }
        }

        return instance;
    }

    public void setExtraStatus(String status)
    {
        extraStatus = status;
    }

    /**
     * A null root is ignored silently, and a root without a "status" object only logs; both keep
     * the previous values. When "status" exists, each of the eight keys is read with optString, so
     * a missing key replaces the old value with an empty string rather than keeping it or
     * restoring "OFF". For example, {"status":{"coreStatus":"ON"}} sets coreStatus to "ON" and
     * leaves every other status except extra as "".
     */
    public void updateStatus(JSONObject root) {
        if(root != null) {
            JSONObject jsonObject = root.optJSONObject("status");

            if (jsonObject != null) {
                coreStatus = jsonObject.optString("coreStatus");
                calibrationStatus = jsonObject.optString("calibrationStatus");
                connectionStatus = jsonObject.optString("connectionStatus");
                intercomTxStatus = jsonObject.optString("intercomTxStatus");
                intercomRxStatus = jsonObject.optString("intercomRxStatus");
                forwardStatus = jsonObject.optString("forwardStatus");
                recordStatus = jsonObject.optString("recordStatus");
                liveStatus = jsonObject.optString("liveStatus");
            }else{
                Log.e("AbusGlobalStatus", "No status in this object");
            }
        }
    }

    public String getCoreStatus() {
        return coreStatus;
    }

    public String getCalibrationStatus() {
        return calibrationStatus;
    }

    public String getConnectionStatus()
    {
        return connectionStatus;
    }

    public String getIntercomTxStatus()
    {
        return intercomTxStatus;
    }

    public String getIntercomRxStatus()
    {
        return intercomRxStatus;
    }

    public String getForwardStatus()
    {
        return forwardStatus;
    }

    public String getRecordStatus()
    {
        return recordStatus;
    }

    public String getExtraStatus()
    {
        return extraStatus;
    }

    public String getLiveStatus()
    {
        return liveStatus;
    }
}
