package com.ralvevia.dmngapp.data;

import android.app.Activity;
import android.net.NetworkInfo;

import com.ralvevia.dmngapp.activities.Forward;
import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.activities.Queue;
import com.ralvevia.dmngapp.activities.Splashscreen;

/**
 * The class for network status
 *
 */
public class NetworkStateController
{
	/**
	 * Unlike the other controllers, receivers here can be dropped again through
	 * unregisterActivity.
	 */
	private static NetworkStateController instance = null;

	Splashscreen splashScreen = null;
	Main main = null;
	Forward forward = null;
	Queue queue = null;

	/**
	 * Returns the actual instance
	 * @return The actual instance
	 */
	public static synchronized NetworkStateController getInstance()
	{
		// synchronized, so concurrent first calls cannot create two instances.
		if (instance == null)
			instance = new NetworkStateController();

		return instance;
	}

	/**
	 * Registers the activities for class usage
	 * @param activity The activity to be used in the actual environment
	 */
	public void registerActivity(Activity activity)
	{
		// Other activity types are ignored without a log. A later activity of the same type
		// replaces the earlier one.
		if (activity instanceof Splashscreen)
			splashScreen = (Splashscreen) activity;
		else if (activity instanceof Main)
			main = (Main) activity;
		else if (activity instanceof Forward)
			forward = (Forward) activity;
		else if (activity instanceof Queue)
			queue = (Queue) activity;
	}

	/**
	 * Notifies the network state change to the related activities
	 * @param networkInfo New network informations
	 */
	public void onNetworkChanged(NetworkInfo networkInfo)
	{
		// Receivers are notified in this order; unregistered ones are skipped.
		if(splashScreen != null)
			splashScreen.onNetworkConnected(networkInfo);

		if(main != null)
			main.onNetworkConnected(networkInfo);

		if(forward != null)
			forward.onNetworkConnected(networkInfo);

		if(queue != null)
			queue.onNetworkConnected(networkInfo);
	}

	/**
	 * Notifies the network disconnect to the related activities
	 */
	public void notifyDisconnected()
	{
		if(splashScreen != null)
			splashScreen.onNetworkDisconnected();

		if(main != null)
			main.onNetworkDisconnected();

		if(forward != null)
			forward.onNetworkDisconnected();

		if(queue != null)
			queue.onNetworkDisconnected();
	}

	/**
	 * Unregisters the Activity if not used
	 * @param activity The activity no longer used in the actual environment
	 */
	public void unregisterActivity(Activity activity)
	{
		// Clears by type, not by identity. Unregistering any Main drops whichever Main is
		// currently held.
		if(activity instanceof Splashscreen)
			splashScreen = null;
		else if (activity instanceof Main)
			main = null;
		else if (activity instanceof Forward)
			forward = null;
		else if (activity instanceof Queue)
			queue = null;
	}
}
