package com.ralvevia.dmngappsdklibrary.camera;

import android.view.SurfaceView;
import android.view.TextureView;

import com.ralvevia.dmngappsdklibrary.api.FeatureState;
import com.ralvevia.dmngappsdklibrary.api.FocusMode;
import com.ralvevia.dmngappsdklibrary.api.RecordListener;
import com.ralvevia.dmngappsdklibrary.api.WhiteBalance;

import java.io.File;
import java.util.List;

/**
 * Camera contract shared by the API V1 and API V2 controllers. Callers use only these methods, so
 * behaviour and the meaning of each int result come from the subclass.
 */
public abstract class CameraController{

    public abstract boolean isRecording();

    public abstract int getState();

    public abstract void setOrientation(int orientation);

    /**
     * Every encoder setting is passed as a separate raw value, and the duration is in
     * milliseconds. The int result is a status defined by the subclass.
     */
    public abstract int startRecording(File videoFile,  int videoCodec,
                                       String videoFormat, int videoWidth, int videoHeight,
                                       int videoBitRate, int videoFrameRate,
                                       int audioSource, String audioFormat, int audioBitRate, int audioSampleRate,
                                       int audioNoOfChannels, int durationInMilliSeconds);

    /**
     * Unlike startRecording, this takes no file. Frames go to the given host and port in chunks of
     * chunkSize.
     */
    public abstract int startVideoCapture(String host, int mSocketDstPort, int chunkSize, int frameRate, String frameFormat);

    public abstract void lockFocus();

    public abstract void unlockFocus();

    public abstract FeatureState getFocusStatus();

    public abstract void stopPreview();

    public abstract void startPreview();

    /**
     * Saving is asynchronous: the result arrives later through the callback's onFileSaved, not
     * through this return value.
     */
    public abstract int saveImage(File capturedFile, int noOfImages, boolean bulkecs);

    public abstract void release();

    public abstract SurfaceView getPreviewSurfaceView();

    public abstract TextureView getPreviewTextureView();

    public abstract int setPreviewDisplay(SurfaceView view);

    public abstract int setPreviewTexture(TextureView view);

    /**
     * The focus point is given as ratios of the preview size rather than pixels.
     */
    public abstract int setFocusPoint(float xRatio, float yRatio);

    public abstract int setFlashMode(RecordListener flash);

    public abstract int setPreviewFormat(int imageFormat);

    public abstract int setExposureCompensation(float value);

    public abstract int setFocusMode(FocusMode focusMode);

    public abstract FeatureState getAutoFocusState();

    public abstract float getFocalLength();

    public abstract float getAperture();

    public abstract float getExposureTime();

    public abstract int[] getPreviewFpsRange();

    public abstract int[] getFpsRange();

    public abstract int setColorEffect(String effect);

    public abstract String[] getSupportedEffects();

    public abstract int setWhiteBalance(WhiteBalance whiteBalance);

    public abstract WhiteBalance getWhiteBalanceMode();

    public abstract int setMeteringAreas(List meteringAreas);

    public abstract List getMeteringAreas();

    public abstract int getDisplayRotation();

    public abstract int getSensorOrientation();

    public abstract String getCameraId();

    public abstract int getCameraFacing();

    public abstract int getZoomLevel();

    public abstract float getZoomRatio();

    public abstract int getMaxZoomLevel();

    /**
     * Zoom is set as a ratio here, while getZoomLevel and getMaxZoomLevel report integer steps.
     */
    public abstract int setZoomRatio(float scale);

    public abstract int getMaxZoom();

    public abstract int getMaxFaces();

}
