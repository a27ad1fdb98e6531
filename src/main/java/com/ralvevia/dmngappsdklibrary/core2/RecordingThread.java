package com.ralvevia.dmngappsdklibrary.core2;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTimestamp;
import android.os.Build;

import java.util.Arrays;

import com.ralvevia.dmngappsdklibrary.toolbox.PcmInfo;

/**
 * The Class RecordingThread.
 */
class RecordingThread implements Runnable {
	
	/** The owning capture object. */
	final AudioCapture owner;
	
	/** The audio recorder object. */
	private AudioRecord audioRecord;
	
	/** The recording thread. */
	private Thread thread;
    
    /** The buffer size. */
    private int bufferSize;

    /**
     * Instantiates a new audio recording thread.
     *
     * @param capture the capture object
     * @param source the audio source
     */
   RecordingThread(final AudioCapture capture, final int source) 
	{
		owner = capture;
		// getMinBufferSize may return a negative error code; the loop then does not run and 4096
		// is used.
		int minbufSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO,
	    		AudioFormat.ENCODING_PCM_16BIT) ;  
		// Start at 4096 bytes and grow in 2048-byte steps until the minimum is met, e.g. a minimum
		// of 5000 gives 6144.
		bufferSize = 0x1000;
		while (bufferSize < minbufSize) {
			bufferSize += 0x800;
		}
    	audioRecord = new AudioRecord(source, 
	    		44100,
	    		AudioFormat.CHANNEL_IN_MONO, 
	        	AudioFormat.ENCODING_PCM_16BIT,
	        	bufferSize);
	}
	
	/**
	 * Compute peak level.
	 *
	 * @param bytes the number of bytes read
	 * @param data the pcm data
	 * @return the peak level of 16 bit PCM
	 */
	private int computePeak(final int bytes, final byte [] data) {
		// A negative byte count is a read error code and yields 0.
		int result = 0;
		// Calculate peak value
		if (bytes >= 0) {
			// investigate Shorts (16bits per sample) being encoded in each buffer slot
			for (int i=0; i<bytes/2; i++)
	        {
				// The high byte is sign-extended, so each pair forms a signed 16-bit sample;
				// -32768 gives a peak of 32768.
				result = Math.max(result, Math.abs((data[i*2] & 0xFF) | (data[i*2+1] << 8)));
	        }
		}
		return result;
	}

	/**
	 * Starts the recording thread.
	 */
	final void startThread() {
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Interrupts the recording thread and waits for it to finish.
	 */
	final void stopThread() {
		// The loop tests the interrupt flag only between reads, so join waits for the current read
		// to return.
		thread.interrupt();
		try 
		{
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// This one buffer is refilled on every pass, and the same array goes to both the core SDK
		// and the listener.
		byte[] buffer = new byte[bufferSize];
        long timeStamp = 0;						// timestamp
		audioRecord.startRecording();
		// stopThread interrupts this thread; the recorder is stopped and released here, on the
		// recording thread, after the loop exits.
		while (!thread.isInterrupted()) {

			// read data from the phone's microphone
			int bytes = audioRecord.read(buffer, 0, bufferSize);
			if (bytes <= 0) {
				break;
			}
			byte[] data = bytes < bufferSize ? Arrays.copyOf(buffer, bytes) : buffer;

			// obtain the time of capture
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				AudioTimestamp time = new AudioTimestamp();
				int ret = audioRecord.getTimestamp(time, AudioTimestamp.TIMEBASE_MONOTONIC);
				if (ret == AudioRecord.SUCCESS) {
					// The offset is fixed once per start: wall-clock ms minus monotonic ms. Later
					// stamps then follow the monotonic clock in wall-clock terms, e.g. wall 1000
					// and monotonic 200 give offset 800, and monotonic 250 gives 1050.
					if (owner.startTime == 0) {
						owner.startTime = System.currentTimeMillis();
						owner.timeOffset = owner.startTime - (time.nanoTime / 1000000);
					}
					timeStamp = owner.timeOffset + (time.nanoTime / 1000000);
				}
				else {
					// Falls back to the wall clock when no timestamp is available, or below API
					// level N.
					timeStamp = System.currentTimeMillis();
				}
			} else {
				timeStamp = System.currentTimeMillis();
			}

			// measure peak level
			if (owner.measuring) {
				owner.peakLevel = Math.max(computePeak(bytes, buffer), owner.peakLevel);
			}

			// pass PCM with timestamp to Core SDK
			PcmInfo pcm = new PcmInfo(data,
					timeStamp,
					audioRecord.getSampleRate(),
					16,
					1,
					0,
					0);
			owner.dispatchPcm(pcm);

			// pass PCM to listener
			if (owner.listener != null) {
				owner.listener.onPcmData(buffer, 0, bytes, timeStamp);
			}
		}
		audioRecord.stop();
		audioRecord.release();
		audioRecord = null;
	}
	
}
