package com.ralvevia.dmngappsdklibrary.camera;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

import com.ralvevia.dmngappsdklibrary.toolbox.FrameInfo;

import java.nio.ByteBuffer;

/** Handler for Image Reader available events on API V2.
 */
class ImageAvailableHandler implements ImageReader.OnImageAvailableListener {

    private static final String TAG = "AwCameraController2";

    final CameraController2 controller;

    ImageAvailableHandler(CameraController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {

        // Older frames are dropped and only the newest is kept. Each acquired image must be
        // closed, or the reader runs out of slots.
        Image img = reader.acquireLatestImage();

        if (img != null) {
            Image.Plane[] planes = img.getPlanes();

            // A streamStartTime of 0 means no frame has arrived yet. Image timestamps are in
            // nanoseconds, so dividing by 1000000 gives milliseconds. Example: with a start of
            // 5000 ms and a first image at 2000000000 ns, frameTimestamp is 3000. A later image at
            // 2033000000 ns is stamped 5033.
            if(controller.streamStartTime == 0) {
                controller.streamStartTime = System.currentTimeMillis();

                // Calculate initial timestamp value for the first image and set frame
                // timestamp as the delta between the stream start time and the image
                // timestamp
                controller.frameTimestamp = controller.streamStartTime -
                        img.getTimestamp() / 1000000;
            }

            // Fix compatibility issues across devices and software providers
            // Some devices uses pixel stride wider than 1 so using two types of conversion
            // Implementation for YUV420_888 format
            int error = -1;
            // Only these two chroma layouts are converted. Any other stride is logged and the
            // frame is dropped.
            final int STRIDE_1 = 1;
            final int STRIDE_2 = 2;
            int chromaPixelStride = -1;

            // Conversion works fine on YUV_420_888 format for both pixel strides
            if (img.getFormat() == ImageFormat.YUV_420_888) {
                // Frame layout passed to FrameInfo: 2 for interleaved chroma, 0 for separate planes
                chromaPixelStride = 2;

                // Initialize output buffer and dimensions
                byte[] convertedImage =
                        new byte[planes[0].getRowStride() * img.getHeight() * 3 / 2];
                // The buffer holds one full Y plane plus two quarter-size chroma planes. Example:
                // 640x480 gives 307200 Y bytes plus 2 x 76800, for 460800 bytes in total.
                int dstPos = 0;
                ByteBuffer buffer;

                // For fetching y plane buffer, and copying all y plane bytes to output array
                buffer = planes[0].getBuffer();
                int remainingBytes = buffer.remaining();
                buffer.get(convertedImage, dstPos, remainingBytes);
                dstPos += remainingBytes;


                // Checking two different conditions of YUV420_888 formats offered by some providers
                // For devices with pixel stride 1, performing plane pack-able conversion
                // Condition 1 if pixel stride is 1 and remaining bytes of chroma are equating
                // to 1/4 of the image size
                ByteBuffer chromaBytes = planes[1].getBuffer();
                // With stride 1 and exactly a quarter-size plane, U and V are separate and packed.
                // They are appended one after the other.
                if ((planes[1].getPixelStride() == STRIDE_1) && (chromaBytes.remaining()
                        == img.getWidth() * img.getHeight() / 4)) {
                    chromaPixelStride = 0;
                    // Fetching one by one chroma byte array, U, V respectively
                    for (int planeIdx = 1; planeIdx < planes.length; ++planeIdx) {
                        buffer = planes[planeIdx].getBuffer();
                        remainingBytes = buffer.remaining();
                        buffer.get(convertedImage, dstPos, remainingBytes);
                        dstPos += remainingBytes;
                    }
                    error = 0;
                }
                // Condition 2 if pixel stride is 2, then copying chroma planes at once from intermixed buffer
                // Meaning letting remaining bytes fill up the target range
                else if (planes[1].getPixelStride() == STRIDE_2) {
                    // With stride 2, U and V are interleaved in plane 1, so that single buffer is
                    // copied as is.
                    chromaPixelStride = 2;
                    chromaBytes.get(convertedImage, dstPos, chromaBytes.remaining());
                    error = 0;
                } else {
                    Log.e(TAG, "Format is not supported (Pixel stride: " + planes[1].getPixelStride() +
                            " Buffer size: " + chromaBytes.remaining());
                    error = -1;
                }
                // Timestamp, size and row stride are read before close, because an Image cannot be
                // used after it is closed.
                long currentFrameTimestamp = controller.frameTimestamp + img.getTimestamp() / 1000000;
                int width = img.getWidth();
                int height = img.getHeight();
                int rowLength = planes[0].getRowStride();

                img.close();

                // Failed frames are dropped only after the image has been closed. Dispatch runs on
                // a background task so this listener returns quickly.
                if (error == 0) {
                    FrameInfo frameInfo = new FrameInfo(convertedImage,
                            currentFrameTimestamp,
                            controller.orientation,
                            width,
                            height,
                            rowLength,
                            chromaPixelStride);
                    new FrameProcessTask(this).execute(frameInfo);
                }
            } else {
                Log.e(TAG, "Unknown image format: " + img.getFormat());
                img.close();
            }
        }
    }

}
