package com.ralvevia.host;

import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The emulated phone's media recorder (host side): from start to stop it fills its output file at
 * the encoding bitrates it was given, as a device's encoders do (the bytes carry no picture).
 */
@Implements(MediaRecorder.class)
public class PhoneRecorder extends ShadowMediaRecorder {
    private Thread writer;

    @Implementation
    protected void start() {
        super.start();
        String path = getOutputPath();
        byte[] tenth = new byte[Math.max(1, (getVideoEncodingBitRate() + getAudioEncodingBitRate()) / 80)];
        writer = new Thread(() -> {
            try (OutputStream out = new FileOutputStream(path)) {
                while (!Thread.interrupted()) {
                    out.write(tenth);
                    Thread.sleep(100);
                }
            } catch (IOException | InterruptedException ignored) {
            }
        }, "media-recorder");
        writer.start();
    }

    @Implementation
    protected void stop() {
        finish();
        super.stop();
    }

    @Implementation
    protected void reset() {
        finish();
        super.reset();
    }

    @Implementation
    protected void release() {
        finish();
        super.release();
    }

    private void finish() {
        if (writer == null) return;
        writer.interrupt();
        try {
            writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        writer = null;
    }
}
