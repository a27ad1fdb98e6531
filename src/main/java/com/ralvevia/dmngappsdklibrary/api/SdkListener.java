package com.ralvevia.dmngappsdklibrary.api;

import org.json.JSONObject;

/**
 * The listener interface for receiving sdk events.
 */
public interface SdkListener {

	/** 
	 * Called when engine state changed
	 * @param state The engine state
	 */
	public void onStateChanged(int state);
	
	/** 
	 * Called when global error ocurred
	 * @param module The source module
	 * @param code The error code
	 * @param message The error message
	 */
	public void onError(int module, int code, String message, JSONObject data);
	
	/** 
	 * Called when simple notify message arrived
	 * @param code The message code
	 * @param message The message text
	 */
	public void onMessage(int code, String message);
	
	/** 
	 * Called when asynchronous notify message arrived
	 * @param module The source module
	 * @param data The event data
	 */
	public void onEvent(int module, JSONObject data);
	
	/** 
	 * Called when operation progress changed (store files, etc)
	 * @param completed Current total complete
	 * @param total Total items count
	 * @param file File name
	 */
	public void onProgress(long completed, int total, String file);
	
	/** 
	 * Called when warning message from DMNG received
	 * @param message Warning message
	 */
	public void onWarning(String message);
	
	/**
	 * Called when Response received
	 */
	public void onResponse(String method, JSONObject data, String status);
	
	/**
	 * Called when network connection changed
	 */
	public void onConnectionChanged(int state);
	
	/**
	 * Called when recording state changed
	 */
	public void onRecordingChanged(int state);
	
	/**
	 * Called when operation stopped
	 */
	public void onStopped();	
}
