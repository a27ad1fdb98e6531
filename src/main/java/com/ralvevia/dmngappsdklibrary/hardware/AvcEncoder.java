package com.ralvevia.dmngappsdklibrary.hardware;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.nio.ByteBuffer;

/**
 * H.264 encoder over MediaCodec, fed semi-planar YUV420 frames. Each encodeFrame call returns at
 * most one encoded buffer.
 */
public class AvcEncoder {

    private static boolean debug = false;
    private MediaCodec codec = null;
    int frameSize;
    int width = 0;
    int height = 0;
    private BufferedOutputStream outputStream;
    private MediaCodec.BufferInfo bufferInfo;
    /**
     * Profile and level are static, so all instances share them. Zero means not detected yet;
     * createCodec runs detection only while both are zero.
     */
    static int profile = 0;
    static int level = 0;
    private long firstOutputTime = 0;
    private long firstInputTime = 0;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static int readProfileLevel(MediaCodec codec) {
        int retCode = 0;

        MediaCodecInfo mediaCodecInfo = codec.getCodecInfo();
        MediaCodecInfo.CodecCapabilities codecCapabilities = (MediaCodecInfo.CodecCapabilities) mediaCodecInfo.getCapabilitiesForType("video/avc");
        // profileLavels is only available on version codes 18 and up
        MediaCodecInfo.CodecProfileLevel[] profileLevels = codecCapabilities.profileLevels;
        // Profile and level are picked separately: the highest profile up to High and the highest
        // level up to 5.2. A higher profile resets level to 0, so with (Baseline, 5.1) then (High,
        // 4.1) the result is High with 4.1.
        for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
            if (profileLevel.profile > AvcEncoder.profile && profileLevel.profile <= MediaCodecInfo.CodecProfileLevel.AVCProfileHigh) {
                profile = profileLevel.profile;
                level = 0;
            }

            if (profileLevel.level > AvcEncoder.level && profileLevel.level <= MediaCodecInfo.CodecProfileLevel.AVCLevel52) {
                level = profileLevel.level;
            }
        }

