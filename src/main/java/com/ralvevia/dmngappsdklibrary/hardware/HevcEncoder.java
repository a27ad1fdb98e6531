/*
 * Wraps an Android MediaCodec HEVC encoder that takes raw YUV420 semi-planar frames and returns
 * one encoded output buffer per call. reconfig builds and starts the codec and must run before
 * encodeFrame does anything. Later reconfig calls either change only the bitrate of the running
 * codec or tear it down and rebuild it through createCodec. encodeFrame uses the buffer-index API
 * on API 21 and later and the buffer-array API before that; both share frameSize, bufferInfo and
 * the first-input timestamp base. The static checkMediaCodecAPI tests whether such an encoder can
 * be built, and close stops and frees it.
 */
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

public class HevcEncoder {
    
    // Private constants and fields
    private static boolean debug = false;

    // 'codec' is a MediaCodec object to encode video to HEVC format
    private MediaCodec codec = null;

    // bufferInfo contains information about output buffers
    private MediaCodec.BufferInfo bufferInfo;

    // MediaCodec capabilities
    int frameSize;
    /**
     * Shared across instances and filled once by findMaxProfileLevel; 0 means not yet found and
     * keeps the key out of the format.
     */
    static int profile = 0;
    static int level = 0;
    /**
     * Record which stream the running codec was built for; reconfig rebuilds from scratch when
     * either differs from its arguments.
     */
    int sessionId = 0;
    int sessionTag = 0;

    // Timers for log
    private long startTimeMs = 0;
    // Time of the first queued input frame, base of the input presentation timestamps
    private long firstInputTimeMs = 0;

    // Outupt stream if debug is enabled (write out encoded file)
    private BufferedOutputStream outputStream;

    /**
     * Keeps the highest advertised HEVC profile not above 2. Each time a higher profile is
     * adopted, level resets to 0, and from that entry on the highest level not above 1 << 25 is
     * kept. For the pairs (1, 256), (2, 64), (1, 512) this gives profile 2 and level 512, since
     * the last entry still raises level. The return value is always 0.
     */
    @TargetApi(18)
    private static int findMaxProfileLevel(MediaCodec mediaCodec) {
        MediaCodecInfo ci = mediaCodec.getCodecInfo();
        MediaCodecInfo.CodecCapabilities cap = ci.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC);
        for (MediaCodecInfo.CodecProfileLevel pl : cap.profileLevels) {
            if (pl.profile > profile && pl.profile <= 2) {
                profile = pl.profile;
                level = 0;
            }
            if (pl.level > level && pl.level <= 33554432) { // 1 << 25
                level = pl.level;
            }
        }

