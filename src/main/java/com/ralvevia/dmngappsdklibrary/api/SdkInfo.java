package com.ralvevia.dmngappsdklibrary.api;

import com.ralvevia.dmngappsdklibrary.config.ObjectConfiguration;
import com.ralvevia.dmngappsdklibrary.config.StreamOptions;

import java.util.List;

/**
 * The Class SdkInfo.
 */
public class SdkInfo {
	
	/**
	 * Both getFileList overloads read StreamOptions but return different lists; the two-argument
	 * form depends on model and serial number.
	 */
	public static List getFileList() {
		return StreamOptions.getInstance().getVideoEncodingModes();
	}

	public static List getFileList(String model, String serialNumber) {
		return StreamOptions.getInstance().getStoreResolution(model, serialNumber);
	}

	public static List getStreamList() {
		return StreamOptions.getInstance().getVideoStandards();
	}

	public static List getRecordList() {
		return StreamOptions.getInstance().getChannelProfiles();
	}
	
	/**
	 * Every getter here reads the shared singleton at call time, so results follow later
	 * configuration changes and nothing is cached in this class.
	 */
	public static boolean isConnected() {
		return ObjectConfiguration.getInstance().isBondingModeEnabled();
	}
	
	public static boolean isLive() {
		return ObjectConfiguration.getInstance().isAutoRecordEnabled();
	}
	
    /**
	 * Get Server Address
	 */
	public static String getServerAddress() {
		String value = ObjectConfiguration.getInstance().getMediaPath();
		return value;
	}	

    /**
	 * Get Session id
	 */
	public static String getSessionId(){
		String value = ObjectConfiguration.getInstance().getVideoStandard();
		return value;
	}
	
	
    /**
	 * Get Bitrate
	 */
	public static int getBitrate(){
		int value = ObjectConfiguration.getInstance().getDelay();
		return value;
	}

    /**
	 * Get Stream URL
	 */
	public static String getStreamUrl(){
		String value = ObjectConfiguration.getInstance().getVideoEncodingMode();
		return value;
	}

    /**
	 * Get Frame Rate
	 */
	public static int getFrameRate(){
		int value = ObjectConfiguration.getInstance().getVideoBitrateControl();
		return value;
	}
	
	
    /**
	 * Get User name
	 */
	public static String getUserName(){
		String value = ObjectConfiguration.getInstance().getStoreVideoResolution();
		return value;
	
	}
	
    /**
	 * Get Device Name
	 */
	public static String getDeviceName(){
		String value = ObjectConfiguration.getInstance().getStoreVideoEncodingMode();
		return value;
	
	}
	
    /**
	 * Get Firmware Version
	 */
	public static String getFirmwareVersion(){
		String value = ObjectConfiguration.getInstance().getServerProfileID();
		return value;
	
	}
	
    /**
	 * Get Serial Number
	 */
	public static String getSerialNumber(){
		String value = ObjectConfiguration.getInstance().getIpAddress();	
		return value;
	
	}

	/**
	 * Get model name
	 */	
	public static String getModelName(){
		String value = ObjectConfiguration.getInstance().getDeviceIdentifier();
		return value;
	
	}	
}
