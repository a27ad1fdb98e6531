package com.ralvevia.dmngappsdklibrary.api;

import java.io.File;

/**
 * The listener interface for receiving recording events.
 */
public interface RecordListener {

	/**
	 * Called when video file saved
	 * @param type Video source type
	 * @param videoFile Video file
	 */
	public void onFileSaved(int type, File videoFile);
	
	/**
	 * Called when recording state changed
	 * @param isRecording true if recording started
	 */
	public void onRecordingState(boolean isRecording);
}