        return 0;
    }

    // Function used to create MediaCodec instance and configure it
    @SuppressWarnings("deprecation")
    private static MediaCodec createCodec(int width, int height, int bitrate, int fps_num, int fps_den, int iFrameInterval)
    {
        MediaCodec mMediaCodec = null;

        try {
            mMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC);
            // Discovery runs only while both statics are 0 and only on API 18+; once it finds
            // values, later codecs skip it.
            if (profile == 0 && level == 0 && Build.VERSION.SDK_INT >= 18) {
                findMaxProfileLevel(mMediaCodec);
            }

            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, width, height);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            // The frame rate is a float ratio, so 30000/1001 gives about 29.97.
            mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, (float)fps_num / (float)fps_den);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);

            // KEY_PROFILE is set only on API 21+ and KEY_LEVEL only on 23+, which leaves older
            // systems with the codec's defaults.
            if( profile > 0 ) {
                if (Build.VERSION.SDK_INT >= 21) {
                    mediaFormat.setInteger(MediaFormat.KEY_PROFILE, profile);
                }
            }
            if( level > 0 ) {
                if (Build.VERSION.SDK_INT >= 23) {
                    mediaFormat.setInteger(MediaFormat.KEY_LEVEL, level);
                }
            }

            mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        } catch (Throwable t) {
            // Any failure, including configure rejecting the profile or level, releases the
            // half-built codec, so the retry starts from a fresh instance.
            Log.e("HevcEncoder", "Can't create MediaCodec instance : exception = " + t.getMessage() + " Trying another method.");
            if (mMediaCodec != null) {
                mMediaCodec.release();
            }
            mMediaCodec = null;
        }

        // Retry without profile and level
        if( null == mMediaCodec )
        {
            // The second attempt uses the same format without profile and level; if it also fails,
            // null is returned, and callers treat that as no encoder.
            try
            {
                mMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC);

                MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, width, height);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
                mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE,(float) fps_num / (float) fps_den);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);

                mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            }
            catch(Throwable t)
            {
                Log.e("HevcEncoder", "Can't create MediaCodec instance : exception = " + t.getMessage() + " Trying another method.");
                if (mMediaCodec != null)
                {
                    mMediaCodec.release();
                }
                mMediaCodec = null;
            }
        }

        return mMediaCodec;
    }

    // Implementation of encodeFrame() method for devices below API 21
    private int encodeFrameLegacy(byte[] yuvFrame, byte[] outData)
    {
        int len = 0;

        try
        {
            // The pre-21 API exposes buffer arrays indexed by the returned buffer index; the
            // output array can be replaced mid-stream, and the loop below handles that.
            ByteBuffer[] inputBuffers = codec.getInputBuffers();
            ByteBuffer[] outputBuffers = codec.getOutputBuffers();

            long t1 = 0;
            if(debug)
            {
                Log.d("HevcEncoder", "encodeFrame");
                t1 = System.currentTimeMillis();
            }

            if( null != yuvFrame )
            {
                // Blocks with no timeout until the codec frees an input buffer.
                int inputBufIndex = codec.dequeueInputBuffer(-1); /*INFINITE*/
                if (inputBufIndex >= 0)
                {
                    ByteBuffer inputBuffer = inputBuffers[inputBufIndex];
                    inputBuffer.position(0); // disgard pointer set by put()
                    if(debug) Log.i("HevcEncoder", "Input buffer capacity = " + inputBuffer.capacity() + "; copying data of len = " + yuvFrame.length + " in_FrameSize=" + frameSize);
                    // Copies exactly frameSize bytes, which is w*h*3/2 from reconfig (1280x720
                    // gives 1382400), so yuvFrame must hold at least that many.
                    inputBuffer.put(yuvFrame, 0, frameSize);
                    if(debug) Log.i("HevcEncoder", "put ok");
                    long t2 = System.currentTimeMillis();
                    // A firstInputTimeMs of 0 marks that no frame has been queued yet. The first
                    // frame is stamped 0, and each later one gets its elapsed milliseconds times
                    // 1000 as microseconds, so a frame 40 ms later is stamped 40000.
                    if( firstInputTimeMs == 0 ) {
                        firstInputTimeMs = t2;
                    }
                    codec.queueInputBuffer(inputBufIndex, 0, frameSize, (t2 - firstInputTimeMs) * 1000, 0);
                    if(debug) Log.i("HevcEncoder", "queueInputBuffer ok");
                }
            }
            else
            {
                Log.e("HevcEncoder", "yuvFrame is NULL");
            }

            // Polls with a zero timeout until a buffer with data arrives. Negative indices and
            // empty buffers just loop again, except that with no input frame an empty poll ends
            // the loop.
            while (len == 0)
            {
                int outputBufIndex = codec.dequeueOutputBuffer(bufferInfo, 0 /*TIMEOUT_USEC*/); // 0
                if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                {
                    // Indices from later calls are looked up in the refreshed array.
                    outputBuffers = codec.getOutputBuffers();
                }
                else if (null == yuvFrame && outputBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
                {
                    break;
                }
                if (outputBufIndex >= 0)
                {
                    // Bounds are set from bufferInfo before the copy so only the payload is read;
                    // outData needs room for bufferInfo.size bytes.
                    outputBuffers[outputBufIndex].limit(bufferInfo.offset + bufferInfo.size);
                    outputBuffers[outputBufIndex].position(bufferInfo.offset);
                    outputBuffers[outputBufIndex].get(outData, 0, bufferInfo.size);
                    len = bufferInfo.size;

                    if(debug)
                    {
                        // Write encoded block to output file if debug is enabled
                        outputStream.write(outData, 0, bufferInfo.size);
                        long t2 = System.currentTimeMillis();
                        if (startTimeMs == 0) {
                            startTimeMs = t2;
                        }

                        Log.i("HevcEncoder", "Encoded frame; length = " + bufferInfo.size + "; encoding time = " + (t2 - t1) + "; ts = " + (t2 - startTimeMs));
                    }

                    // Handing the buffer back lets the codec reuse it for later output.
                    codec.releaseOutputBuffer(outputBufIndex, false);
                }
            }
        }
        catch (Throwable t)
        {
            // Any error is printed, and the current len is returned, which is 0 if nothing was
            // copied yet.
            t.printStackTrace();
        }

        if(debug) Log.d("HevcEncoder", "Returning byte array " + outData + " of size = " + len);
        return len;
    }

    // Implementation of encodeFrame() method for devices with API 21 and above
    // Encoded frame is returned in byte array outData
    // returns the size of the encoded frame
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private int encodeFrame21(byte[] yuvFrame, byte[] outData)
    {
        int len = 0;

        try
        {
            long t1 = 0;
            if(debug)
            {
                Log.d("HevcEncoder", "encodeFrame");
                t1 = System.currentTimeMillis();
            }

            if( null != yuvFrame )
            {
                int inputBufIndex = codec.dequeueInputBuffer(-1); /*INFINITE*/
                if (inputBufIndex >= 0)
                {
                    // getInputBuffer returns a cleared buffer, so unlike the legacy path no
                    // position reset is needed.
                    ByteBuffer inputBuffer = codec.getInputBuffer( inputBufIndex );
                    inputBuffer.put( yuvFrame, 0, frameSize );
                    if(debug) Log.i("HevcEncoder", "put ok");

                    long t2 = System.currentTimeMillis();
                    if( firstInputTimeMs == 0 ) {
                        firstInputTimeMs = t2;
                    }

                    codec.queueInputBuffer( inputBufIndex, 0, frameSize, (t2 - firstInputTimeMs) * 1000, 0 );
                    if(debug) Log.i("HevcEncoder", "queueInputBuffer ok");
                }
            }
            else
            {
                Log.e("HevcEncoder", "yuvFrame is NULL");
            }

            // Spins at zero timeout until a non-empty buffer arrives. Only when yuvFrame is null
            // does a try-again status end the loop with 0, so repeated null calls collect pending
            // output until they return 0.
            while (len == 0)
            {
                int outputBufIndex = codec.dequeueOutputBuffer(bufferInfo, 0 /*TIMEOUT_USEC*/); // 0
                if (null == yuvFrame && outputBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
                {
                    break;
                }
                if (outputBufIndex >= 0)
                {
                    // getOutputBuffer returns a buffer whose position and limit already frame the
                    // valid data.
                    ByteBuffer outputBuffer = codec.getOutputBuffer(outputBufIndex);
                    outputBuffer.get(outData, 0, bufferInfo.size);
                    len = bufferInfo.size;

                    if(debug)
                    {
                        // Write encoded block to output file if debug is enabled
                        outputStream.write(outData, 0, bufferInfo.size);
                        long t2 = System.currentTimeMillis();
                        if (startTimeMs == 0) {
                            startTimeMs = t2;
                        }

                        Log.i("HevcEncoder", "Encoded frame; length = " + bufferInfo.size + "; encoding time = " + (t2 - t1) + "; ts = " + (t2 - startTimeMs));
                    }

                    codec.releaseOutputBuffer(outputBufIndex, false);
                }
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }

        if(debug) Log.d("HevcEncoder", "Returning byte array " + outData + " of size = " + len);
        return len;
    }

  // Check MediaCodec API support for HEVC encoding with the supplied params
  public static boolean checkMediaCodecAPI(int w, int h, int bitrate, int fps_num, int fps_den, int gop_size)
  {
    // Counts HEVC encoders in the codec list, and passes only if one of them lists
    // COLOR_FormatYUV420SemiPlanar, the format createCodec requests. If the scan throws, the
    // method still goes on to the trial build.
    boolean result = false;

    try
    {
      int colorFormatSupported = 0;
      int foundH264Codecs = 0;

      // Get codecs count
      final int numCodecs = MediaCodecList.getCodecCount();

      for (int i = 0; i < numCodecs; i++) {
        final MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

        if (!codecInfo.isEncoder()) {
          continue;
        }

        String[] types = codecInfo.getSupportedTypes();
        for (int j = 0; j < types.length; j++) {
          if (types[j].equals(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
            foundH264Codecs++;
            final MediaCodecInfo.CodecCapabilities capabilities =
              codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC);
            final int formats[] = capabilities.colorFormats;
            for (final int format : formats) {
              if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) //21
              {
                colorFormatSupported++;
              }
            }
          }
        }
      }

      // If no h265 codecs or supported colors found - no support
      if (colorFormatSupported > 0 && foundH264Codecs > 0) {
        result = true;
      }
    } catch (Throwable t) {
      Log.w("HevcEncoder", "Can't get MediaCodec capabilities; msg = " + t.getMessage());
      Log.w("HevcEncoder", "Try to create an instance even so...");
      result = true;
    }

    if( true == result )
    {
      // Check if encoder can be configured with supplied params
      int iFrameInterval = gop_size * fps_den / fps_num;
      // Integer division turns a GOP in frames into seconds: 60 frames at 30/1 gives 2, while 15
      // frames gives 0 and is raised to 1.
      if( iFrameInterval < 1 )
      {
        iFrameInterval = 1;
      }

      // Builds a real codec with the requested parameters, because a listed format does not show
      // that this configuration is accepted; the codec is released at once.
      MediaCodec mMediaCodec = createCodec(w, h, bitrate, fps_num, fps_den, iFrameInterval);
      if( null == mMediaCodec )
      {
        result = false;
      }
      else
      {
        // Release encoder to allow future real operation
        mMediaCodec.release();
      }
    }

    return result;
  }

    /**
     * Returns 1 on API 19+, where setParameters can change the bitrate of a running codec, which
     * is the path reconfig takes; otherwise returns 0.
     */
    public static int supportDynamicBitrateReconfiguration()
    {
      int result = 0;
      if( Build.VERSION.SDK_INT >= 19 )
      {
        result = 1;
      }

      return result;
    }

    /**
     * release sits in finally, so the codec is freed and nulled even if stop throws; a second
     * close then does nothing, and encodeFrame returns 0.
     */
    public void close() {
        if(codec != null)
        {
            try
            {
                try
                {
                    codec.stop();
                }
                finally
                {
                    codec.release();
                    codec = null;
                }
                if(debug)
                {
                    outputStream.flush();
                    outputStream.close();
                }
            }
            catch(Exception ex)
            {
              ex.printStackTrace();
            }
        }
    }

    // Encodes a frame; the encoded frame is returned in byte array outData
    // returns the size of the encoded frame, 0 if no codec is configured
    public int encodeFrame(byte[] yuvFrame, byte[] outData)
    {
        // Returns 0 without touching outData before the first successful reconfig, after close, or
        // after a failed rebuild.
        if( null != codec) {
            if (Build.VERSION.SDK_INT >= 21) {
                return encodeFrame21(yuvFrame, outData);
            }
            else {
                return encodeFrameLegacy(yuvFrame, outData);
            }
        }
        else
        {
            return 0;
        }
    }

    /**
     * Rejects non-positive frame-rate terms before dividing, then takes one of three paths. A new
     * id or tag, or no codec, builds a fresh codec and records the session. The same session on
     * API 19+ with prefer_reconfig 0 pushes only the new bitrate. Any other call stops, releases
     * and rebuilds the codec. The arguments come in the order id, w, tag, h.
     */
    public void reconfig(int id, int w, int tag, int h, int bitrate, int fps_num, int fps_den, int gop_size, int prefer_reconfig) {
      int iFrameInterval;

      if( fps_den <= 0 || fps_num <= 0 )
      {
        Log.e("HevcEncoder", "Invalid gop size");
        return;
      }
      iFrameInterval = gop_size * fps_den / fps_num;
      if( iFrameInterval < 1 )
      {
        iFrameInterval = 1;
      }

        // If session does not match
        if( (id != sessionId) || (tag != sessionTag) || null == codec) {
          // If codec already running: stop and release
          if (codec != null) {
              codec.stop();
              codec.release();
          }

          // Create codec with new parameters
          codec = createCodec(w, h, bitrate, fps_num, fps_den, iFrameInterval);
          // On failure codec stays null and the session is not recorded, so the next reconfig
          // takes this branch again.
          if (null == codec) {
              Log.e("HevcEncoder", "mMediaCodec is NULL");
          } else {
            // Save session id/tag
              sessionId = id;
              sessionTag = tag;
          // set resolution, bitrate, and create input/output buffers
              frameSize = w * h;
              frameSize = frameSize * 3 / 2; // 1.5 * image size == YUV

            long t1 = 0;
            if( debug )
            {
              t1 = System.currentTimeMillis();
              Log.d("HevcEncoder", "reconfig called");
            }
              // Create/start new codec
              bufferInfo = new MediaCodec.BufferInfo();
              // The codec must be started after createCodec configures it before any buffer can be
              // dequeued.
              codec.start();

              if( debug )
              {
                long t2 = System.currentTimeMillis();
                Log.d("HevcEncoder", "Reconfig time = " + ( t2 - t1 ));
              }
            }
          }
          // Check if it is safe to change parameters (KITKAT API 19 / OS 4.4)
          else if (Build.VERSION.SDK_INT >= 19 && 0 == prefer_reconfig)
          {
            long t1 = 0;
            if( debug )
            {
              t1 = System.currentTimeMillis();
              Log.d("HevcEncoder", "reconfig called");
            }

            // Only the bitrate changes; size, frame rate, key-frame interval and frameSize stay as
            // before.
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate);
            codec.setParameters(params);

            if( debug )
            {
              long t2 = System.currentTimeMillis();
              Log.d("HevcEncoder", "Reconfig time = " + ( t2 - t1 ));
            }
          }
          // If not, destroy codec and create new
          else
          {

            long t1 = 0;
            if( debug )
            {
              t1 = System.currentTimeMillis();
              Log.d("HevcEncoder", "reconfig called");
            }

            // The session already matches, so sessionId and sessionTag are left as they are.
            codec.stop();
            codec.release();
            codec = createCodec(w, h, bitrate, fps_num, fps_den, iFrameInterval);
            // A failed rebuild leaves codec null, so encodeFrame returns 0 and the next reconfig
            // goes through the new-session branch.
            if( null == codec )
            {
                Log.e("HevcEncoder", "mMediaCodec is NULL");
            }
            else
            {
              frameSize = w * h;
              frameSize = frameSize * 3 / 2; // 1.5 * image size == YUV
              // create/start new codec
              bufferInfo = new MediaCodec.BufferInfo();
              codec.start();
            }

            if( debug )
            {
              long t2 = System.currentTimeMillis();
              Log.d("HevcEncoder", "Reconfig time = " + ( t2 - t1 ));
            }
          }
    }

}