        return retCode;
    }

    private int encodeFrameLegacy(byte[] yuvFrame, byte[] encoded) {
        int retCode = 0;
        long start = 0;

        try {
            @SuppressWarnings("deprecation")
            ByteBuffer[] inputBuffers = codec.getInputBuffers();
            @SuppressWarnings("deprecation")
            ByteBuffer[] outputBuffers = codec.getOutputBuffers();

            if (debug) {
                Log.d("AvcEncoder", "encodeFrame");
                start = System.currentTimeMillis();
            }
            if (yuvFrame != null) {
                // A timeout of -1 blocks until an input buffer is free.
                int inputBufferIndex = codec.dequeueInputBuffer(-1);
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                    // The legacy array hands back the same ByteBuffer objects on later calls, so
                    // rewind before copying.
                    inputBuffer.position(0);
                    if (debug)
                        Log.i("AvcEncoder", "Input buffer capacity = " + inputBuffer.capacity() + "; copying data of len = " + yuvFrame.length + " in_FrameSize=" + frameSize);
                    // Exactly frameSize bytes are copied, so yuvFrame must hold at least that
                    // many. A shorter array throws here; the throw is caught below and the call
                    // returns 0.
                    inputBuffer.put(yuvFrame, 0, frameSize);
                    if (debug)
                        Log.i("AvcEncoder", "put ok");
                    long current_timestamp_us = System.currentTimeMillis(); // Yes this may return a wrong value if the system date changed
                    if (firstInputTime == 0)
                        firstInputTime = current_timestamp_us;
                    // Presentation time is in microseconds from the first frame. A frame 40 ms
                    // after the first gets 40000.
                    codec.queueInputBuffer(inputBufferIndex, 0, frameSize, (current_timestamp_us - firstInputTime) * 1000, 0);
                    if (debug)
                        Log.i("AvcEncoder", "queueInputBuffer ok");
                }
            } else
                Log.e("AvcEncoder", "yuvFrame is NULL");

            // Polls with a zero timeout until a buffer with nonzero size arrives or none is ready,
            // which returns 0. Other status codes and empty buffers loop again. Output beyond the
            // first buffer waits for the next call, and encoded must hold bufferInfo.size bytes.
            while(retCode == 0) {
                int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
                if (outputBufferIndex >= 0) {
                    ByteBuffer outData = outputBuffers[outputBufferIndex];
                    outData.limit(bufferInfo.offset + bufferInfo.size);
                    outData.position(bufferInfo.offset);
                    outData.get(encoded, 0, bufferInfo.size);

                    retCode = bufferInfo.size;
                    if (debug) {
                        outputStream.write(encoded, 0, bufferInfo.size);
                        long current_timestamp = System.currentTimeMillis();
                        if (firstOutputTime == 0)
                            firstOutputTime = current_timestamp;
                        Log.i("AvcEncoder", "Encoded frame; length = " + bufferInfo.size + "; encoding time = " + (current_timestamp - start) + "; ts = " + (current_timestamp - firstOutputTime));
                    }

                    // Each output buffer must be released to the codec, or the codec runs out of
                    // slots.
                    codec.releaseOutputBuffer(outputBufferIndex, false);
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = codec.getOutputBuffers();
                } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                }
            }
        }
        catch (Throwable t) {
            // Any failure is swallowed here. The return stays 0 unless a buffer was already
            // copied.
            t.printStackTrace();
        }

        if (debug)
            Log.d("AvcEncoder", "Returning byte array " + encoded + " of size = " + retCode);

        return retCode;
    }

    /*
     * Creates and configures an AVC encoder, using the detected profile and level when available.
     * If that fails, it retries without profile and level.
     * Returns null if no encoder could be configured.
     * */
    private static MediaCodec createCodec(int width, int height, int bitRate, int fpsNum, int fpsDen, int gop_size) {
        // The first attempt adds profile and level: KEY_PROFILE needs API 21 and KEY_LEVEL needs
        // API 23. The fallback at 521 runs only if this attempt throws, and it drops both keys.
        MediaCodec codec = null;

        try {
            codec = MediaCodec.createEncoderByType("video/avc");
            if (profile == 0 && level == 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    AvcEncoder.readProfileLevel(codec);

            MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc", width, height);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            // Frame rate is a float ratio: 30000/1001 gives about 29.97 fps.
            mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, (float) fpsNum / fpsDen);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            // KEY_I_FRAME_INTERVAL is in seconds, so callers pass the GOP already converted from
            // frames.
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, gop_size);

            if (profile > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, AvcEncoder.profile);
            if (level > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mediaFormat.setInteger(MediaFormat.KEY_LEVEL, AvcEncoder.level);

            codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Throwable e) {
            Log.e("AvcEncoder", "Can't create MediaCodec instance : exception = " + e.getMessage() + " Trying another method.");
            if (codec != null)
                codec.release();
            codec = null;
        }

        if(codec == null)
        {
            try {
                codec = MediaCodec.createEncoderByType("video/avc");

                MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc", width, height);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
                mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, (float) fpsNum / fpsDen);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, gop_size);

                codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            } catch (Throwable e) {
                Log.e("AvcEncoder", "Can't create MediaCodec instance : exception = " + e.getMessage() + " Trying another method.");
                if (codec != null)
                    codec.release();
                codec = null;
            }
        }

        return codec;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private int encodeFrameApi21(byte[] yuvFrame, byte[] encoded) {
        int retCode = 0;
        long start = 0;

        try {
            if (debug) {
                Log.d("AvcEncoder", "encodeFrame");
                start = System.currentTimeMillis();
            }
            if (yuvFrame != null) {
                int inputBufferIndex = codec.dequeueInputBuffer(-1);
                if (inputBufferIndex >= 0) {
                    // The API 21 getInputBuffer hands out a cleared buffer, so no rewind is
                    // needed.
                    ByteBuffer inputBuffer = codec.getInputBuffer(inputBufferIndex);
                    inputBuffer.put(yuvFrame, 0, frameSize);
                    if (debug)
                        Log.i("AvcEncoder", "put ok");
                    long current_timestamp_us = System.currentTimeMillis(); // Yes this may return a wrong value if the system date changed
                    if (firstInputTime == 0)
                        firstInputTime = current_timestamp_us;
                    codec.queueInputBuffer(inputBufferIndex, 0, frameSize, (current_timestamp_us - firstInputTime) * 1000, 0);
                    if (debug)
                        Log.i("AvcEncoder", "queueInputBuffer ok");
                }
            } else
                Log.e("AvcEncoder", "yuvFrame is NULL");

            while(retCode == 0) {
                int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
                if (outputBufferIndex >= 0) {
                    ByteBuffer outData = codec.getOutputBuffer(outputBufferIndex);

                    outData.get(encoded, 0, bufferInfo.size);

                    retCode = bufferInfo.size;
                    if (debug) {
                        outputStream.write(encoded, 0, bufferInfo.size);
                        long current_timestamp = System.currentTimeMillis();
                        if (firstOutputTime == 0)
                            firstOutputTime = current_timestamp;
                        Log.i("AvcEncoder", "Encoded frame; length = " + bufferInfo.size + "; encoding time = " + (current_timestamp - start) + "; ts = " + (current_timestamp - firstOutputTime));
                    }

                    codec.releaseOutputBuffer(outputBufferIndex, false);
                } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

        if (debug)
            Log.d("AvcEncoder", "Returning byte array " + encoded + " of size = " + retCode);

        return retCode;
    }

    /**
     * Looks for any encoder listing video/avc with semi-planar YUV420, then confirms it by
     * creating and releasing a codec with these settings. If the codec list cannot be read,
     * creation is tried anyway.
     */
    public static boolean checkMediaCodecAPI(int width, int height, int bitRate, int fpsNum, int fpsDen, int gopSize) {
        boolean retCode = false;
        int codecAvailableCount = 0;
        try {
            int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

                if (!codecInfo.isEncoder()) {
                    continue;
                }

                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equals("video/avc")) {
                        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/avc");

                        int[] colorFormats = capabilities.colorFormats;
                        for (int x : colorFormats) {
                            if (x == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar)
                                codecAvailableCount = 1;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Log.w("AvcEncoder", "Can't get MediaCodec capabilities; msg = " + e.getMessage());
            Log.w("AvcEncoder", "Try to create an instance even so...");
            codecAvailableCount = 1;
        }

        if (codecAvailableCount > 0) {
            // The GOP goes from frames to whole seconds, with a minimum of 1. 60 at 30/1 gives 2,
            // and 15 at 30/1 gives 0, raised to 1. fpsNum must be nonzero or the integer division
            // throws.
            MediaCodec codec = createCodec(width, height, bitRate, fpsNum, fpsDen, (gopSize * fpsDen / fpsNum > 1) ? (gopSize * fpsDen / fpsNum) : 1);
            if (codec != null) {
                codec.release();
                retCode = true;
            }
        }

        return retCode;
    }

    /**
     * From KitKat on, the bitrate can change through setParameters without recreating the codec.
     */
    public static int supportDynamicBitrateReconfiguration() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            return 1;
        else
            return 0;
    }

    /**
     * The debug output stream is closed only when a codec exists.
     */
    public void close() {
        try {
            if (codec != null) {
                codec.stop();
                codec.release();

                if (debug) {
                    outputStream.flush();
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when no codec is configured, that is, before reconfig or after creation failed.
     */
    public int encodeFrame(byte[] yuvFrame, byte[] encoded) {
        int retCode = 0;

        if (codec != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                retCode = encodeFrameApi21(yuvFrame, encoded);
            else
                retCode = encodeFrameLegacy(yuvFrame, encoded);
        }

        return retCode;
    }

    /**
     * in_width and in_height only decide whether the codec can be reused. The codec and frameSize
     * use out_width and out_height.
     */
    public void reconfig(int in_width, int out_width, int in_height, int out_height, int bitrate, int fpsNum, int fpsDen, int gopSize, int avcOnly) {
        int currentGopSize = 1;
        // With a zero or negative rate nothing is reconfigured.
        if (fpsDen <= 0 || fpsNum <= 0)
            Log.e("AvcEncoder", "Invalid gop size");
        else {
            // Integer frames-to-seconds conversion with a minimum of 1: 50 frames at 25/1 gives 2.
            currentGopSize = gopSize * fpsDen / fpsNum;
            if (currentGopSize < 1)
                currentGopSize = 1;
            if (in_width == width
                    && in_height == height
                    && codec != null) {  // Do not need to re-create media codec

                long start = 0;

                if (debug) {
                    start = System.currentTimeMillis();
                    Log.d("AvcEncoder", "reconfig called");
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && avcOnly == 0) {
                    // Available on API >= 19
                    Bundle configParams = new Bundle();
                    configParams.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate);
                    codec.setParameters(configParams);
                } else {
                    // Taken before KitKat or when avcOnly is nonzero. The codec is rebuilt at the
                    // new output size; width and height are kept, frameSize follows the output size.
                    codec.stop();	//reboot the encoder
                    codec.release();
                    codec = createCodec(out_width, out_height, bitrate, fpsNum, fpsDen, currentGopSize);
                    if (codec != null) {
                        this.frameSize = out_width * out_height * 3 / 2;
                        bufferInfo = new MediaCodec.BufferInfo();
                        codec.start();
                    } else
                        Log.e("AvcEncoder", "mMediaCodec is NULL");
                }

                if (debug)
                    Log.d("AvcEncoder", "Reconfig time = " + (System.currentTimeMillis() - start));
            } else {
                // Reached when the input size changed or there is no codec: a full rebuild that
                // also updates width, height and frameSize.
                if (codec != null) {
                    codec.stop();
                    codec.release();
                }

                codec = createCodec(out_width, out_height, bitrate, fpsNum, fpsDen, currentGopSize);
                if (codec != null) {
                    this.width = in_width;
                    this.height = in_height;

                    // YUV420 is w×h luma plus half as much chroma. 1280×720 gives 921600 + 460800
                    // = 1382400 bytes.
                    this.frameSize = out_width * out_height;
                    this.frameSize = (int) (this.frameSize * 3 / 2); // 1.5 x w x h


                    long start = 0;

                    if (debug) {
                        start = System.currentTimeMillis();
                        Log.d("AvcEncoder", "reconfig called");
                    }
                    // A new BufferInfo goes with each new codec. start must follow configure,
                    // which createCodec has already done.
                    bufferInfo = new MediaCodec.BufferInfo();
                    codec.start();

                    if (debug)
                        Log.d("AvcEncoder", "Reconfig time = " + (System.currentTimeMillis() - start));

                } else
                    Log.e("AvcEncoder", "mMediaCodec is NULL");

            }
        }
    }
}
