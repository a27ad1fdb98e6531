package com.ralvevia.dmngappsdklibrary.core2;

import com.ralvevia.dmngappsdklibrary.DMNGAppCoreSdk;
import com.ralvevia.dmngappsdklibrary.api.PcmListener;
import com.ralvevia.dmngappsdklibrary.toolbox.PcmInfo;

/**
 * The Class AudioCapture.
 */
public class AudioCapture {
	
	/** The core sdk object. */		
	private DMNGAppCoreSdk core = null;

	/** The pcm listener. */
	PcmListener listener = null;
	
	/** The peak level. */
	int peakLevel = 0;
	
	/** The is measuring. */
	boolean measuring = false;

	/** The startup time. */
	long startTime = 0;
	
	/** The time offset. */
	long timeOffset = 0;
	
	/** The audio recorder thread. */
	private RecordingThread recorder;

	/**
	 * Instantiates a new audio capture.
	 *
	 * @param sdk the core sdk object
	 */
	public AudioCapture(DMNGAppCoreSdk sdk) {
		core = sdk;
	}
	
	/**
	 * Pass captured data to DMNGAppCoreSdk.
	 *
	 * @param pcm the pcm data object
	 */
	void dispatchPcm(PcmInfo pcm) {
		if (core != null)
			core.pushPcm(pcm);
	}
	
	/**
	 * Start capturing.
	 *
	 * @param source the audio source type
	 * @return the capture status
	 */
	public int start(int source) {
		// Stopping first guarantees at most one recording thread; stop() waits for the old thread
		// to end.
		if (recorder != null)
			stop();
		// Zeroing startTime makes the new thread re-anchor its timestamp offset on its first
		// successful timestamp.
		startTime = 0;
		timeOffset = 0;

		// Start recording thread
		recorder = new RecordingThread(this, source);
		recorder.startThread();
		return 0;
	}

	/**
	 * Stop capturing.
	 */
	public void stop() {
		// Clearing measuring means the next takePeakLevel call must re-enable measurement.
		measuring = false;
		peakLevel = 0;
		// Stop recording thread
		if (recorder != null) {
			recorder.stopThread();
			recorder = null;
		}
	}
	
	/**
	 * Return peak audio level since previous call.
	 *
	 * @return the audio level
	 */
	public int [] takePeakLevel() {
		// Without a recorder this returns {0} and leaves measuring off.
		int [] level = {0};
		if (recorder != null) {
			// The first call only turns measuring on, so it returns 0; later calls return the peak
			// since the previous call.
			if (!measuring) {
				measuring = true;
			}
			level[0] = peakLevel;
			peakLevel = 0;
		}
		return level;
	}
}
