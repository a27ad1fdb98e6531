package com.ralvevia.dmngappsdklibrary.api;

import org.json.JSONObject;

/**
 * The listener interface for receiving sdk events.
 */
public interface SdkListener {

	/** 
	 * Called when an add-config-server request is answered
	 * @param result The core's result code
	 */
	public void onAddConfigServerResult(int result);
	
	/** 
	 * Called when the core reports the connection's links
	 * @param nbWifiLinks The number of Wi-Fi links
	 * @param nbCellularLinks The number of cellular links
	 * @param networkQuality The network quality
	 * @param extendedInfo The whole connection info
	 */
	public void onConnectionInfo(int nbWifiLinks, int nbCellularLinks, String networkQuality, JSONObject extendedInfo);
	
	/** 
	 * Called when a set-config request is answered
	 * @param result The core's result code
	 * @param item The item set
	 */
	public void onSetConfigResult(int result, String item);
	
	/** 
	 * Called when a get-config request is answered
	 * @param result The core's result code
	 * @param values The values read
	 */
	public void onGetConfigResult(int result, JSONObject values);
	
	/** 
	 * Called with the space used and left for recording
	 * @param usedSpaceMb The space used, in MB
	 * @param freeSpacePercent The free space, in percent
	 * @param freeTime The recording time left
	 */
	public void onRecordSpaceInfo(long usedSpaceMb, int freeSpacePercent, String freeTime);
	
	/** 
	 * Called with the running time of a live or a record
	 * @param time The running time
	 */
	public void onTimeInfo(String time);
	
	/**
	 * Called when the core sends a message
	 */
	public void onMessageInfo(String id, JSONObject params, String level);
	
	/**
	 * Called when a remove-config-server request is answered
	 */
	public void onRemoveConfigServerResult(int result);
	
	/**
	 * Called when a reload-config request is answered
	 */
	public void onReloadConfigResult(int result);
	
	/**
	 * Called when the state or the status changed
	 */
	public void onStatusChanged();	
}
