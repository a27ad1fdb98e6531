/*
 * Singleton for the store calibration profile, read from calib_storeProfiles.conf under the
 * directory given on first use. Besides the inherited lookups, it reads a stored-recording
 * resolution from "width" and "height" and a per-quality video bitrate, both under video, codec,
 * encodingMode and standard. The inherited getResolution reads the preview keys of the same entry.
 */
package com.ralvevia.dmngappsdklibrary.config;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreProfileConfig extends ProfileConfig {
    private static Object lock = new Object();
    private static StoreProfileConfig instance = null;

    protected StoreProfileConfig(String path) throws IOException, JSONException {
        super(path);
    }

    /**
     * As with the live profile, the path is used only until an instance exists. A failed read or
     * parse returns null and leaves the next call to retry.
     */
    public static StoreProfileConfig getInstance(String path) {
        synchronized (lock) {
            if (instance == null) {
                try {
                    instance = new StoreProfileConfig(path);
                } catch (IOException e) {
                    instance = null;
                    e.printStackTrace();
                } catch (JSONException e) {
                    instance = null;
                    e.printStackTrace();
                }
            }
        }

        return instance;
    }

    @Override
    protected File configFile() {
        return new File(profileName, "calib_storeProfiles.conf");
    }

    @Override
    protected String widthKey() {
        return "preview_width";
    }

    @Override
    protected String heightKey() {
        return "preview_height";
    }

    /**
     * Same walk as getResolution, but it writes "width" and "height" into resolution[0] and
     * resolution[1]. The array needs two elements and stays untouched when any level is missing.
     */
    public void getStoreResolution(String codec, String encodingMode, String standard, int[] resolution) {
        if (videoSettings != null) {
            JSONObject jsonObject = videoSettings.optJSONObject(codec);

            if (jsonObject != null) {
                jsonObject = jsonObject.optJSONObject(encodingMode);
                if (jsonObject != null) {
                    jsonObject = jsonObject.optJSONObject(standard);
                    if (jsonObject != null) {
                        resolution[0] = jsonObject.optInt("width");
                        resolution[1] = jsonObject.optInt("height");
                    }
                }
            }
        }
    }

    /**
     * Goes one step deeper than the resolution lookup, through quality_level and then the given
     * quality level. The result is 0 when any level or the bitrate is missing.
     */
    public int getStoreBitrate(String codec, String encodingMode, String standard, String storeQualityLevel) {
        int bitrate = 0;

        if (videoSettings != null) {
            JSONObject jsonObject = videoSettings.optJSONObject(codec);
            if (jsonObject != null) {
                jsonObject = jsonObject.optJSONObject(encodingMode);
                if (jsonObject != null) {
                    jsonObject = jsonObject.optJSONObject(standard);
                    if (jsonObject != null) {
                        jsonObject = jsonObject.optJSONObject("quality_level");
                        if (jsonObject != null) {
                            jsonObject = jsonObject.optJSONObject(storeQualityLevel);
                            if (jsonObject != null) {
                                bitrate = jsonObject.optInt("bitrate");
                            }
                        }
                    }
                }
            }
        }

        return bitrate;
    }
}
