/*
 * Runnable that calls play(2) on the SDK's shutterSound each time it runs.
 */
package com.ralvevia.dmngappsdklibrary.api;

class ShutterSoundTask implements Runnable {
	
	final DMNGAppSdk sdk;

	ShutterSoundTask(final DMNGAppSdk psdk) {
		
		this.sdk = psdk;
	}

	@Override
	public void run() {
		
		sdk.shutterSound.play(2);
	}
}
