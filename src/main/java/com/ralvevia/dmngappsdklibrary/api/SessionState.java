package com.ralvevia.dmngappsdklibrary.api;

/**
 * The Enum SessionState.
 */
public enum SessionState {
	
	/** The idle. */
	IDLE,
	
	/** The initializing. */
	INITIALIZING,
	
	/** The initialized. */
	INITIALIZED,
	
	/** The uninitializing. */
	UNINITIALIZING,
	
	/** The starting. */
	STARTING,
	
	/** The started. */
	STARTED,
	
	/** The ready. */
	READY,
	
	/** The stopping. */
	STOPPING,
	
	/** The preview starting. */
	PREVIEW_STARTING,
	
	/** The preview started. */
	PREVIEW_STARTED,
	
	/** The connecting. */
	CONNECTING,
	
	/** The disconnecting. */
	DISCONNECTING,
	
	/** The connected. */
	CONNECTED,
	
	/** The configuring. */
	CONFIGURING,
	
	/** The live ready. */
	LIVE_READY,
	
	/** The testing bandwidth. */
	TESTING_BANDWIDTH,
	
	/** The live starting. */
	LIVE_STARTING,
	
	/** The living. */
	LIVING,
	
	/** The live stopping. */
	LIVE_STOPPING,
	
	/** The forward starting. */
	FORWARD_STARTING,
	
	/** The forwarding. */
	FORWARDING,
	
	/** The forward stopping. */
	FORWARD_STOPPING,
	
	/** The record starting. */
	RECORD_STARTING,
	
	/** The recording. */
	RECORDING,
	
	/** The record stopping. */
	RECORD_STOPPING
}
