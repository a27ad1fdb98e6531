package com.ralvevia.host;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

/**
 * The emulated phone's Camera1 cameras (host side): each open starts from the parameters a phone's
 * driver reports (the back camera with a flash and focus modes, the front one with neither), preview
 * frames reach the preview callback at the preview rate on the camera's event looper (buffered mode
 * uses the added buffers, as a device does), autofocus reports its result, and takePicture stops the
 * preview and hands a JPEG of the picture size.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    private static final String COMMON = "preview-size=640x480;preview-size-values=320x240,640x480;"
            + "preview-format=yuv420sp;preview-format-values=yuv420sp,yuv420p;preview-frame-rate=30;"
            + "preview-fps-range=15000,30000;preview-fps-range-values=(15000,15000),(15000,30000),(30000,30000);"
            + "picture-size=1280x960;picture-size-values=640x480,1280x960;picture-format=jpeg;picture-format-values=jpeg;"
            + "jpeg-quality=90;antibanding=auto;antibanding-values=off,50hz,60hz,auto;whitebalance=auto;"
            + "whitebalance-values=auto,incandescent,fluorescent,daylight,cloudy-daylight;exposure-compensation=0;"
            + "min-exposure-compensation=-6;max-exposure-compensation=6;exposure-compensation-step=0.333333;"
            + "auto-exposure-lock-supported=true;auto-exposure-lock=false;auto-whitebalance-lock-supported=true;"
            + "auto-whitebalance-lock=false;video-stabilization-supported=true;video-stabilization=false;iso=auto;"
            + "iso-values=auto,100,200,400,800;zoom-supported=true;zoom=0;max-zoom=4;zoom-ratios=100,150,200,300,400;"
            + "max-num-metering-areas=1;";
    private static final String BACK = "flash-mode=off;flash-mode-values=off,auto,on,torch;focus-mode=continuous-video;"
            + "focus-mode-values=auto,macro,continuous-video,continuous-picture,infinity;max-num-focus-areas=1";
    private static final String FRONT = "focus-mode=fixed;focus-mode-values=fixed;max-num-focus-areas=0";

    /** The camera opened last: the one the app holds while its preview runs. */
    public static Camera opened;
    private Camera camera;
    private Handler events;
    private Camera.PreviewCallback callback;
    private boolean buffered;
    private final ArrayDeque<byte[]> buffers = new ArrayDeque<>();
    private final Runnable frame = this::frame;
    private final Runnable focused = () -> {
        if (hasRequestedAutoFocus()) invokeAutoFocusCallback(true, camera);
    };

    @Implementation
    protected static Camera open(int id) {
        Camera camera = ShadowCamera.open(id);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        camera.getParameters().unflatten(COMMON + (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK ? BACK : FRONT));
        PhoneCamera shadow = Shadow.extract(camera);
        shadow.camera = opened = camera;
        shadow.events = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        return camera;
    }

    @Implementation
    protected void startPreview() {
        super.startPreview();
        events.removeCallbacks(frame);
        events.post(frame);
    }

    @Implementation
    protected void stopPreview() {
        super.stopPreview();
        events.removeCallbacks(frame);
    }

    @Implementation
    protected void release() {
        stopPreview();
        super.release();
    }

    @Implementation
    protected void setPreviewCallback(Camera.PreviewCallback cb) {
        setCallback(cb, false);
    }

    @Implementation
    protected void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb) {
        setCallback(cb, true);
    }

    private void setCallback(Camera.PreviewCallback cb, boolean withBuffer) {
        super.setPreviewCallback(cb);
        callback = cb;
        buffered = withBuffer;
        if (cb == null) buffers.clear();
    }

    @Implementation
    protected void addCallbackBuffer(byte[] buffer) {
        buffers.add(buffer);
    }

    private void frame() {
        Camera.Parameters p = getParameters();
        int[] fps = new int[2];
        p.getPreviewFpsRange(fps);
        events.postDelayed(frame, 1000000 / fps[1]);
        Camera.Size size = p.getPreviewSize();
        byte[] data = buffered ? buffers.poll() : new byte[size.width * size.height * ImageFormat.getBitsPerPixel(p.getPreviewFormat()) / 8];
        if (!buffered) buffers.clear();
        if (callback != null && data != null) callback.onPreviewFrame(data, camera);
    }

    @Implementation
    protected void autoFocus(Camera.AutoFocusCallback cb) {
        super.autoFocus(cb);
        events.removeCallbacks(focused);
        events.postDelayed(focused, 300);
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        stopPreview();
        Camera.Size size = getParameters().getPictureSize();
        events.post(() -> {
            if (shutter != null) shutter.onShutter();
            if (raw != null) raw.onPictureTaken(null, camera);
            if (jpeg != null) jpeg.onPictureTaken(jpeg(size.width, size.height), camera);
        });
    }

    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
