/*
 * Caches the application's current configuration in one shared instance. load copies flags, video
 * settings, the live and store profile parameters, the selected server profile and the device
 * identifier out of a JSON object, and the getters return those copies. The profile IDs are stored
 * as given, and only the server profile is matched against its ID; the live and store profiles
 * take their first entry. validateServerProfile does not touch the cached state and checks a
 * candidate server profile object on its own. Nothing beyond instance creation is synchronised.
 */
package com.ralvevia.dmngappsdklibrary.config;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectConfiguration {
    private static Object lock = new Object();
    private static ObjectConfiguration instance = null;

    private String mediaPath;
    private boolean geolocationEnabled;
    private boolean autoRecordEnabled;
    private boolean bondingModeEnabled;
    private String videoStandard;
    private String aspectRatio;
    private String cameraSwitch;

    private String liveProfileID;
    private int delay;
    private String videoResolution;
    private String videoQualityLevel;
    private String videoEncodingMode;
    private String videoBitrateMode;
    private int videoBitrateControl;
    private String audioQualityLevel;

    private String storeProfileID;
    private String storeVideoResolution;
    private String storeVideoQualityLevel;
    private String storeVideoEncodingMode;
    private String storeAudioQualityLevel;

    /**
     * Raw list of every key under "serverProfile", rebuilt on each load; the getter hands out this
     * same list object.
     */
    private List serverProfileIds = new ArrayList();
    private String serverProfileID;
    private String channelProfileID;
    private String ipAddress;
    private String username;
    private String password;
    private int atpPort;
    private int serverType;
    private boolean aesKeyEnabled;

    private String deviceIdentifier;
    private boolean videoOverlayEnabled;

    protected ObjectConfiguration() {
    }

    public static ObjectConfiguration getInstance() {
        synchronized(lock) {
            if (instance == null) {
                instance = new ObjectConfiguration();
            }
        }

        return instance;
    }

    /**
     * Top-level values are read with the opt getters, so a missing key yields false, 0 or an empty
     * string instead of an exception. Fields under "video", "liveProfile", "storeProfile",
     * "serverProfile" and "device" are written only when that object exists; otherwise they keep
     * the values from an earlier load. A null argument leaves everything unchanged.
     */
    public void load(JSONObject jsonObject) {
        if(jsonObject != null) {
            try {
                bondingModeEnabled = jsonObject.optBoolean("bondingModeEnabled");
                autoRecordEnabled = jsonObject.optBoolean("autoRecordEnabled");
                mediaPath = jsonObject.optString("mediaPath");
                geolocationEnabled = jsonObject.optBoolean("geolocationEnabled");
                videoOverlayEnabled = jsonObject.optBoolean("videoOverlayEnabled");

                JSONObject videoObject = jsonObject.optJSONObject("video");
                if (videoObject != null) {
                    videoStandard = videoObject.optString("standard");
                    aspectRatio = videoObject.optString("aspectRatio");
                    cameraSwitch = videoObject.optString("cameraSwitch");
                }

                liveProfileID = jsonObject.optString("liveProfileID");

                JSONObject liveProfileObject = jsonObject.optJSONObject("liveProfile");
                if (liveProfileObject != null) {
                    // Only the first key the iterator yields is read, so when several live
                    // profiles are present the others are ignored; liveProfileID is not compared
                    // here.
                    Iterator keys = liveProfileObject.keys();
                    if (keys.hasNext()) {
                        String strKey = (String) keys.next();
                        // getJSONObject throws if that entry is not an object. The catch below
                        // then skips every later section of this load, leaving the store, server
                        // and device fields as they were.
                        JSONObject jsonObj = liveProfileObject.getJSONObject(strKey);

                        delay = jsonObj.optInt("delay");
                        videoResolution = jsonObj.optString("videoResolution");
                        videoQualityLevel = jsonObj.optString("videoQualityLevel");
                        videoEncodingMode = jsonObj.optString("videoEncodingMode");
                        videoBitrateMode = jsonObj.optString("videoBitrateMode");
                        videoBitrateControl = jsonObj.optInt("videoBitrateControl");
                        audioQualityLevel = jsonObj.optString("audioQualityLevel");
                    }
                }

                storeProfileID = jsonObject.optString("storeProfileID");
                JSONObject storeProfileObject = jsonObject.optJSONObject("storeProfile");
                if (storeProfileObject != null) {
                    // Same first-entry rule as the live profile; no delay or bitrate fields are
                    // read for the store profile.
                    Iterator keys = storeProfileObject.keys();
                    if (keys.hasNext()) {
                        String strKey = (String) keys.next();
                        JSONObject jsonObj = storeProfileObject.getJSONObject(strKey);

                        storeVideoResolution = jsonObj.optString("videoResolution");
                        storeVideoQualityLevel = jsonObj.optString("videoQualityLevel");
                        storeVideoEncodingMode = jsonObj.optString("videoEncodingMode");
                        storeAudioQualityLevel = jsonObj.optString("audioQualityLevel");
                    }
                }

                // Cleared before the loop so the list reflects only this load; if "serverProfile"
                // is absent it stays empty.
                serverProfileIds.clear();
                // optString gives an empty string when the key is missing, so the equals call
                // below always has a receiver and simply matches no profile.
                serverProfileID = jsonObject.optString("serverProfileID");
                JSONObject serverProfileObject = jsonObject.optJSONObject("serverProfile");
                if (serverProfileObject != null) {
                    Iterator keys = serverProfileObject.keys();
                    // Every key is collected, but fields are copied only from the entry whose key
                    // equals serverProfileID. With {"a":{...},"b":{...}} and serverProfileID "b",
                    // the list holds a and b in iteration order and the connection fields come
                    // from b. If no key matches, the previous connection fields remain.
                    while (keys.hasNext()) {
                        String strKey = (String) keys.next();
                        serverProfileIds.add(strKey);

                        if (serverProfileID.equals(strKey)) {
                            JSONObject jsonObj = serverProfileObject.getJSONObject(strKey);

                            channelProfileID = jsonObj.optString("channelProfileID");
                            ipAddress = jsonObj.optString("ipAddress");
                            username = jsonObj.optString("username");
                            password = jsonObj.optString("password");
                            atpPort = jsonObj.optInt("atpPort");
                            serverType = jsonObj.optInt("serverType");
                            aesKeyEnabled = jsonObj.optBoolean("aesKeyEnabled");
                        }
                    }
                }

                JSONObject deviceObject = jsonObject.optJSONObject("device");
                if (deviceObject != null) {
                    // The device key is "Identifier" with a capital I, unlike the other keys.
                    deviceIdentifier = deviceObject.optString("Identifier");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    // Returns 0 when every required server profile item is present and valid, -1 otherwise.
    public int validateServerProfile(JSONObject profile) {
        // profile must not be null. The checks run in a fixed order, and each later check runs
        // only while result is still 0, so validation stops at the first failure and at most one
        // error is logged.
        int result = 0;
        // Starts at 0 so that a missing serverType does not also trigger the invalid-value log
        // below; result is already -1 in that case.
        int serverType = 0;

        try {
            serverType = profile.getInt("serverType");
        } catch (JSONException e) {
            Log.e("AbusObjectConfiguration", "checkServerProfile Could not retrieve serverType item");
            result = -1;
        }

        // Only 0 and 1 are accepted. For example, serverType 2 logs the invalid-value error and
        // returns -1 without checking any other item.
        if (serverType != 0 && serverType != 1) {
            Log.e("AbusObjectConfiguration", "checkServerProfile Invalid value for serverType");
            result = -1;
        }

        // channelProfileID is required only for serverType 0; a type 1 profile passes without it.
        if (result == 0 && serverType == 0) {
            try {
                profile.getString("channelProfileID");
            } catch (JSONException e) {
                Log.e("AbusObjectConfiguration", "checkServerProfile Could not retrieve channelProfileID item");
                result = -1;
            }
        }

        if (result == 0) {
            try {
                profile.getString("ipAddress");
            } catch (JSONException e) {
                Log.e("AbusObjectConfiguration", "checkServerProfile Could not retrieve ipAddress item");
                result = -1;
            }
        }

        if (result == 0) {
            try {
                profile.getInt("atpPort");
            } catch (JSONException e) {
                Log.e("AbusObjectConfiguration", "checkServerProfile Could not retrieve atpPort item");
                result = -1;
            }
        }

        if (result == 0) {
            try {
                profile.getString("username");
            } catch (JSONException e) {
                Log.e("AbusObjectConfiguration", "checkServerProfile Could not retrieve username item");
                result = -1;
            }
        }

        if (result == 0) {
            try {
                profile.getString("password");
            } catch (JSONException e) {
                Log.e("AbusObjectConfiguration", "checkServerProfile Could not retrieve password item");
                result = -1;
            }
        }

        // getBoolean throws for anything other than a boolean or the text true or false, so a
        // missing or malformed flag fails here.
        if (result == 0) {
            try {
                profile.getBoolean("aesKeyEnabled");
            } catch (JSONException e) {
                Log.e("AbusObjectConfiguration", "checkServerProfile Could not retrieve aesKeyEnabled item");
                result = -1;
            }
        }

        // aesKey must be present whatever aesKeyEnabled holds.
        if (result == 0) {
            try {
                profile.getString("aesKey");
            } catch (JSONException e) {
                Log.e("AbusObjectConfiguration", "checkServerProfile Could not retrieve aesKey item");
                result = -1;
            }
        }

        return result;
    }

    public boolean isBondingModeEnabled() {
        return bondingModeEnabled;
    }

    public boolean isAutoRecordEnabled() {
        return autoRecordEnabled;
    }

    public boolean isGeolocationEnabled() { return geolocationEnabled; }

    public String getMediaPath() { return mediaPath; }

    public String getVideoStandard() {
        return videoStandard;
    }

    public String getAspectRatio() { return aspectRatio; }

    public String getCameraSwitch() {
        return cameraSwitch;
    }

    public int getDelay() {
        return delay;
    }

    public String getVideoResolution() { return videoResolution; }

    public String getVideoEncodingMode() {
        return videoEncodingMode;
    }

    public int getVideoBitrateControl() {
        return videoBitrateControl;
    }

    public String getStoreVideoResolution() {
        return storeVideoResolution;
    }

    public String getStoreVideoQualityLevel() {
        return storeVideoQualityLevel;
    }

    public String getStoreVideoEncodingMode() {
        return storeVideoEncodingMode;
    }

    public String getStoreAudioQualityLevel() {
        return storeAudioQualityLevel;
    }

    /**
     * Returns the internal list itself, so its contents change when load runs again.
     */
    public List getServerProfileIds() {
        return serverProfileIds;
    }

    public String getServerProfileID() {
        return serverProfileID;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }
}
