/*
 * Holds one server connection's settings as mutable public fields, with a few getters and setters
 * over them. A profile is created either with defaults or from all twelve values. It is then
 * refreshed from a ConnectionGson through updateFrom, or from another profile through copyFrom.
 * Both overwrite every stored field except selected. isSameAs compares a subset of the fields with
 * null-tolerant string equality.
 */
package com.ralvevia.dmngapp.models;

import android.text.TextUtils;

import com.ralvevia.dmngapp.models.gson.ConnectionGson;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.ServerType;

public class ConnectionProfile {
    public String id;
    public String name;
    public ServerType serverType;
    public String ipAddress;
    public String channelProfileId;
    public String atpPort;
    public Boolean aesKeyEnabled;
    public String aesKey;
    public String username;
    public String password;
    public String deviceIdentifier;
    public String lastConnectionTimestamp;
    public boolean selected;

    /**
     * Defaults leave id, name and ipAddress null and selected false; the port and the timestamp
     * are kept as strings, "7900" and "0".
     */
    public ConnectionProfile() {

        this.serverType = ServerType.STREAMHUB;
        this.channelProfileId = "AUTO";
        this.atpPort = "7900";
        this.username = "examplevendor";
        this.password = "PASSWORD_PLACEHOLDER";
        this.aesKeyEnabled = false;
        this.aesKey = "";
        this.deviceIdentifier = "";
        this.lastConnectionTimestamp = "0";
    }

    /**
     * Takes the values as given, with no checks; selected stays false.
     */
    public ConnectionProfile(String id, String name, ServerType serverType, String ipAddress, String channelProfileId, String atpPort, Boolean aesKeyEnabled, String aesKey, String username, String password, String deviceIdentifier, String lastConnectionTimestamp) {
        this.id = id;
        this.name = name;
        this.serverType = serverType;
        this.ipAddress = ipAddress;
        this.channelProfileId = channelProfileId;
        this.atpPort = atpPort;
        this.aesKeyEnabled = aesKeyEnabled;
        this.aesKey = aesKey;
        this.username = username;
        this.password = password;
        this.deviceIdentifier = deviceIdentifier;
        this.lastConnectionTimestamp = lastConnectionTimestamp;
    }

    public String getName() {
        return name;
    }



    /**
     * The server type arrives as an int and is converted by AppUtils.intToServerType; every other
     * field is taken over as is, null included.
     */
    public void updateFrom(ConnectionGson gson) {
        this.id = gson.id;
        this.name = gson.name;
        this.serverType = AppUtils.intToServerType(gson.serverType);
        this.ipAddress = gson.ipAddress;
        this.channelProfileId = gson.channelProfileID;
        this.atpPort = gson.atpPort;
        this.aesKeyEnabled = gson.aesKeyEnabled;
        this.aesKey = gson.aesKey;
        this.username = gson.username;
        this.password = gson.password;
        this.deviceIdentifier = gson.deviceIdentifier;
        this.lastConnectionTimestamp = gson.lastConnectionTimestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Copies each field from preset but leaves this profile's selected flag untouched, so a
     * selected entry stays selected after being overwritten.
     */
    public void copyFrom(ConnectionProfile preset) {
        this.id = preset.id;
        this.name = preset.name;
        this.serverType = preset.serverType;
        this.ipAddress = preset.ipAddress;
        this.channelProfileId = preset.channelProfileId;
        this.atpPort = preset.atpPort;
        this.aesKeyEnabled = preset.aesKeyEnabled;
        this.aesKey = preset.aesKey;
        this.username = preset.username;
        this.password = preset.password;
        this.deviceIdentifier = preset.deviceIdentifier;
        this.lastConnectionTimestamp = preset.lastConnectionTimestamp;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    /**
     * Strings compare via TextUtils.equals, so two nulls match. channelProfileId, aesKey and
     * lastConnectionTimestamp are not compared, so profiles that differ only there count as the
     * same. Both serverType values must be non-null, since toString is called on each.
     */
    public boolean isSameAs(ConnectionProfile other) {
        return TextUtils.equals(this.id, other.id) &&
                TextUtils.equals(this.name, other.name) &&
                TextUtils.equals(this.serverType.toString(), other.serverType.toString()) &&
                TextUtils.equals(this.ipAddress, other.ipAddress) &&
                TextUtils.equals(this.atpPort, other.atpPort) &&
                this.aesKeyEnabled == other.aesKeyEnabled &&
                TextUtils.equals(this.username, other.username) &&
                TextUtils.equals(this.password, other.password) &&
                TextUtils.equals(this.deviceIdentifier, other.deviceIdentifier);
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * String.valueOf turns a null port into the text "null" instead of returning null.
     */
    public String getAtpPort() {
        return String.valueOf(atpPort);
    }

    public void setAtpPort(String atpPort) {
        this.atpPort = atpPort;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }
}
