package com.ralvevia.dmngapp.data;

import android.app.Activity;

import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.RecordListener;

import java.io.File;

/**
 * The camera of the smart phone
 *
 */
public class CameraController implements RecordListener
{
	private Main mainActivity = null;
	
	/**
	 * Called when autofocus ended
	 * @param onOff The autofocus result
	 */
	@Override
	public void onAutoFocus(boolean onOff) {
		// The autofocus result is dropped when no Main is registered.
		Logger.info("CameraController", "onAutofocusEndCallback");
		if (mainActivity != null)
			mainActivity.onAutofocusResult(onOff);
	}

	/**
	 * Called when a snapshot ended
	 * @param resultCode The result code
	 * @param file The snapshot file
	 */
	@Override
	public void onFileSaved(int resultCode, File file) {
		// The snapshot result and file are dropped when no Main is registered.
		Logger.info("CameraController", "onSnapshotEnd");
		if (mainActivity != null)
			mainActivity.onSnapshotEnd(resultCode, file);
	}
	
	/**
	 * Registers the Activity for class usage
	 * @param activity The activity to be used in the actual environment
	 */
	public void registerActivity(Activity activity)
	{
		// Only Main is kept. Others are ignored silently, and a later Main replaces the earlier
		// one.
		if(activity instanceof Main)
			mainActivity = (Main) activity;
	}
}
