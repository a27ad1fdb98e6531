/*
 * Relays each method result received through MethodResultReceiver straight to
 * DMNGAppSdk.handleConfigAck, passing type, id and JSON payload unchanged; the Handler is only
 * handed to the superclass.
 */
package com.ralvevia.dmngappsdklibrary.api;

import android.os.Handler;

import com.ralvevia.dmngappsdklibrary.callback.MethodResultReceiver;

import org.json.JSONObject;

class MethodResultForwarder extends MethodResultReceiver {

	final DMNGAppSdk sdk;

	MethodResultForwarder(final DMNGAppSdk psdk,
			              final Handler handler) {
		super(handler);
		this.sdk = psdk;
	}

	@Override
	public void onMethodResult(final String ralveviaType,
			                   final String ralveviaId,
			                   final JSONObject jsonObject) {
		sdk.handleConfigAck(ralveviaType, ralveviaId, jsonObject);
	}
}
