package com.ralvevia.dmngapp.data;

import android.app.Activity;

import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngappsdklibrary.api.PcmListener;

/**
 * The class for managing stream data from Main Activity
 *
 */
public class MainStreamController implements PcmListener
{
	private Main mainActivity = null;
	
	/**
	 * Called on each PCM data result; the data is ignored
	 * @param data raw PCM data
	 * @param dataBytes Number of bytes in raw data
	 * @param sampleRate Sample rate of PCM data
	 * @param channels Number of channels
	 */
	@Override
	public void onPcmData(byte[] data, int dataBytes, int sampleRate, long channels)
	{
	}
	
	/**
	 * Registers the Activity for class usage
	 * @param activity The activity to be used in the actual environment
	 */
	public void registerActivity(Activity activity)
	{
		// Only a Main activity is kept. Others are ignored silently, and a later Main replaces the
		// earlier one.
		if (activity instanceof Main)
			mainActivity = (Main) activity;
	}
}
