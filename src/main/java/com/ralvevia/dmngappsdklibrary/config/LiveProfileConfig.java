/*
 * Singleton for the live calibration profile: it reads calib_liveProfiles.conf from the directory
 * given on first use and answers getResolution through the preview_width and preview_height keys.
 */
package com.ralvevia.dmngappsdklibrary.config;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

public class LiveProfileConfig extends ProfileConfig {
    private static Object lock = new Object();
    private static LiveProfileConfig instance = null;

    protected LiveProfileConfig(String path) throws IOException, JSONException {
        super(path);
    }

    /**
     * The path counts only until an instance is built and is ignored afterwards. A read or parse
     * failure prints the trace and returns null, so the next call tries again.
     */
    public static LiveProfileConfig getInstance(String path) {
        synchronized (lock) {
            if (instance == null) {
                try {
                    instance = new LiveProfileConfig(path);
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
        return new File(profileName, "calib_liveProfiles.conf");
    }

    @Override
    protected String widthKey() {
        return "preview_width";
    }

    @Override
    protected String heightKey() {
        return "preview_height";
    }
}
