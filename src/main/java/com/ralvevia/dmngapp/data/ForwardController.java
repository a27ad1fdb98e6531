/*
 * Relays every forward status callback from the SDK to whichever of three screens and the
 * forwarding service have registered, each held in its own slot. Registration fills or overwrites
 * a slot, and each callback null-checks every slot, so receivers that are missing are skipped.
 */
package com.ralvevia.dmngapp.data;

import android.app.Activity;
import android.app.Service;

import com.ralvevia.dmngapp.activities.Forward;
import com.ralvevia.dmngapp.activities.OnStop;
import com.ralvevia.dmngapp.activities.Queue;
import com.ralvevia.dmngapp.services.ForwardService;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.ForwardListener;
import com.ralvevia.dmngappsdklibrary.api.ForwardStatus;

import java.io.File;

/**
 * The class of forwarding process
 *
 */
public class ForwardController implements ForwardListener
{
	/**
	 * Slots stay set once filled, since this class offers no way to clear them.
	 */
	private Forward forwardActivity = null;
	private Queue queueActivity = null;
	private OnStop onStopActivity = null;
	private ForwardService forwardService = null;

	/**
	 * Passes the forward status to the registered activities and service
	 */
	@Override
	public void onForwardStatus(int id, File file, int code, ForwardStatus forwardStatus) {
		if(forwardActivity != null)
			forwardActivity.onForwardStatus(id, file, code, forwardStatus);

		if(queueActivity != null)
			queueActivity.onForwardStatus(id, file, code, forwardStatus);

		if(onStopActivity != null)
			onStopActivity.onForwardStatus(id, file, code, forwardStatus);

		if(forwardService != null)
			forwardService.onForwardStatus(id, file, code, forwardStatus);
	}

	/**
	 * The first matching type wins; an activity of any other type is logged as a warning and not
	 * stored.
	 */
	public void registerActivity(Activity activity)
	{
		if(activity instanceof Forward)
			forwardActivity = (Forward) activity;
		else if(activity instanceof Queue)
			queueActivity = (Queue) activity;
		else if (activity instanceof OnStop)
			onStopActivity = (OnStop) activity;
		else
			Logger.warn("ForwardController", "Unknown activity");
	}

	/**
	 * Registers the Service for class usage
	 * @param service The service to be used in the actual environment
	 */
	public void registerService(Service service)
	{
		// Any service other than ForwardService is ignored without a warning.
		if(service instanceof ForwardService)
			forwardService = (ForwardService) service;
	}
}
