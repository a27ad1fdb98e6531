package com.ralvevia.dmngappsdklibrary.api;

import java.io.File;

/**
 * The listener interface for receiving recording events.
 */
public interface RecordListener {

	/**
	 * Called when a snapshot is saved
	 * @param result 0 when saved, -1 on failure
	 * @param file Snapshot file
	 */
	public void onFileSaved(int result, File file);
	
	/**
	 * Called when an autofocus attempt ends
	 * @param focused true if the focus was reached
	 */
	public void onAutoFocus(boolean focused);
}
