package com.ralvevia.dmngappsdklibrary.api;

import java.io.File;

/**
 * The listener interface for receiving forward events.
 */
public interface ForwardListener {
	
	/**
	 * Called clip forward status changed
	 * @param type Video source type
	 * @param videoFile Video file
	 * @param percentComplete Current forwarding progress
	 * @param status Forward status code
	 */
	public void onForwardStatus(int type, 
								File videoFile, 
								int percentComplete, 
								ForwardStatus status);
}
