package com.ralvevia.dmngappsdklibrary.api;

import com.ralvevia.dmngappsdklibrary.config.ObjectConfiguration;
import com.ralvevia.dmngappsdklibrary.config.StreamOptions;

import java.util.List;

/**
 * The Class SdkInfo.
 */
public class SdkInfo {
	
	/**
	 * The lists are read from StreamOptions; the store resolutions depend on the camera and the
	 * encoding mode.
	 */
	public static List getVideoEncodingModes() {
		return StreamOptions.getInstance().getVideoEncodingModes();
	}

	public static List getStoreResolution(String cameraSwitch, String encodingMode) {
		return StreamOptions.getInstance().getStoreResolution(cameraSwitch, encodingMode);
	}

	public static List getVideoStandards() {
		return StreamOptions.getInstance().getVideoStandards();
	}

	public static List getChannelProfiles() {
		return StreamOptions.getInstance().getChannelProfiles();
	}
	
	/**
	 * Every getter here reads the shared singleton at call time, so results follow later
	 * configuration changes and nothing is cached in this class.
	 */
	public static boolean isBondingModeEnabled() {
		return ObjectConfiguration.getInstance().isBondingModeEnabled();
	}
	
	public static boolean isAutoRecordEnabled() {
		return ObjectConfiguration.getInstance().isAutoRecordEnabled();
	}
	
    /**
	 * Get Media Path
	 */
	public static String getMediaPath() {
		String value = ObjectConfiguration.getInstance().getMediaPath();
		return value;
	}	

    /**
	 * Get Video Standard
	 */
	public static String getVideoStandard(){
		String value = ObjectConfiguration.getInstance().getVideoStandard();
		return value;
	}
	
	
    /**
	 * Get Delay
	 */
	public static int getDelay(){
		int value = ObjectConfiguration.getInstance().getDelay();
		return value;
	}

    /**
	 * Get Video Encoding Mode
	 */
	public static String getVideoEncodingMode(){
		String value = ObjectConfiguration.getInstance().getVideoEncodingMode();
		return value;
	}

    /**
	 * Get Video Bitrate Control
	 */
	public static int getVideoBitrateControl(){
		int value = ObjectConfiguration.getInstance().getVideoBitrateControl();
		return value;
	}
	
	
    /**
	 * Get Store Video Resolution
	 */
	public static String getStoreVideoResolution(){
		String value = ObjectConfiguration.getInstance().getStoreVideoResolution();
		return value;
	
	}
	
    /**
	 * Get Store Video Encoding Mode
	 */
	public static String getStoreVideoEncodingMode(){
		String value = ObjectConfiguration.getInstance().getStoreVideoEncodingMode();
		return value;
	
	}
	
    /**
	 * Get Server Profile ID
	 */
	public static String getServerProfileID(){
		String value = ObjectConfiguration.getInstance().getServerProfileID();
		return value;
	
	}
	
    /**
	 * Get IP Address
	 */
	public static String getIpAddress(){
		String value = ObjectConfiguration.getInstance().getIpAddress();	
		return value;
	
	}

	/**
	 * Get Device Identifier
	 */	
	public static String getDeviceIdentifier(){
		String value = ObjectConfiguration.getInstance().getDeviceIdentifier();
		return value;
	
	}	
}
