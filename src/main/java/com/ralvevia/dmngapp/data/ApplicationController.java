/*
 * Fans each SDK callback out to the app screens and the forwarding service that have registered
 * themselves. Each screen type has one reference slot, filled by registerActivity or
 * registerService, and each callback null-checks every slot it serves. A callback that arrives
 * before the matching screen registers is simply not delivered to it. Different callbacks reach
 * different subsets of listeners, always in the fixed order written in each method.
 */
package com.ralvevia.dmngapp.data;

import android.app.Activity;
import android.app.Service;

import com.ralvevia.dmngapp.activities.About;
import com.ralvevia.dmngapp.activities.AddConnection;
import com.ralvevia.dmngapp.activities.Connections;
import com.ralvevia.dmngapp.activities.Forward;
import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.activities.OnStop;
import com.ralvevia.dmngapp.activities.Queue;
import com.ralvevia.dmngapp.activities.Settings;
import com.ralvevia.dmngapp.activities.Splashscreen;
import com.ralvevia.dmngapp.services.ForwardService;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.SdkListener;

import org.json.JSONObject;

/**
 * The class of the whole application
 *
 */
public class ApplicationController implements SdkListener
{
	/**
	 * One slot per screen type: registering another instance of the same type overwrites the
	 * previous one, and nothing in this class clears a slot again.
	 */
	private Splashscreen splashScreen = null;
	private Main main = null;
	private Forward forward = null;
	private Settings settings = null;
	private Connections connections = null;
	private AddConnection addConnection = null;
	private About about = null;
	private OnStop onStop = null;
	private Queue queue = null;
	private ForwardService forwardService = null;

	/**
	 * Notifies the registered activities and service of a status change
	 */
	@Override
	public void onStatusChanged() {
		// The status change reaches every slot, so up to ten receivers in this order; Settings and
		// About receive it under their own method names.
		Logger.info("ApplicationController", "onStatusChanged");
		if (splashScreen != null)
			splashScreen.onStatusChanged();

		if (main != null)
			main.onStatusChanged();

		if (forward != null)
			forward.onStatusChanged();

		if (queue != null)
			queue.onStatusChanged();

		if (settings != null)
			settings.onConnectionStatusChanged();

		if (connections != null)
			connections.onStatusChanged();

		if (addConnection != null)
			addConnection.onStatusChanged();

		if (about != null)
			about.onSdkStatusChanged();

		if (onStop != null)
			onStop.onStatusChanged();

		if (forwardService != null)
			forwardService.onStatusChanged();
	}

	/**
	 * Forwards the add config server result
	 */
	@Override
	public void onAddConfigServerResult(int id) {
		// Only AddConnection handles this result; with no AddConnection registered it is logged
		// and then lost.
		Logger.info("ApplicationController", "addConfigServerResultCallback");
		if (addConnection != null)
			addConnection.onAddConfigServerResult(id);
	}

	/**
	 * Only Main receives the connection info, as stream events. It is dropped when no Main is registered.
	 */
	@Override
	public void onConnectionInfo(int id, int err, String type, JSONObject result) {
		if(main != null)
			main.onStreamEvent(id, err, type, result);
	}

	/**
	 * Forwards the set config result
	 */
	@Override
	public void onSetConfigResult(int id, String message) {
		// Both Connections and AddConnection receive the same id and message, so either screen can
		// react to a set config request.
		Logger.info("ApplicationController", "setConfigResultCallback");
		if(connections != null)
			connections.onSetConfigResult(id, message);

		if(addConnection != null)
			addConnection.onSetConfigResult(id, message);
	}

	/**
	 * Forwards the get config result
	 */
	@Override
	public void onGetConfigResult(int id, JSONObject description) {
		// Connections and the splash screen both receive the configuration description, which lets
		// the splash screen read it at startup.
		Logger.info("ApplicationController", "getConfigResultCallback");
		if(connections != null)
			connections.onGetConfigResult(id, description);

		if(splashScreen != null)
			splashScreen.onGetConfigResult(id, description);
	}

	/**
	 * Forwards the record space information
	 */
	@Override
	public void onRecordSpaceInfo(long usedSpaceMb, int freeSpacePercent, String freeTimePretty) {
		Logger.info("ApplicationController", "onRecordSpaceInfo - freeMemMb: " + usedSpaceMb + " - freeMemPercent: " + freeSpacePercent + " - timeInfo: " + freeTimePretty);
		// Only Main shows recording progress; the values are passed on unchanged.
		if (main != null)
			main.onRecordingProgress(usedSpaceMb, freeSpacePercent, freeTimePretty);
	}

	
	/**
	 * Registers the Activity for class usage
	 * @param activity The activity to be used in the actual environment
	 */
	public void registerActivity(Activity activity)
	{
		// Checks run in order and the first matching type wins, so an activity fills only one
		// slot; an unmatched activity is logged as a warning and ignored.
		if (activity instanceof Splashscreen)
			splashScreen = (Splashscreen) activity;
		else if (activity instanceof Main)
			main = (Main) activity;
		else if (activity instanceof Forward)
			forward = (Forward) activity;
		else if(activity instanceof Queue)
			queue = (Queue) activity;
		else if(activity instanceof Settings)
			settings = (Settings) activity;
		else if(activity instanceof Connections)
			connections = (Connections) activity;
		else if(activity instanceof AddConnection)
			addConnection = (AddConnection) activity;
		else if(activity instanceof About)
			about = (About) activity;
		else if(activity instanceof OnStop)
			onStop = (OnStop) activity;
		else
			Logger.warn("ApplicationController", "Unknown activity");
	}
	
	/**
	 * Registers the Service for class usage
	 * @param service The service to be used in the actual environment
	 */
	public void registerService(Service service)
	{
	    // Only a ForwardService is stored; any other service is ignored without a log entry.
	    if(service instanceof ForwardService)
        {
        	Logger.info("ForwardService", "service added");
	        forwardService = (ForwardService) service;
        }
	}

	/**
	 * Forwards the time info message
	 * @param message Time info message
	 */
	@Override
	public void onTimeInfo(String message) {
		// Time info goes to Main and OnStop, the two screens that display it.
		if (main != null)
			main.onTimeInfoCallback(message);

		if (onStop != null)
			onStop.onTimeInfo(message);
	}

	@Override
	public void onMessageInfo(String id, JSONObject response, String error) {
		if (splashScreen != null)
			splashScreen.onMessageInfo(id, response, error);

		// Main receives message info under its file event handler, while the others use
		// onMessageInfo.
		if (main != null)
			main.onFileEvent(id, response, error);

		if (onStop != null)
			onStop.onMessageInfo(id, response, error);

		if(queue != null)
			queue.onMessageInfo(id, response, error);

		if (forwardService != null)
			forwardService.onMessageInfo(id, response, error);
	}

	@Override
	public void onRemoveConfigServerResult(int id) {
		// Only AddConnection handles removal results.
		if(addConnection != null)
			addConnection.onRemoveConfigServerResult(id);
	}

	@Override
	public void onReloadConfigResult(int id) {
		// Reload results go to Connections and Settings, each of which may be registered or
		// absent.
		Logger.info("ApplicationController", "reloadConfigResultCallback");
		if(connections != null)
			connections.onReloadConfigResult(id);

		if (settings != null)
			settings.onReloadConfigResult(id);
	}

}
