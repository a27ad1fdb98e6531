/*
 * Declares, with no implementation, the camera operations a concrete controller must provide:
 * attaching a SurfaceView or TextureView preview, video preview and recording, JPEG snapshots, and
 * flash, focus, exposure, ISO, white balance, metering and zoom control. Most actions and setters
 * return an int status, and getters return the current value or a supported range or list. A
 * RecordListener is attached through registerCameraControllerCallback and detached through
 * unregisterCameraControllerCallback.
 */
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
 * Callers can use this type in place of any concrete controller, and every public operation is
 * abstract, so each subclass must implement all of them.
 */
public abstract class CameraController{

    public abstract boolean isZoomSupported();

    /**
     * Takes no argument, so it detaches whatever listener is registered, and it reports an int
     * status.
     */
    public abstract int unregisterCameraControllerCallback();

    public abstract void setOrientation(int orientation);

    /**
     * Every recorder setting is passed as a separate raw value. The int result is a status defined
     * by the subclass.
     */
    public abstract int setupVideoRecorder(File outputFile,  int videoCodec,
                                       String cameraFacing, int previewWidth, int previewHeight,
                                       int videoWidth, int videoHeight,
                                       int frameRate, String antibandingMode, int videoBitRate, int audioBitRate,
                                       int audioSource, int muteAudio);

    /**
     * Unlike setupVideoRecorder, this takes no file: it opens the camera and starts the preview.
     */
    public abstract int startVideoPreview(String cameraFacing, int previewWidth, int previewHeight, int frameRate, String antibandingMode);

    public abstract void setAutoExposureLockOn();

    public abstract void setAutoExposureLockOff();

    public abstract FeatureState getAutoExposureLock();

    public abstract void setFlashModeOn();

    public abstract void releaseCamera();

    /**
     * The JPEG quality and the choice of shutter sound are passed with each call, not stored as
     * settings.
     */
    public abstract int takeSnapshot(File outputFile, int jpegQuality, boolean shutterSound);

    public abstract void setFlashModeOff();

    public abstract SurfaceView getPreviewSurfaceView();

    public abstract TextureView getPreviewTextureView();

    /**
     * The two setCameraSurface overloads let the preview go to either view type, and the matching
     * getters return the attached view.
     */
    public abstract int setCameraSurface(SurfaceView view);

    public abstract int setCameraSurface(TextureView view);

    /**
     * The focus point is given in pixels of the preview view.
     */
    public abstract int setFocusTarget(float x, float y);

    public abstract int registerCameraControllerCallback(RecordListener callback);

    public abstract int setExposureCompensation(int exposureCompensation);

    public abstract int setFocusDistance(float distance);

    public abstract int setFocusMode(FocusMode focusMode);

    public abstract FeatureState getFlashMode();

    public abstract float getMaxZoomFactor();

    public abstract float getMinimumFocusDistance();

    public abstract float getFocusDistance();

    /**
     * The range comes back as an int array, and getExposureCompensationStep gives the size of one
     * step in that range.
     */
    public abstract int[] getExposureCompensationRange();

    public abstract int[] getMaxAmplitude();

    public abstract int setIsoMode(String isoMode);

    public abstract String[] getSupportedIsoModes();

    public abstract int setWhiteBalanceMode(WhiteBalance whiteBalance);

    public abstract WhiteBalance getWhiteBalanceMode();

    /**
     * The list is untyped, so this signature does not fix its element type.
     */
    public abstract int setMeteringAreas(List meteringAreas);

    public abstract List getSupportedWhiteBalanceModes();

    public abstract int startVideoRecorder();

    public abstract int getExposureCompensation();

    public abstract String getIsoMode();

    public abstract int releaseVideoRecorder();

    public abstract int stopCameraStream();

    /**
     * An index from getExposureCompensation multiplied by this step gives the actual compensation
     * amount.
     */
    public abstract float getExposureCompensationStep();

    public abstract int getNumberOfCameras();

    /**
     * The zoom is set as a factor, from 1 to getMaxZoomFactor().
     */
    public abstract int scaleZoom(float scale);

    public abstract int getApiVersion();

    public abstract int startCameraStream();

}
