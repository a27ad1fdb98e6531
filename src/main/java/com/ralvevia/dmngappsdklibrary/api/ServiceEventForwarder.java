/*
 * Relays each service event received through ServiceEventReceiver straight to
 * DMNGAppSdk.handleServiceMessage, passing type, id and JSON payload unchanged; the Handler is
 * only handed to the superclass.
 */
package com.ralvevia.dmngappsdklibrary.api;

import android.os.Handler;

import com.ralvevia.dmngappsdklibrary.callback.ServiceEventReceiver;

import org.json.JSONObject;

class ServiceEventForwarder extends ServiceEventReceiver {
	
	final DMNGAppSdk sdk;

	ServiceEventForwarder(final DMNGAppSdk psdk,
			              final Handler handler) {
		super(handler);
		this.sdk = psdk;
	}
	
	@Override
	public void onServiceEvent(final String ralveviaType,
			                   final String ralveviaId,
			                   final JSONObject jsonObject) {
		sdk.handleServiceMessage(ralveviaType, ralveviaId, jsonObject);
	}
}
