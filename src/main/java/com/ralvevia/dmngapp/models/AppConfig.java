/*
 * Snapshots the current device settings from SdkInfo into public fields that the rest of the app
 * reads directly. The constructor calls loadConfig, so a new instance is already filled. Calling
 * loadConfig again replaces every field with fresh values, including new list objects. Each value
 * is logged under the tag "Config" as it is read, except the encoding mode and the store flag.
 * Store resolutions are reduced to those that both the back and front queries return.
 */
package com.ralvevia.dmngapp.models;

import android.content.Context;

import com.ralvevia.dmngapp.utils.DeviceListItem;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    public int liveProfileLatency;
    public String videoEncodingMode;
    public String storeProfileVideoResolution;
    public DeviceListItem profileMode;
    public List<String> videoEncodingModeEntries;
    public List<String> storeProfileVideoResolutionEntries;
    public String serverProfileIpAddress;
    public int videoCappedBitrate;
    public Boolean storeProfileFlag;
    public String videoFramerate;
    public List<String> videoFramerateEntries;
    private Context context;

    public AppConfig(Context context) {
        this.context = context;
        loadConfig();
    }

    public void loadConfig() {
        serverProfileIpAddress = SdkInfo.getIpAddress();
        Logger.log("Config", "serverProfileIpAddress: " + serverProfileIpAddress);

        liveProfileLatency = SdkInfo.getDelay();
        Logger.log("Config", "liveProfileLatency: " + liveProfileLatency);

        videoFramerate = SdkInfo.getVideoStandard();
        Logger.log("Config", "videoFramerate: " + videoFramerate);

        videoFramerateEntries = SdkInfo.getVideoStandards();
        for (int i = 0; i < videoFramerateEntries.size(); i++) {
            Logger.log("Config", "videoFramerateEntries " + i + ": " + videoFramerateEntries.get(i));
        }

        videoEncodingMode = SdkInfo.getVideoEncodingMode();

        videoEncodingModeEntries = SdkInfo.getVideoEncodingModes();
        for (int i = 0; i < videoEncodingModeEntries.size(); i++) {
            Logger.log("Config", "videoEncodingModeEntries " + i + ": " + videoEncodingModeEntries.get(i));
        }

        videoCappedBitrate = SdkInfo.getVideoBitrateControl();
        Logger.log("Config", "videoCappedBitrate: " + videoCappedBitrate);

        storeProfileFlag = SdkInfo.isBondingModeEnabled();
        storeProfileVideoResolution = SdkInfo.getStoreVideoResolution();
        Logger.log("Config", "storeProfileVideoResolution: " + storeProfileVideoResolution);

        // A new list is built on every load, so callers holding the previous list do not see it
        // change.
        storeProfileVideoResolutionEntries = new ArrayList<>();
        // Both queries pass the same aspect ratio, so only 16:9 resolutions can end up in the
        // entries.
        List<String> storeProfileVideoResolutionEntriesBackOnly = SdkInfo.getStoreResolution("backOnly", "16:9");
        List<String> storeProfileVideoResolutionEntriesFrontOnly = SdkInfo.getStoreResolution("frontOnly", "16:9");
        Logger.log("Config", "storeProfileVideoResolutionEntriesBackOnly: " + storeProfileVideoResolutionEntriesBackOnly);
        Logger.log("Config", "storeProfileVideoResolutionEntriesFrontOnly: " + storeProfileVideoResolutionEntriesFrontOnly);
        // Keep only the resolutions present in both lists
        for (int i = 0; i < storeProfileVideoResolutionEntriesBackOnly.size(); i++) {
            // Order follows the back list, and duplicates in it are kept. For example, back [A, B,
            // C] and front [C, A] give [A, C].
            if (storeProfileVideoResolutionEntriesFrontOnly.contains(storeProfileVideoResolutionEntriesBackOnly.get(i))) {
                storeProfileVideoResolutionEntries.add(storeProfileVideoResolutionEntriesBackOnly.get(i));
            }
        }

        // profileMode is not read from the SDK; every load resets it to NONE.
        profileMode = DeviceListItem.NONE;
    }

    public int getLiveProfileLatency() {
        return liveProfileLatency;
    }

    public int getVideoCappedBitrate() {
        return videoCappedBitrate;
    }
}
