/*
 * Holds, in one shared instance, the lists of choices the configuration offers: quality levels,
 * encoding and bitrate modes, video standards, aspect ratios, camera switches, delays and channel
 * profiles. It also keeps, per camera switch, maps from encoding mode to the allowed live and
 * store resolutions. load fills them from a JSON description through parseList, which turns an
 * object of numbered entries into an ordered list of their "name" values. The getters return the
 * stored lists directly, or null when nothing was loaded for them.
 */
package com.ralvevia.dmngappsdklibrary.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamOptions {
    private static Object lock = new Object();
    private static StreamOptions instance = null;

    private ArrayList videoQualityLevels;
    private ArrayList videoEncodingModes;
    private ArrayList videoBitrateModes;
    private ArrayList audioQualityLevels;
    private ArrayList videoStandards;
    private ArrayList aspectRatios;
    private ArrayList cameraSwitches;
    private ArrayList delays;
    /**
     * Maps a camera switch name to a map from encoding mode to its list of resolution names;
     * storeResolutions has the same shape. These maps are never cleared, so entries from an
     * earlier load stay unless overwritten.
     */
    private HashMap liveResolutions = new HashMap();
    private HashMap storeResolutions = new HashMap();

    private ArrayList channelProfiles;

    protected StreamOptions() {
    }

    public static StreamOptions getInstance() {
        synchronized(lock) {
            if (instance == null) {
                instance = new StreamOptions();
            }
        }

        return instance;
    }

    // Collects the "name" entries, ordered by numeric key when intKey is set, else sorted by name.
    private ArrayList parseList(JSONObject jsonObject, boolean intKey) {
        ArrayList arrayList = new ArrayList();
        Iterator keys = jsonObject.keys();

        if (intKey) {
            ArrayList intKeys = new ArrayList();

            while(keys.hasNext()) {
                // With intKey every key must be an integer string. Otherwise Integer.parseInt
                // throws NumberFormatException, which nothing in this class catches, so it
                // propagates out of load.
                int key = Integer.parseInt((String) keys.next());
                intKeys.add(key);
            }

            // Sorting the numbers rather than the key strings gives 1, 2, 10 instead of 1, 10, 2.
            // The names are then added in that numeric order, so
            // {"2":{"name":"B"},"1":{"name":"A"}} yields [A, B].
            Collections.sort(intKeys);

            for(int i = 0; i < intKeys.size(); i++) {
                try {
                    // An entry that is not an object throws and is skipped. An object without
                    // "name" adds an empty string, since optString never returns null.
                    String name = jsonObject.getJSONObject(Integer.toString((int) intKeys.get(i))).optString("name");
                    if (name != null) {
                        arrayList.add(name);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {

            while(keys.hasNext()) {
                String strKey = (String) keys.next();

                try {
                    String name = jsonObject.getJSONObject(strKey).optString("name");
                    if (name != null) {
                        arrayList.add(name);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Here the names themselves are sorted, not the keys.
            Collections.sort(arrayList);
        }

        return arrayList;
    }

    /**
     * Each list is replaced only when its key exists, so absent sections keep earlier values. A
     * JSONException from a resolution entry jumps to the catch and skips the rest, including
     * delays and channel profiles.
     */
    public void load(JSONObject jsonList) {
        if (jsonList != null) {
            try {
                JSONObject jsonQualityLevels = jsonList.optJSONObject("videoQualityLevel");
                if (jsonQualityLevels != null) {
                    videoQualityLevels = parseList(jsonQualityLevels, true);
                }

                JSONObject jsonEncodingModes = jsonList.optJSONObject("videoEncodingMode");
                if (jsonEncodingModes != null) {
                    videoEncodingModes = parseList(jsonEncodingModes, true);
                }

                JSONObject jsonBitrateModes = jsonList.optJSONObject("videoBitrateMode");
                if (jsonBitrateModes != null) {
                    videoBitrateModes = parseList(jsonBitrateModes, true);
                }

                JSONObject jsonAudioQualityLevels = jsonList.optJSONObject("audioQualityLevel");
                if (jsonAudioQualityLevels != null) {
                    audioQualityLevels = parseList(jsonAudioQualityLevels, true);
                }

                JSONObject jsonVideo = jsonList.optJSONObject("video");
                if (jsonVideo != null) {
                    JSONObject jsonVideoStandards = jsonVideo.optJSONObject("standard");
                    if (jsonVideoStandards != null) {
                        videoStandards = parseList(jsonVideoStandards, true);
                    }

                    JSONObject jsonAspectRatios = jsonVideo.optJSONObject("aspectRatio");
                    if (jsonAspectRatios != null) {
                        aspectRatios = parseList(jsonAspectRatios, true);
                    }

                    JSONObject jsonCameraSwitches = jsonVideo.optJSONObject("cameraSwitch");
                    if (jsonCameraSwitches != null) {
                        cameraSwitches = parseList(jsonCameraSwitches, true);

                        int i;
                        // Each camera switch name from the list is also a key under "video" that
                        // holds that switch's "live" and "store" resolution objects; a name
                        // without such an object is skipped.
                        for(i = 0; i < cameraSwitches.size(); i++) {
                            String camSw = (String) this.cameraSwitches.get(i);

                            JSONObject camSw_i = jsonVideo.optJSONObject(camSw);
                            if(camSw_i != null) {
                                JSONObject liveJson = camSw_i.optJSONObject("live");
                                if(liveJson != null) {
                                    JSONObject liveResJson = liveJson.optJSONObject("resolution");
                                    if(liveResJson != null) {
                                        Iterator liveResJsonKeys = liveResJson.keys();
                                        HashMap liveResMap = new HashMap();

                                        while(liveResJsonKeys.hasNext()) {
                                            String encMode = (String) liveResJsonKeys.next();
                                            // Resolution keys are numbered too, so each encoding
                                            // mode gets its resolution names in numeric key order.
                                            liveResMap.put(encMode, this.parseList(liveResJson.getJSONObject(encMode), true));
                                        }

                                        liveResolutions.put(camSw, liveResMap);
                                    }
                                }

                                JSONObject storeJson = camSw_i.optJSONObject("store");
                                if(storeJson != null) {
                                    JSONObject storeResJson = storeJson.optJSONObject("resolution");
                                    if(storeResJson != null) {
                                        Iterator storeResJsonKeys = storeResJson.keys();
                                        HashMap storeResMap = new HashMap();

                                        while(storeResJsonKeys.hasNext()) {
                                            String encMode = (String) storeResJsonKeys.next();
                                            storeResMap.put(encMode, this.parseList(storeResJson.getJSONObject(encMode), true));
                                        }

                                        storeResolutions.put(camSw, storeResMap);
                                    }
                                }
                            }
                        }
                    }
                }

                JSONObject jsonDelays = jsonList.optJSONObject("delay");
                if (jsonDelays != null) {
                    delays = parseList(jsonDelays, true);
                }

                JSONObject jsonChannelProfiles = jsonList.optJSONObject("channelProfile");
                if (jsonChannelProfiles != null) {
                    // A fresh list is built each time the section is present, so keys from earlier
                    // loads do not accumulate.
                    channelProfiles = new ArrayList();

                    Iterator keys = jsonChannelProfiles.keys();
                    while (keys.hasNext()) {
                        String strKey = (String) keys.next();
                        channelProfiles.add(strKey);
                    }

                    // Channel profiles are the keys themselves, not their names, ordered by
                    // numeric value: keys "10", "2", "9" become 2, 9, 10.
                    Collections.sort(channelProfiles, new NumericStringComparator(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the stored list itself, or null when the camera switch or the encoding mode has no
     * entry.
     */
    public List getLiveResolution(String cameraSwitch, String encodingMode) {
        if(this.liveResolutions != null && this.liveResolutions.containsKey(cameraSwitch)) {
            HashMap encModes = (HashMap) this.liveResolutions.get(cameraSwitch);

            if(encModes != null && encModes.containsKey(encodingMode)) {
                return (List) encModes.get(encodingMode);
            }
        }

        return null;
    }

    /**
     * Same lookup over the store resolution maps.
     */
    public List getStoreResolution(String cameraSwitch, String encodingMode) {
        if(this.storeResolutions != null && this.storeResolutions.containsKey(cameraSwitch)) {
            HashMap encModes = (HashMap) this.storeResolutions.get(cameraSwitch);

            if(encModes != null && encModes.containsKey(encodingMode)) {
                return (List) encModes.get(encodingMode);
            }
        }

        return null;
    }

    /**
     * Null until a load has provided the matching section; the other list getters below behave the
     * same way.
     */
    public List getVideoEncodingModes() {
        if (videoEncodingModes != null) {
            return videoEncodingModes;
        } else {
            return null;
        }
    }

    public List getVideoStandards() {
        if (videoStandards != null) {
            return videoStandards;
        } else {
            return null;
        }
    }

    public List getChannelProfiles() {
        if (channelProfiles != null) {
            return channelProfiles;
        } else {
            return null;
        }
    }

}
