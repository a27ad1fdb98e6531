/*
 * Base for the calibration profile singletons. The constructor reads one JSON file named by the
 * subclass and keeps its "video", "audio" and "standard" objects, and the lookup methods walk
 * those objects by the keys passed in. A subclass supplies the file through configFile and the
 * width and height key names used by getResolution. Lookups return 0 or null, or leave the output
 * untouched, when any level of the path is missing.
 */
package com.ralvevia.dmngappsdklibrary.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProfileConfig {
    protected String profileName;
    protected JSONObject audioSettings = null;
    protected JSONObject videoSettings = null;
    protected JSONObject standardSettings = null;

    /**
     * profileName must be set before configFile() runs, because the subclass builds the file path
     * from it. configFile is called before the subclass constructor body has run, so it may rely
     * only on fields of this class.
     */
    protected ProfileConfig(String path) throws IOException, JSONException {
        profileName = path;

        File calibFilename = configFile();

        InputStream is = new FileInputStream(calibFilename);
        byte[] buffer;
        try {
            // The file is read into one buffer sized by available(), and the stream is closed even
            // when reading throws.
            buffer = new byte[is.available()];
            is.read(buffer);
        } finally {
            is.close();
        }

        JSONObject jsonObject = null;

        // An invalid file throws JSONException out of the constructor; a missing section leaves
        // the matching field null.
        jsonObject = new JSONObject(new String(buffer));
        if (jsonObject != null) {
            videoSettings = jsonObject.optJSONObject("video");
            audioSettings = jsonObject.optJSONObject("audio");
            standardSettings = jsonObject.optJSONObject("standard");
        }
    }

    protected abstract File configFile();

    protected abstract String widthKey();

    protected abstract String heightKey();

    /**
     * resolution must have at least two elements. Index 0 gets the width and index 1 the height
     * from video, then codec, then encodingMode, then standard. A missing level leaves both
     * elements untouched, so any values the caller preset survive.
     */
    public void getResolution(String codec, String encodingMode, String standard, int[] resolution) {
        if (videoSettings != null) {
            JSONObject jsonObject = videoSettings.optJSONObject(codec);

            if (jsonObject != null) {
                jsonObject = jsonObject.optJSONObject(encodingMode);
                if (jsonObject != null) {
                    jsonObject = jsonObject.optJSONObject(standard);
                    if (jsonObject != null) {
                        resolution[0] = jsonObject.optInt(widthKey());
                        resolution[1] = jsonObject.optInt(heightKey());
                    }
                }
            }
        }
    }

    public int getFps(String standard) {
        int fps = 0;

        if (standardSettings != null) {
            JSONObject jsonObject = standardSettings.optJSONObject(standard);
            if (jsonObject != null) {
                fps = jsonObject.optInt("fps_num", 0);
            }
        }
        return fps;
    }

    public String getAntibanding(String standard) {
        String mode = null;

        if (standardSettings != null) {
            JSONObject jsonObject = standardSettings.optJSONObject(standard);
            if (jsonObject != null) {
                // Only the two listed camera_freq values are mapped; anything else, or a missing
                // entry, returns null.
                String antibanding = jsonObject.optString("camera_freq", null);
                if (antibanding != null && antibanding.equals("ANTIBANDING_50HZ")) {
                    mode = "50hz";
                } else if (antibanding != null && antibanding.equals("ANTIBANDING_60HZ")) {
                    mode = "60hz";
                }
            }
        }

        return mode;
    }

    public int getBitrate(String audioQualityLevel) {
        int bitrate = 0;

        if (audioSettings != null) {
            JSONObject jsonObject = audioSettings.optJSONObject("quality_level");
            if (jsonObject != null) {
                jsonObject = jsonObject.optJSONObject(audioQualityLevel);
                if (jsonObject != null) {
                    bitrate = jsonObject.optInt("bitrate");
                }
            }
        }
        return bitrate;
    }

    public int getBitsPerSample() {
        return audioSettings != null ? audioSettings.optInt("bits_per_sample") : 0;
    }
}
