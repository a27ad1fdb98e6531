package com.ralvevia.dmngappsdklibrary.api;

/**
 * The listener interface for receiving captured pcm data.
 */
public abstract interface PcmListener
{
	/**
	 * Called when pcm data captured
	 *
	 * @param data the data
	 * @param offset the offset
	 * @param length the length
	 * @param timestamp the timestamp of capture
	 */
	public void onPcmData(byte[] data, int offset, int length, long timestamp);
}
