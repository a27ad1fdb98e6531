/*
 * Runs a device camera through the legacy android.hardware.Camera API. It opens a camera by
 * facing, shows a preview on a SurfaceView or TextureView, and records MPEG-4/H.264 video through
 * MediaRecorder or takes JPEG snapshots. User settings live in two-element arrays indexed by
 * mCameraId. Setters record their value even when no camera is open, and applyCameraSettings
 * pushes the remembered values into each newly opened camera. Each preview frame reaches
 * onPreviewFrame, gets a wall-clock timestamp and is pushed to the sdk as a FrameInfo. A camera
 * must be opened with startVideoPreview or setupVideoRecorder before setters reach hardware, and
 * setupVideoRecorder must return 0 before startVideoRecorder is called.
 */
package com.ralvevia.dmngappsdklibrary.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaActionSound;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.ralvevia.dmngappsdklibrary.DMNGAppCoreSdk;
import com.ralvevia.dmngappsdklibrary.api.FeatureState;
import com.ralvevia.dmngappsdklibrary.api.FocusMode;
import com.ralvevia.dmngappsdklibrary.api.MeteringArea;
import com.ralvevia.dmngappsdklibrary.api.RecordListener;
import com.ralvevia.dmngappsdklibrary.api.WhiteBalance;
import com.ralvevia.dmngappsdklibrary.toolbox.FrameInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Implements the preview-frame callback and both surface listener interfaces itself, so the same
 * object is registered with the camera, with the SurfaceView holder and with the TextureView.
 */
public class CameraController1 extends CameraController implements Camera.PreviewCallback, SurfaceHolder.Callback, TextureView.SurfaceTextureListener {

    /**
     * Null whenever no camera is open; most setters test it and then only store their value for
     * the next open.
     */
    Camera mCamera;
    private DMNGAppCoreSdk sdk = null;
    /**
     * Holds the width and height requested in setupCamera rather than the size read back from the
     * camera, and onPreviewFrame reports these numbers as the frame size.
     */
    private int[] mCameraPreviewSize = new int[2];

    // Snapshot support
    boolean snapshotInProgress = false;

    // Camera settings
    int displayRotation = 0;
    /**
     * Used for the application context in openCameraWithFacing, for the display rotation in
     * computeDisplayRotation, and passed to each new OrientationListener1.
     */
    private Activity mActivity;
    private OrientationListener1 mOrientationListener = null;
    /**
     * Target file of the snapshot in flight; takeSnapshot sets it, snapshotQuality and
     * snapshotInProgress together just before calling takePicture.
     */
    File snapshotFile;
    int snapshotQuality;
    /**
     * Unlike the per-camera arrays below, this is a single value, and applyCameraSettings sets it
     * to NOT_SUPPORTED when orientation cannot be detected.
     */
    private FeatureState mOrientationMode = FeatureState.ON;
    /**
     * Each per-camera array below holds two entries indexed by mCameraId. Once an entry becomes
     * NOT_SUPPORTED, the matching enable or disable method stops changing it.
     */
    private FeatureState[] mStabilizationModes = new FeatureState[]{ FeatureState.ON, FeatureState.ON };
    private String[] mFocusModes = new String[]{ Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO };
    private String[] mWhiteBalanceModes = new String[]{ Camera.Parameters.WHITE_BALANCE_AUTO, Camera.Parameters.WHITE_BALANCE_AUTO };
    private FeatureState[] mAutoWhiteBalanceLockModes = new FeatureState[]{ FeatureState.OFF, FeatureState.OFF };
    private FeatureState[] mTorchModes = new FeatureState[]{ FeatureState.OFF, FeatureState.OFF };
    private FeatureState[] mAutoExposureLockModes = new FeatureState[]{ FeatureState.OFF, FeatureState.OFF };
    private int[] mExposureCompensations = new int[]{ 0, 0 };
    private String[] mIsoModes = new String[]{ null, null };
    /**
     * Focus target in view pixels per camera; {-1,-1} means none, and applyCameraSettings
     * reapplies a target only when x is zero or more.
     */
    private float[][] mFocusAreaValues = new float[][]{ {-1,-1}, {-1,-1} };
    /**
     * Keeps the list last accepted by setMeteringAreas for each camera, in the caller's
     * MeteringArea form.
     */
    private List[] mMeteringAreas = new List[]{ null, null };
    /**
     * Zoom factor per camera, where 1.0 means no zoom, so applyCameraSettings calls scaleZoom only
     * for values above 1.0.
     */
    private float[] mZoomScales = new float[]{ 1.0f, 1.0f };
    protected SurfaceView mSurfaceView;
    protected TextureView mTextureView;
    MediaActionSound shutterSound;
    /**
     * Camera id passed to setupCamera, and the index into every per-camera array; it stays 0 until
     * a camera is opened.
     */
    private int mCameraId;

    // Video recording
    private MediaRecorder mMediaRecorder = null;
    /**
     * Set only after prepare succeeds in setupVideoRecorder, so releaseVideoRecorder deletes a
     * file only once a recorder was fully prepared for it.
     */
    private File mVideoFile = null;

    /**
     * Listener stored by registerCameraControllerCallback; only register and unregister touch it
     * here.
     */
    RecordListener cameraCallback;
    /**
     * When false, the preview's display orientation is forced to 0, and applyCameraSettings skips
     * setDisplayOrientation; setOrientation clears it.
     */
    boolean mOrientationEnabled = true;

    /**
     * Wall-clock millisecond time of the first TextureView preview frame; 0 means that frame has
     * not arrived yet.
     */
    private long firstFrameTime = 0;
    /**
     * Offset from the SurfaceTexture clock, in milliseconds, to wall-clock milliseconds, fixed
     * when the first TextureView frame arrives.
     */
    private long timeOffset = 0;

    /**
     * True while buffered preview callbacks are active (set in startCameraStream).
     */
    private boolean mBufferedPreview = false;

    /**
     * SurfaceTexture timestamps in nanoseconds; onSurfaceTextureUpdated adds them and
     * onPreviewFrame takes one per frame, oldest first.
     */
    private Queue timestampQueue = new LinkedList();

    /**
     * The sdk may be null, in which case deliverFrame drops every frame.
     */
    public CameraController1(Activity activity, DMNGAppCoreSdk sdk) {
        mActivity = activity;
        this.sdk = sdk;
    }

    /**
     * Points the open camera at the current surface, registers the unbuffered frame callback and
     * starts the preview. It returns 0 on success, -2 with no surface, -3 with no camera and -1 if
     * any step throws. A TextureView wins when both views are set.
     */
    private int startPreview() {
        try {
            if (mTextureView == null && mSurfaceView == null) {
                // No surface available yet
                Log.e("AwCameraController1", "startCameraPreview: No surface");
                return -2;
            }

            if (mCamera != null) {
                // Specify a preview display
                if (mTextureView != null) {
                    mCamera.setPreviewTexture(mTextureView.getSurfaceTexture());
                } else {
                    mCamera.setPreviewDisplay(mSurfaceView.getHolder());
                }

                // Replaces any buffered callback from startCameraStream. Clearing mBufferedPreview
                // stops onPreviewFrame from handing buffers back that the camera did not lend.
                mCamera.setPreviewCallback(this);
                mBufferedPreview = false;

                // Specify orientation for preview
                if (!mOrientationEnabled) {
                    // With automatic orientation off the preview stays unrotated; otherwise
                    // applyCameraSettings sets the rotation once settings are applied.
                    mCamera.setDisplayOrientation(0);
                }

                mCamera.startPreview();
            } else {
                Log.e("AwCameraController1", "startCameraPreview: No Camera");
                return -3;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Pushes every remembered setting of camera mCameraId into the newly opened camera; mCamera
     * must be non-null. Each unsupported feature is marked NOT_SUPPORTED, so later calls for it do
     * nothing. The focus mode is applied before the focus point because setFocusTarget acts only
     * in auto or macro modes. Each step reads fresh parameters, since the helper calls in between
     * call setParameters themselves.
     */
    private void applyCameraSettings() {
        //Apply mTorchMode
        if (CameraHelper.isTorchSupported(mCamera)) {
            if (mTorchModes[mCameraId] == FeatureState.OFF) {
                setFlashModeOff();
            } else {
                setFlashModeOn();
            }
        } else {
            // From here on setFlashModeOn and setFlashModeOff leave this camera's torch state
            // untouched.
            mTorchModes[mCameraId] = FeatureState.NOT_SUPPORTED;
        }

        Camera.Parameters params = mCamera.getParameters();
        // scaleZoom accepts only factors from 1.0 up to the camera's maximum; a remembered factor
        // above that returns -3 and is left as stored.
        if (mZoomScales[mCameraId] > 1.0f) {
            scaleZoom(mZoomScales[mCameraId]);
        }

        //Apply mExposureCompensation
        setExposureCompensation(mExposureCompensations[mCameraId]);

        // With no ISO mode stored, the camera keeps its own value; getIsoMode only reads it.
        if (mIsoModes[mCameraId] != null) {
            setIsoMode(mIsoModes[mCameraId]);
        } else {
            getIsoMode();
        }

        //Apply mOrientationMode
        mOrientationListener =
                new OrientationListener1(this, mActivity,
                        SensorManager.SENSOR_DELAY_NORMAL);

        // Orientation handling needs the sensor: when it cannot detect orientation the listener is
        // dropped and the mode becomes NOT_SUPPORTED.
        if (mOrientationListener.canDetectOrientation()) {
            if (mOrientationEnabled)
                mCamera.setDisplayOrientation(displayRotation);
            if (mOrientationMode == FeatureState.OFF) {
                mOrientationListener.disable();
            } else {
                mOrientationListener.enable();
            }
        } else {
            mOrientationListener = null;
            mOrientationMode = FeatureState.NOT_SUPPORTED;
        }

        //Apply mFocusMode
        Camera.Parameters cameraParams = mCamera.getParameters();
        // An unsupported remembered mode is replaced with the camera's current mode. For example,
        // a continuous-video default on a camera that does not list it becomes that camera's own
        // mode, and setFocusTarget then checks against that.
        if (cameraParams.getSupportedFocusModes().contains(mFocusModes[mCameraId])) {
            cameraParams.setFocusMode(mFocusModes[mCameraId]);
            mCamera.setParameters(cameraParams);
        } else {
            mFocusModes[mCameraId] = cameraParams.getFocusMode();
        }

        //Apply mFocalPoint
        if (mFocusAreaValues[mCameraId][0] >=0) {
            // setFocusTarget may return -1 here without effect when the focus mode just applied is
            // neither auto nor macro.
            setFocusTarget(mFocusAreaValues[mCameraId][0], mFocusAreaValues[mCameraId][1]);
        }

        //Apply mAutoWhiteBalanceLockMode
        if (mCamera.getParameters().isAutoWhiteBalanceLockSupported()) {
            if (mAutoWhiteBalanceLockModes[mCameraId] == FeatureState.OFF) {
                disableAutoWhiteBalanceLock();
            } else {
                enableAutoWhiteBalanceLock();
            }
        } else {
            mAutoWhiteBalanceLockModes[mCameraId] = FeatureState.NOT_SUPPORTED;
        }

        //Apply mWhiteBalanceMode
        Camera.Parameters params2 = mCamera.getParameters();
        // getSupportedWhiteBalance can return null, and the stored mode then becomes whatever
        // getWhiteBalance reports.
        if (params2.getSupportedWhiteBalance() != null &&
                params2.getSupportedWhiteBalance().contains(mWhiteBalanceModes[mCameraId])) {
            params2.setWhiteBalance(mWhiteBalanceModes[mCameraId]);
            mCamera.setParameters(params2);
        } else {
            mWhiteBalanceModes[mCameraId] = params2.getWhiteBalance();
        }

        //Apply mEisMode
        if (mCamera.getParameters().isVideoStabilizationSupported()) {
            if (mStabilizationModes[mCameraId] == FeatureState.OFF) {
                disableVideoStabilization();
            } else {
                enableVideoStabilization();
            }
        } else {
            mStabilizationModes[mCameraId] = FeatureState.NOT_SUPPORTED;
        }

        //Apply mAutoExposureLockMode
        if (mCamera.getParameters().isAutoExposureLockSupported()) {
            if (mAutoExposureLockModes[mCameraId] == FeatureState.OFF) {
                // setAutoExposureLockOn and setAutoExposureLockOff drive the auto-exposure lock.
                setAutoExposureLockOff();
            } else {
                setAutoExposureLockOn();
            }
        } else {
            mAutoExposureLockModes[mCameraId] = FeatureState.NOT_SUPPORTED;
        }
    }

    private void disableOrientationListener() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
    }

    /**
     * Works out how far the preview must turn to match the screen and stores the sensor-relative
     * angle in displayRotation. Example: a back camera mounted at 90 with the display at
     * ROTATION_90 gives (90 - 90 + 360) % 360 = 0. A front camera at 270 with the display at
     * ROTATION_0 stores 270 but returns (360 - 270) % 360 = 90, because the front preview is
     * mirrored.
     */
    final int computeDisplayRotation() {
        int degrees = 0;
        Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, cameraInfo);
        switch (mActivity.getWindowManager().getDefaultDisplay()
                .getRotation()) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For front cameras the stored displayRotation and the returned value differ, and only
            // the stored value goes into frames and the recorder's orientation hint.
            displayRotation = (cameraInfo.orientation + degrees) % 360;
            result = (360 - displayRotation) % 360;  // compensate the mirror
        } else {  // back-facing
            displayRotation = (cameraInfo.orientation - degrees + 360) % 360;
            result = displayRotation;
        }

        return result;
    }

    /**
     * Finds the name of the parameter that lists ISO values by scanning the flattened
     * "key=value;key=value" parameter string. It returns the part before '=' of the first entry
     * containing both "iso" and "values", or null. For example, the entry
     * "iso-values=auto,100,200" gives "iso-values".
     */
    private String findIsoKey() {
        String[] params = mCamera.getParameters().flatten().split(";");
        for (String param : params) {
            if (param.contains("iso") && param.contains("values")) {
                // The match is tested on the whole entry, so the words may sit on either side of
                // '='; only the key part is returned.
                String isoParameters = param.substring(0, param.indexOf((int) '='));
                return isoParameters;
            }
        }
        return null;
    }

    /**
     * Derives the settable ISO parameter name by dropping "-values" from the list key, and accepts
     * it only if the camera reports a value under that name. For example, "iso-values" becomes
     * "iso", which is kept only if get("iso") is non-null.
     */
    private String findIsoParameter() {
        Camera.Parameters params = mCamera.getParameters();
        String isoKey = findIsoKey();
        if (isoKey != null) {
            String isoParameterName = isoKey.replace("-values", "");
            if (params.get(isoParameterName) != null) {
                return isoParameterName;
            }
        }
        return null;
    }
    /**
     * Returns the left or top edge of a region roiWidth wide centred on roiCenter, pulled back
     * when the region would pass the +/-1000 limits. For width 300: centre 0 gives -150; centre
     * 900 passes 1000, so it returns 700 and the region ends at 1000; centre -900 returns -850.
     */
    private int toFocusCoordinate(int roiCenter, int roiWidth) {
        int roiLeft = roiCenter - roiWidth/2;
        if (Math.abs(roiCenter) + roiWidth/2 > 1000) {
            if (roiCenter > 0) {
                return 1000 - roiWidth;
            } else {
                return -1000 + roiWidth/2;
            }
        } else {
            return roiLeft;
        }
    }
    /**
     * Opens camera id cameraFacing (an id, despite the name) after releasing any open camera, and
     * returns 0 on success or -1. The requested preview size is stored even on failure. The frame
     * rate goes to CameraHelper multiplied by 1000, the scale Camera1 uses for fps ranges, so 30
     * becomes 30000.
     */
    private int setupCamera(int cameraFacing, int videoWidth, int videoHeight, int frameRate, String antibandingMode) {
        if (mCamera != null) {
            releaseCamera();
        }
        mCameraPreviewSize[0] = videoWidth;
        mCameraPreviewSize[1] = videoHeight;
        Log.d("AwCameraController1", "setupCamera: antibanding=" + antibandingMode + " preview_size=" + videoWidth + "x" + videoHeight + " fps=" + frameRate);
        mCamera = CameraHelper.openCamera(cameraFacing, antibandingMode, videoWidth, videoHeight, frameRate * 1000);
        if (mCamera != null) {
            // Only a successful open changes mCameraId, so a failed open leaves settings indexed
            // by the previous camera.
            mCameraId = cameraFacing;
            return 0;
        } else {
            Log.e("AwCameraController1", "setupCamera: could not get camera instance with these settings: " + videoWidth + "x" + videoHeight);
            return -1;
        }
    }
    /**
     * Maps a point in view pixels into the camera's -1000..1000 area space and builds a 300x300
     * square around it. For example, a tap at (540, 960) in a 1080x1920 view gives centre (0, 0),
     * so the rect is (-150, -150, 150, 150).
     */
    private Rect buildFocusRect(float x, float y, int w, int h) {
        final int roiWidth = 300;
        final int roiHeight = roiWidth;

        // Convert coordinates to range [-1000, 1000]
        int camX = Float.valueOf(x/w * 2000.0f - 1000).intValue();
        int camY = Float.valueOf(y/h * 2000.0f - 1000).intValue();
        camX = toFocusCoordinate(camX, roiWidth);
        camY = toFocusCoordinate(camY, roiHeight);
        Rect rect = new Rect(camX, camY, camX + roiWidth, camY + roiHeight);
        return rect;
    }
    /**
     * Drops frames when no sdk was given.
     */
    private void deliverFrame(FrameInfo frame) {
        if (sdk != null) {
            sdk.pushFrame(frame);
        }
    }
    /**
     * Sets one focus area with weight 1000, the top of Camera.Area's weight range. It also makes
     * that area the metering area when metering areas are supported. It returns true only when
     * focus areas are supported and setParameters succeeds.
     */
    private boolean applyFocusArea(Rect focusArea) {
        final int focusableScore = 1000;
        List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
        Camera.Parameters cameraParameters = mCamera.getParameters();
        if (cameraParameters.getMaxNumFocusAreas() > 0) {
            Camera.Area area = new Camera.Area(focusArea, focusableScore);
            focusAreas.add(area);
            cameraParameters.setFocusAreas(focusAreas);
            if (cameraParameters.getMaxNumMeteringAreas() > 0) { // check that metering areas are supported
                cameraParameters.setMeteringAreas(focusAreas);
            }
            try {
                mCamera.setParameters(cameraParameters);
            } catch (RuntimeException rex) {
                rex.printStackTrace();
                return false;
            }
            return true;
        } else if (cameraParameters.getMaxNumMeteringAreas() != 0) {
            cameraParameters.setMeteringAreas(focusAreas);
            mCamera.setParameters(cameraParameters);
        }
        return false;
    }
    /**
     * Tells whether a comma-separated parameter lists value exactly. No spaces are trimmed, so
     * "auto,100,200" contains "100" but "auto, 100" does not. A missing parameter counts as false.
     */
    private boolean supportsValue(String parameter, String value) {
        String values = mCamera.getParameters().get(parameter);
        if (values != null) {
            String[] valuesArray = values.split(",");
            for (String v : valuesArray) {
                if (v.equals(value)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    /**
     * Opens the front camera when cameraFacing is exactly "frontOnly", and the back camera for any
     * other value, including null. The ids come from CameraHelper, and setupCamera's result is
     * returned.
     */
    private int openCameraWithFacing(String cameraFacing, int videoWidth, int videoHeight, int frameRate, String antibandingMode) {
        int ret = 0;
        if (mCamera != null) {
            releaseCamera();
        }

        // Try to get first configurable camera.
        if (CameraHelper.hasCamera(mActivity.getApplicationContext())) {
            int backCameraId = CameraHelper.findBackCameraId();
            int frontCameraId = CameraHelper.findFrontCameraId();

            if (cameraFacing != null && cameraFacing.equals("frontOnly")) {
                // Get front camera
                ret = setupCamera(frontCameraId, videoWidth, videoHeight, frameRate, antibandingMode);
            } else {
                // Get back camera
                ret = setupCamera(backCameraId, videoWidth, videoHeight, frameRate, antibandingMode);
            }
        }

        return ret;
    }
    /**
     * Returns source itself when degrees is 0 or when rotating runs out of memory, and otherwise a
     * new filtered bitmap, so callers cannot tell a failed rotation from none.
     */
    static Bitmap rotateBitmap(Bitmap source, int degrees) {
        if (degrees == 0) {
            return source;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        try {
            Bitmap rotated = Bitmap.createBitmap(
                    source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            return rotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Log.e("AwCameraController1", "Not enough memory to rotate image.");
            return source;
        }
    }

    /**
     * Turns a Camera1 white balance string into the API enum and returns null for any other
     * string; s must not be null, because a switch on a null String throws NullPointerException.
     */
    private WhiteBalance parseWhiteBalance(String s) {
        WhiteBalance enumMode = null;
        switch (s) {
            case Camera.Parameters.WHITE_BALANCE_AUTO:
                enumMode = WhiteBalance.AUTO;
                break;

            case Camera.Parameters.WHITE_BALANCE_INCANDESCENT:
                enumMode = WhiteBalance.INCANDESCENT;
                break;

            case Camera.Parameters.WHITE_BALANCE_FLUORESCENT:
                enumMode = WhiteBalance.FLUORESCENT;
                break;

            case Camera.Parameters.WHITE_BALANCE_WARM_FLUORESCENT:
                enumMode = WhiteBalance.WARM_FLUORESCENT;
                break;

            case Camera.Parameters.WHITE_BALANCE_DAYLIGHT:
                enumMode = WhiteBalance.DAYLIGHT;
                break;

            case Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT:
                enumMode = WhiteBalance.CLOUDY_DAYLIGHT;
                break;

            case Camera.Parameters.WHITE_BALANCE_TWILIGHT:
                enumMode = WhiteBalance.TWILIGHT;
                break;

            case Camera.Parameters.WHITE_BALANCE_SHADE:
                enumMode = WhiteBalance.SHADE;
                break;
        }
        return enumMode;
    }

    /**
     * Turns the API focus enum into a Camera1 focus string; OFF becomes fixed focus, and values
     * without a case give "unknown", which setFocusMode rejects.
     */
    private String focusModeToString(FocusMode mode) {
        String ret = "unknown";
        switch (mode) {
            case AUTO:
                ret = Camera.Parameters.FOCUS_MODE_AUTO;
                break;

            case CONTINUOUS_VIDEO:
                ret = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
                break;

            case OFF:
                ret = Camera.Parameters.FOCUS_MODE_FIXED;
                break;

            case CONTINUOUS_PICTURE:
                ret = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
                break;

            case INFINITY:
                ret = Camera.Parameters.FOCUS_MODE_INFINITY;
                break;

            case EDOF:
                ret = Camera.Parameters.FOCUS_MODE_EDOF;
                break;

            case MACRO:
                ret = Camera.Parameters.FOCUS_MODE_MACRO;
                break;
        }
        return ret;
    }

    /**
     * Does the reverse of parseWhiteBalance; values without a case give "unknown", which
     * setWhiteBalanceMode rejects.
     */
    private String whiteBalanceToString(WhiteBalance wb) {
        String ret = "unknown";
        switch (wb) {
            case AUTO:
                ret = Camera.Parameters.WHITE_BALANCE_AUTO;
                break;

            case INCANDESCENT:
                ret = Camera.Parameters.WHITE_BALANCE_INCANDESCENT;
                break;

            case FLUORESCENT:
                ret = Camera.Parameters.WHITE_BALANCE_FLUORESCENT;
                break;

            case WARM_FLUORESCENT:
                ret = Camera.Parameters.WHITE_BALANCE_WARM_FLUORESCENT;
                break;

            case DAYLIGHT:
                ret = Camera.Parameters.WHITE_BALANCE_DAYLIGHT;
                break;

            case CLOUDY_DAYLIGHT:
                ret = Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT;
                break;

            case TWILIGHT:
                ret = Camera.Parameters.WHITE_BALANCE_TWILIGHT;
                break;

            case SHADE:
                ret = Camera.Parameters.WHITE_BALANCE_SHADE;
                break;
        }
        return ret;
    }

    /**
     * Returns the recorder's peak audio amplitude in a one-element array. It returns {-1} when no
     * recorder exists or MediaRecorder throws, for example when no audio source was set because
     * audio was muted.
     */
    @Override
    public int[] getMaxAmplitude() {
        int[] camera1Fps = new int[1];
        if (mMediaRecorder != null) {
            try {
                camera1Fps[0] = mMediaRecorder.getMaxAmplitude();
            } catch (RuntimeException rex) {
                Log.e("AwCameraController1", "getMaxAmplitude: MediaRecorder does not exist");
                return new int[]{-1};
            }
        } else {
            return new int[]{-1};
        }

        return camera1Fps;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    /**
     * Records ON even when no camera is open so the next applyCameraSettings enables it. It does
     * nothing once this camera is marked NOT_SUPPORTED.
     */
    public void enableVideoStabilization() {
        if (mStabilizationModes[mCameraId] != FeatureState.NOT_SUPPORTED) {
            mStabilizationModes[mCameraId] = FeatureState.ON;
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                params.setVideoStabilization(true);
                mCamera.setParameters(params);
            }
        }
    }

    /**
     * Same pattern as enableVideoStabilization, storing and applying OFF.
     */
    public void disableVideoStabilization() {
        if (mStabilizationModes[mCameraId] != FeatureState.NOT_SUPPORTED) {
            mStabilizationModes[mCameraId] = FeatureState.OFF;
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                params.setVideoStabilization(false);
                mCamera.setParameters(params);
            }
        }
    }

    /**
     * Records ON and applies the white balance lock when a camera is open; does nothing once
     * marked NOT_SUPPORTED.
     */
    public void enableAutoWhiteBalanceLock() {
        if (mAutoWhiteBalanceLockModes[mCameraId] != FeatureState.NOT_SUPPORTED) {
            mAutoWhiteBalanceLockModes[mCameraId] = FeatureState.ON;
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                params.setAutoWhiteBalanceLock(true);
                mCamera.setParameters(params);
            }
        }
    }

    /**
     * Same pattern as enableAutoWhiteBalanceLock, storing and applying OFF.
     */
    public void disableAutoWhiteBalanceLock() {
        if (mAutoWhiteBalanceLockModes[mCameraId] != FeatureState.NOT_SUPPORTED) {
            mAutoWhiteBalanceLockModes[mCameraId] = FeatureState.OFF;
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                params.setAutoWhiteBalanceLock(false);
                mCamera.setParameters(params);
            }
        }
    }

    /**
     * Drops the callback registered through registerCameraControllerCallback and always returns 0.
     */
    @Override
    public int unregisterCameraControllerCallback() {
        cameraCallback = null;
        return 0;
    }

    /**
     * Zooms by a factor rather than an index. It returns -1 with no camera, -2 without zoom
     * support and -3 for a factor outside 1.0 to the maximum. The factor is stored only on
     * success.
     */
    @Override
    public int scaleZoom(float scaleFactor) {
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            if (params.isZoomSupported()) {
                // Camera1 zoom ratios are percentages, so a last ratio of 400 gives a maximum
                // factor of 4.0.
                float maxScaleFactor = params.getZoomRatios().get(params.getMaxZoom()) / 100f;
                if (!(scaleFactor <= maxScaleFactor && scaleFactor >= 1.0f)) {
                    Log.e("AwCameraController1", "scaleZoom: Scale factor is out of range [1;"
                            + maxScaleFactor + "]");
                    return -3;
                }

                // The factor becomes a percentage and the nearest listed ratio is chosen: 2.05
                // becomes 205, which picks the index holding 200 in [100, 150, 200, 250].
                params.setZoom(findClosestIndex((int)(scaleFactor * 100), params.getZoomRatios()));
                mCamera.setParameters(params);
                mZoomScales[mCameraId] = scaleFactor;
            } else {
                Log.e("AwCameraController1", "scaleZoom: Zoom not supported");
                return -2;
            }
        } else {
            Log.e("AwCameraController1", "scaleZoom: No camera");
            return -1;
        }
        return 0;
    }

    /**
     * Focuses on a point given in view pixels, and only in focus modes containing "auto" or
     * "macro". It returns -1 with no camera or another mode, -2 when x or y exceed the view's
     * width or height, and -3 when autoFocus throws. The point is stored before autoFocus runs, so
     * it is reapplied on the next open even if that call fails.
     */
    @Override
    public int setFocusTarget(float x, float y) {
        if (mCamera != null) {
            if (mFocusModes[mCameraId].contains(Camera.Parameters.FOCUS_MODE_AUTO)
                    || mFocusModes[mCameraId].contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                if ((mSurfaceView != null && mSurfaceView.getWidth() >= x && mSurfaceView.getHeight() >= y) ||
                        (mTextureView != null && mTextureView.getWidth() >= x && mTextureView.getHeight() >= y)) {
                    try {
                        // Stops any focus sweep still running before new areas are set; a failure
                        // here is only logged.
                        mCamera.cancelAutoFocus();
                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                    }
                    Rect focusRect = null;
                    boolean valid = false;
                    if (mSurfaceView != null) {
                        focusRect = buildFocusRect(x, y, mSurfaceView.getWidth(), mSurfaceView.getHeight());
                        valid = true;
                    } else if (mTextureView != null) {
                        focusRect = buildFocusRect(x, y, mTextureView.getWidth(), mTextureView.getHeight());
                        valid = true;
                    }

                    if (valid) {
                        // applyFocusArea's result is not checked, so focus still starts when the
                        // areas could not be set.
                        applyFocusArea(focusRect);
                        mFocusAreaValues[mCameraId][0] = x;
                        mFocusAreaValues[mCameraId][1] = y;
                        try {
                            mCamera.autoFocus(new CameraAutoFocusHandler(this));
                        } catch (RuntimeException ex) {
                            ex.printStackTrace();
                            return -3;
                        }
                    } else {
                        Log.e("AwCameraController1", "No surface");
                        return -4;
                    }
                } else {
                    Log.e("AwCameraController1", "Target is out of the view");
                    return -2;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Sets the exposure index, whose EV value is index times getExposureCompensationStep; with a
     * step of 1/6, index 6 means +1 EV. An index outside the camera's range changes nothing yet
     * still returns 0; only a missing camera gives -1.
     */
    @Override
    public int setExposureCompensation(int exposureCompensation) {
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            if (exposureCompensation >= params.getMinExposureCompensation()
                    && exposureCompensation <= params.getMaxExposureCompensation()) {
                params.setExposureCompensation(exposureCompensation);
                mCamera.setParameters(params);
                mExposureCompensations[mCameraId] = exposureCompensation;
            }
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Returns the index of the value closest to target by a linear scan. Ties keep the earlier
     * index: 175 against [100, 150, 200] gives index 1. An empty list gives -1, and elements must
     * be Integers for the int cast.
     */
    public int findClosestIndex(int target, List list) {
        int curr = list.size() - 1;
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            int tmp = Math.abs((int)list.get(i) - target);
            if (tmp < min) {
                min = tmp;
                curr = i;
            }
        }
        return curr;
    }

    /**
     * Makes surfaceView the only preview target and clears any TextureView. With a camera open,
     * the preview is stopped and restarted on the new surface and startPreview's code is returned;
     * otherwise the view waits for the next startPreview.
     */
    @Override
    public int setCameraSurface(SurfaceView surfaceView) {
        if (surfaceView != null) {
            if (mCamera == null) {
                mSurfaceView = surfaceView;
                mSurfaceView.getHolder().addCallback(this);
                mTextureView = null;
            } else {
                mCamera.stopPreview();
                mSurfaceView = surfaceView;
                mSurfaceView.getHolder().addCallback(this);
                mTextureView = null;
                return startPreview();
            }
        } else {
            Log.e("AwCameraController1", "setCameraSurface: Wrong parameter(s)");
            return -1;
        }
        return 0;
    }

    /**
     * Same as the SurfaceView version. It also installs this controller as the TextureView's
     * listener, replacing any other, so onSurfaceTextureUpdated can queue frame timestamps.
     */
    @Override
    public int setCameraSurface(TextureView textureView) {
        if (textureView != null) {
            if (mCamera == null) {
                mTextureView = textureView;
                mTextureView.setSurfaceTextureListener(this);
                mSurfaceView = null;
            } else {
                mCamera.stopPreview();
                mTextureView = textureView;
                mTextureView.setSurfaceTextureListener(this);
                mSurfaceView = null;
                return startPreview();
            }
        } else {
            Log.e("AwCameraController1", "setCameraSurface: Wrong parameter(s)");
            return -1;
        }
        return 0;
    }

    /**
     * The mode is checked against the hardware only when a camera is open; otherwise it is stored
     * and checked by applyCameraSettings. It returns -1 for an unmapped mode and -2 for an
     * unsupported one, leaving the stored mode unchanged.
     */
    @Override
    public int setFocusMode(FocusMode mode) {
        String focusMode = focusModeToString(mode);
        if (!focusMode.equals("unknown")) {
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                if (params.getSupportedFocusModes().contains(focusMode)) {
                    params.setFocusMode(focusMode);
                    mCamera.setParameters(params);
                } else {
                    Log.e("AwCameraController1", "setFocusMode: "+focusMode+" is not supported");
                    return -2;
                }
            }
            mFocusModes[mCameraId] = focusMode;
        } else {
            Log.e("AwCameraController1", "setFocusMode: Unknown focus mode");
            return -1;
        }
        return 0;
    }

    /**
     * Same pattern as setFocusMode: -1 for an unmapped mode, -2 when the open camera does not list
     * it, otherwise the mode is stored.
     */
    @Override
    public int setWhiteBalanceMode(WhiteBalance mode) {
        String wbMode = whiteBalanceToString(mode);
        if (!wbMode.equals("unknown")) {
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                if (params.getSupportedWhiteBalance().contains(wbMode)) {
                    params.setWhiteBalance(wbMode);
                    mCamera.setParameters(params);
                } else {
                    Log.e("AwCameraController1", "setWhiteBalanceMode: "+wbMode+" is not supported");
                    return -2;
                }
            }
            mWhiteBalanceModes[mCameraId] = wbMode;
        } else {
            Log.e("AwCameraController1", "setWhiteBalanceMode: Unknown white balance mode");
            return -1;
        }
        return 0;
    }

    /**
     * A null callback is refused with -1 and leaves any earlier callback in place.
     */
    @Override
    public int registerCameraControllerCallback(RecordListener callback) {
        if (callback != null) {
            cameraCallback = callback;
        } else {
            Log.e("AwCameraController1", "registerCameraControllerCallback: Wrong parameter");
            return -1;
        }
        return 0;
    }

    /**
     * Both handlers are built once with this controller and reused for every takePicture;
     * moveShutter decides whether shutterCallback is passed.
     */
    Camera.ShutterCallback shutterCallback = new ShutterSoundCallback(this);
    Camera.PictureCallback pictureCallback = new PictureTakenHandler(this);

    /**
     * Opens the camera at the preview size and applies stored settings, then builds a
     * MediaRecorder that encodes at videoWidth x videoHeight. Audio is AAC mono at 44100 Hz unless
     * muteAudio is non-zero. It returns -1 when the camera cannot be opened, -5 with no surface,
     * -4 when recorder parameters fail and -3 when prepare fails.
     */
    @Override
    public int setupVideoRecorder(File outputFile, int videoCodec, String cameraFacing, int previewWidth,
                              int previewHeight, int videoWidth, int videoHeight, int frameRate, String antibandingMode, int videoBitRate, int audioBitrate, int audioSource, int muteAudio) {
        if (mMediaRecorder != null) {
            // releaseVideoRecorder also releases the camera, which openCameraWithFacing reopens
            // next.
            releaseVideoRecorder();
        }

        int ret = openCameraWithFacing(cameraFacing, previewWidth, previewHeight, frameRate, antibandingMode);

        if (ret == 0)
            applyCameraSettings();

        if (ret == 0) {
            // Specify a preview display
            if (mTextureView != null) {
                try {
                    // An error attaching the texture is only printed, and setup continues; a
                    // SurfaceView is instead attached to the recorder below.
                    mCamera.setPreviewTexture(mTextureView.getSurfaceTexture());
                } catch (Exception ioe) {
                    ioe.printStackTrace();
                }
            } else {
                if (mSurfaceView == null) {
                    Log.e("AwCameraController1", "setupVideoRecorder: No surface");
                    ret = -5;
                }
            }
        }

        if (ret == 0) {
            mMediaRecorder = new MediaRecorder();

            // Unlock camera to use it in MediaRecorder
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);

            // Set parameters
            if (muteAudio == 0) {
                // MediaRecorder needs its sources before setOutputFormat, and the format before
                // size, bit rate and encoders, so these calls must keep this order.
                mMediaRecorder.setAudioSource(audioSource);
            }
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

            try {
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mMediaRecorder.setVideoSize(videoWidth, videoHeight);
                // The video bit rate arrives in kilobits per second, so 4000 becomes 4,000,000
                // bits per second; the audio bit rate below is passed as given.
                mMediaRecorder.setVideoEncodingBitRate(videoBitRate * 1000);
                mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            } catch (Exception e) {
                // Release MediaRecorder
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
                Log.e("AwCameraController1", "setupVideoRecorder: Could not set parameters");
                e.printStackTrace();
                ret = -4;
            }

            if (ret == 0) {

                if (muteAudio == 0) {
                    mMediaRecorder.setAudioEncodingBitRate(audioBitrate);
                    mMediaRecorder.setAudioChannels(1);
                    mMediaRecorder.setAudioSamplingRate(44100);
                    mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                }
                mMediaRecorder.setOutputFile(outputFile.getAbsolutePath());

                if (mSurfaceView != null)
                    mMediaRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());

                if (ret == 0) {
                    try {
                        // The hint is the stored displayRotation, from computeDisplayRotation or
                        // setOrientation.
                        mMediaRecorder.setOrientationHint(displayRotation);

                        // Prepare configured MediaRecorder
                        mMediaRecorder.prepare();
                        // Remembered so that releaseVideoRecorder can delete the file if stopping
                        // fails.
                        mVideoFile = outputFile;
                    } catch (Exception e) {
                        mMediaRecorder.reset();
                        mMediaRecorder.release();
                        mMediaRecorder = null;
                        // A failed prepare also releases the camera, so the caller must reopen it
                        // before trying again.
                        releaseCamera();
                        Log.e("AwCameraController1", "setupVideoRecorder: Could not prepare");
                        e.printStackTrace();
                        ret = -3;
                    }
                } else {
                    // Release MediaRecorder
                    mMediaRecorder.reset();
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                    Log.e("AwCameraController1", "setupVideoRecorder: SurfaceHolder is null");
                    ret = -1;
                }
            }
        } else {
            Log.e("AwCameraController1", "setupVideoRecorder: Could not configure camera");
        }

        return ret;
    }

    /**
     * Checks everything before asking the camera for a JPEG, and returns 0 once the picture is
     * requested. It returns -1 with no camera, -2 while a snapshot is running and -3 for a null
     * file. It also returns -4 when the parent directory is missing, -5 for a file that is not
     * writable, -6 for quality outside 1..100 and -7 when the file cannot be created.
     */
    @Override
    public int takeSnapshot(File outputFile, int jpegQuality, boolean moveShutter) {
        int ret = 0;

        // Run camera
        if (mCamera != null) {
            if (!snapshotInProgress) {
                if (outputFile != null) {
                    // The directory is never created here; only a missing file inside an existing
                    // directory is created.
                    if (outputFile.getParentFile() != null && outputFile.getParentFile().exists()) {
                        // Create file
                        if (!outputFile.exists()) {
                            try {
                                outputFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e("AwCameraController1", "DmngAppSdkCameraTakeSnapshot Could not create file");
                                ret = -7;
                            }
                        }
                        if (ret == 0) {
                            // Check file properties
                            if (outputFile.isFile() && outputFile.canWrite()) {
                                if (jpegQuality > 0 && jpegQuality <= 100) {
                                    // Shoot a picture
                                    snapshotInProgress = true;
                                    snapshotFile = outputFile;
                                    snapshotQuality = jpegQuality;
                                    if (moveShutter)
                                        mCamera.takePicture(shutterCallback, null, pictureCallback);
                                    else
                                        mCamera.takePicture(null, null, pictureCallback);
                                } else {
                                    Log.e("AwCameraController1", "DmngAppSdkCameraTakeSnapshot " +
                                            "Wrong Jpeg quality specified");
                                    ret = -6;
                                }
                            } else {
                                Log.e("AwCameraController1", "DmngAppSdkCameraTakeSnapshot " +
                                        "Specified File is not writable");
                                ret = -5;
                            }
                        }
                    } else {
                        Log.e("AwCameraController1", "DmngAppSdkCameraTakeSnapshot Directory "
                                + outputFile.getParent() +  " does not exist");
                        ret = -4;
                    }
                } else {
                    Log.e("AwCameraController1", "DmngAppSdkCameraTakeSnapshot File is not specified");
                    ret = -3;
                }
            } else {
                Log.e("AwCameraController1", "DmngAppSdkCameraTakeSnapshot A snapshot is already " +
                        "being processing");
                ret = -2;
            }
        } else {
            Log.e("AwCameraController1", "DmngAppSdkCameraTakeSnapshot Could not get camera " +
                    "instance");
            ret = -1;
        }

        return ret;
    }

    /**
     * Sets a vendor ISO value through the raw parameter string. It returns -1 for null, -2 with no
     * camera, -3 when no ISO list exists, -4 when the value is not listed and -5 when no settable
     * ISO parameter exists. The mode is stored only on success.
     */
    @Override
    public int setIsoMode(String isoMode) {
        if (isoMode != null) {
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                String isoKey = findIsoKey();
                if (isoKey != null) {
                    if (supportsValue(isoKey, isoMode)) {
                        String isoParameters = findIsoParameter();
                        if (isoParameters != null) {
                            params.set(isoParameters, isoMode);
                            mCamera.setParameters(params);
                            mIsoModes[mCameraId] = isoMode;
                        } else {
                            Log.e("AwCameraController1", "setIsoMode: Could not set " + isoParameters + " to " + isoMode);
                            return -5;
                        }
                    } else {
                        Log.e("AwCameraController1", "setIsoMode: ISO mode " + isoMode + " is not supported");
                        return -4;
                    }
                } else {
                    Log.e("AwCameraController1", "setIsoMode: no ISO supported");
                    return -3;
                }
            } else {
                return -2;
            }
        } else {
            Log.e("AwCameraController1", "setIsoMode: null parameter");
            return -1;
        }
        return 0;
    }

    /**
     * Reopens the chosen camera, starts the preview and only then applies the stored settings, so
     * they are set on a running preview. The shutter sound is created whenever the camera opened
     * and is freed by releaseCamera.
     */
    @Override
    public int startVideoPreview(String cameraFacing, int previewWidth, int previewHeight, int frameRate, String antibandingMode) {
        if (mCamera != null) {
            releaseCamera();
        }
        int ret = openCameraWithFacing(cameraFacing, previewWidth, previewHeight, frameRate, antibandingMode);
        if (ret == 0) {
            ret = startPreview();

            shutterSound = new MediaActionSound();

            if (ret == 0) {
                applyCameraSettings();
            }
        }

        return ret;
    }

    /**
     * Converts each element, which must be a MeteringArea, to a Camera.Area before the camera is
     * checked; areas must not be null. Returns -1 with no camera, -2 without metering support, 0
     * after the areas are set and stored.
     */
    @Override
    public int setMeteringAreas(List areas) {
        List<Camera.Area> camera1Areas = new ArrayList<>();
        for (java.lang.Object area : areas) {
            MeteringArea meteringArea = (MeteringArea)area;
            // Camera.Area expects its rect in the -1000..1000 space and a weight from 1 to 1000.
            Camera.Area coreArea = new Camera.Area(meteringArea.rect, meteringArea.weight);
            camera1Areas.add(coreArea);
        }

        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            if (params.getMaxNumMeteringAreas() > 0) { // check that metering areas are supported
                params.setMeteringAreas(camera1Areas);
                mCamera.setParameters(params);
                mMeteringAreas[mCameraId] = areas;
            } else {
                Log.e("AwCameraController1", "setMeteringAreas: not supported");
                return -2;
            }
        } else {
            Log.e("AwCameraController1", "setMeteringAreas: Camera not started");
            return -1;
        }
        return 0;
    }

    public void setOrientationEnabled(boolean mOrientationEnabled) {
        this.mOrientationEnabled = mOrientationEnabled;
    }

    @Override
    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    /**
     * Manual focus distance is not offered through this API; the call always logs and returns -1.
     */
    @Override
    public int setFocusDistance(float distance) {
        Log.e("AwCameraController1", "setFocusDistance: not supported");
        return -1;
    }

    /**
     * Fixes the rotation that frames and the recorder hint report. It also turns off automatic
     * display orientation, so the preview is set to 0 now and at each later applyCameraSettings.
     */
    @Override
    public void setOrientation(int compensation) {
        displayRotation = compensation;
        if (mCamera != null) {
            mCamera.setDisplayOrientation(0);
        }
        setOrientationEnabled(false);
    }

    @Override
    public SurfaceView getPreviewSurfaceView() {
        return mSurfaceView;
    }

    @Override
    public TextureView getPreviewTextureView() {
        return mTextureView;
    }

    /**
     * Releases in order: the orientation listener, the frame callback, the preview, then the
     * camera itself. The shutter sound is freed whether or not a camera was open. A recorder
     * holding the camera must be stopped first, as releaseVideoRecorder does.
     */
    @Override
    public void releaseCamera() {
        if (mCamera != null) {
            disableOrientationListener();
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (shutterSound != null) {
            shutterSound.release();
            shutterSound = null;
        }
    }

    /**
     * Switches to buffered frame delivery with two buffers sized for one preview frame. For
     * example, NV21 at 1280x720 uses 12 bits per pixel, so each buffer is 1.5 x 921,600 =
     * 1,382,400 bytes. Each call adds two more buffers; it returns -1 with no camera.
     */
    @Override
    public int startCameraStream() {
        if (mCamera != null) {
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            double bpp = ImageFormat.getBitsPerPixel(mCamera.getParameters().getPreviewFormat()) / 8.0;
            int bufSize = (int) (bpp * (size.width * size.height));
            mCamera.addCallbackBuffer(new byte[bufSize]);
            mCamera.addCallbackBuffer(new byte[bufSize]);
            // Switches to buffered callbacks. stopCameraStream switches back to the unbuffered
            // callback.
            mCamera.setPreviewCallbackWithBuffer(this);
            mBufferedPreview = true;
        } else {
            Log.e("AwCameraController1", "startCameraStream: mCamera is null");
            return -1;
        }
        return 0;
    }

    @Override
    public int stopCameraStream() {
        if (mCamera != null) {
            // Restores the unbuffered preview callback, replacing the buffered one set in
            // startCameraStream.
            mCamera.setPreviewCallback(this);
            mBufferedPreview = false;
        } else {
            Log.e("AwCameraController1", "stopCameraStream: mCamera is null");
            return -1;
        }
        return 0;
    }

    /**
     * Reports false when no camera is open.
     */
    @Override
    public boolean isZoomSupported() {
        if (mCamera != null) {
            return mCamera.getParameters().isZoomSupported();
        } else {
            Log.e("AwCameraController1", "isZoomSupported: No camera");
        }
        return false;
    }

    /**
     * Gives the largest zoom factor, such as 4.0 for a last ratio of 400, or 0 with no camera or
     * no zoom support.
     */
    @Override
    public float getMaxZoomFactor() {
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            return params.isZoomSupported() ? params.getZoomRatios().get(params.getMaxZoom()) / 100f : 0;
        }
        return 0;
    }

    /**
     * Turns on the torch, not a one-shot flash. The state is recorded without a camera so
     * applyCameraSettings turns it on at the next open, and it does nothing once marked
     * NOT_SUPPORTED.
     */
    @Override
    public void setFlashModeOn() {
        if (mTorchModes[mCameraId] != FeatureState.NOT_SUPPORTED) {
            mTorchModes[mCameraId] = FeatureState.ON;
            if (mCamera != null) {
                CameraHelper.setFlashMode(mCamera, Camera.Parameters.FLASH_MODE_TORCH);
            }
        }
    }

    @Override
    public void setFlashModeOff() {
        if (mTorchModes[mCameraId] != FeatureState.NOT_SUPPORTED) {
            mTorchModes[mCameraId] = FeatureState.OFF;
            if (mCamera != null) {
                CameraHelper.setFlashMode(mCamera, Camera.Parameters.FLASH_MODE_OFF);
            }
        }
    }

    /**
     * Reports the stored torch state for the current camera id, not a value read from the camera.
     */
    @Override
    public FeatureState getFlashMode() {
        return mTorchModes[mCameraId];
    }

    /**
     * Not offered through this API; always 0.
     */
    @Override
    public float getFocusDistance() {
        Log.e("AwCameraController1", "getFocusDistance: not supported");
        return 0;
    }

    @Override
    public float getMinimumFocusDistance() {
        Log.e("AwCameraController1", "getMinimumFocusDistance: not supported");
        return 0;
    }

    /**
     * Same pattern as the other locks: records ON, applies it when a camera is open, and does
     * nothing once marked NOT_SUPPORTED.
     */
    @Override
    public void setAutoExposureLockOn() {
        if (mAutoExposureLockModes[mCameraId] != FeatureState.NOT_SUPPORTED) {
            mAutoExposureLockModes[mCameraId] = FeatureState.ON;
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                params.setAutoExposureLock(true);
                mCamera.setParameters(params);
            }
        }
    }

    @Override
    public void setAutoExposureLockOff() {
        if (mAutoExposureLockModes[mCameraId] != FeatureState.NOT_SUPPORTED) {
            mAutoExposureLockModes[mCameraId] = FeatureState.OFF;
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                params.setAutoExposureLock(false);
                mCamera.setParameters(params);
            }
        }
    }

    /**
     * Returns the stored state, not the camera's live lock value.
     */
    @Override
    public FeatureState getAutoExposureLock() {
        return mAutoExposureLockModes[mCameraId];
    }

    /**
     * Returns {min, max} of the exposure index, or {0, 0} with no camera.
     */
    @Override
    public int[] getExposureCompensationRange() {
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            return new int[]{
                    params.getMinExposureCompensation(),
                    params.getMaxExposureCompensation()
            };
        } else {
            return new int[]{ 0, 0 };
        }
    }

    @Override
    public int getExposureCompensation() {
        // Reads the live value from the camera rather than the stored one; -1 with no camera.
        return mCamera != null ? mCamera.getParameters().getExposureCompensation() : -1;
    }

    @Override
    public float getExposureCompensationStep() {
        return mCamera != null ? mCamera.getParameters().getExposureCompensationStep() : 0;
    }

    /**
     * Reads the live ISO value when a camera is open, or null without a settable ISO parameter.
     * With no camera it returns the stored mode.
     */
    @Override
    public String getIsoMode() {
        if (mCamera != null) {
            String isoParameters = findIsoParameter();
            return isoParameters != null ? mCamera.getParameters().get(isoParameters) : null;
        } else {
            return mIsoModes[mCameraId];
        }
    }

    /**
     * Splits the camera's raw ISO list on commas. It returns null with no camera or when the list
     * key or the settable parameter is missing.
     */
    @Override
    public String[] getSupportedIsoModes() {
        if (mCamera != null) {
            String isoKey = findIsoKey();
            String isoParametersName = findIsoParameter();
            if (isoKey != null && isoParametersName != null) {
                return mCamera.getParameters().get(isoKey).split(",");
            } else {
                Log.e("AwCameraController1", "getSupportedIsoModes: no ISO supported");
            }
        }
        return null;
    }

    @Override
    public WhiteBalance getWhiteBalanceMode() {
        // Reads the live mode and falls back to the stored one only when the camera reports none;
        // an unmapped string yields null.
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            return params.getWhiteBalance() != null ? parseWhiteBalance(params.getWhiteBalance()) :
                    parseWhiteBalance(mWhiteBalanceModes[mCameraId]);
        } else {
            return parseWhiteBalance(mWhiteBalanceModes[mCameraId]);
        }
    }

    @Override
    public List getSupportedWhiteBalanceModes() {
        if (mCamera != null) {
            List<String> supportedWhiteBalanceModes = mCamera.getParameters()
                    .getSupportedWhiteBalance();

            List<WhiteBalance> supportedEnumModes =  new ArrayList<>();
            for (int i = 0; i < supportedWhiteBalanceModes.size(); i++) {
                WhiteBalance mode = parseWhiteBalance(supportedWhiteBalanceModes.get(i));
                if (mode != null) {
                    supportedEnumModes.add(mode);
                }
            }
            return supportedEnumModes;
        } else {
            Log.e("AwCameraController1", "getSupportedWhiteBalanceModes: No camera");
            return null;
        }
    }

    /**
     * Starts the recorder prepared by setupVideoRecorder. If start fails, the recorder and camera are
     * released and -1 is returned.
     */
    @Override
    public int startVideoRecorder() {
        try {
            mMediaRecorder.start();
        } catch (Exception ret) {
            // Release MediaRecorder
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            releaseCamera();
            Log.e("AwCameraController1", "startVideoRecorder: Could not start");
            ret.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Clears mMediaRecorder before stopping so a second call returns at once. Stop throws a
     * RuntimeException when nothing usable was recorded, and the file is then deleted. The
     * recorder is reset and freed, the camera locked back and released. It always returns 0.
     */
    @Override
    public int releaseVideoRecorder() {
        if (mMediaRecorder != null) {
            MediaRecorder mp = mMediaRecorder;
            mMediaRecorder = null;
            try {
                mp.stop();
            } catch (RuntimeException ex) {
                Log.i("AwCameraController1", "releaseVideoRecorder: File is empty, it will be deleted");
                if (mVideoFile != null && mVideoFile.exists()) {
                    // Delete empty file
                    mVideoFile.delete();
                }
            }
            mp.reset();
            mp.release();
            if (mCamera != null)
                mCamera.lock();
            releaseCamera();
        }
        return 0;
    }

    /**
     * Builds one FrameInfo per preview frame and pushes it to the sdk. With a TextureView, the
     * first frame fixes timeOffset. For example, a wall clock of 50,000 ms and a texture timestamp
     * of 20,000,000,000 ns (20,000 ms) give an offset of 30,000. A later queued 20,033,000,000 ns
     * then maps to 50,033. With a SurfaceView, the delivery time is used.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        long frameTimestamp;
        long unixTimestamp;
        if (mTextureView != null) {
            if (firstFrameTime == 0) {
                firstFrameTime = System.currentTimeMillis();
                timeOffset = firstFrameTime - (mTextureView.getSurfaceTexture().getTimestamp() / 1000000);
            }
            // The oldest queued texture timestamp is paired with this frame; when none is queued,
            // the texture's current timestamp is used.
            if (timestampQueue.size() > 0) {
                frameTimestamp = ((Long)timestampQueue.poll() / 1000000);
                unixTimestamp = timeOffset + frameTimestamp;
            } else {
                frameTimestamp = (mTextureView.getSurfaceTexture().getTimestamp() / 1000000);
                unixTimestamp = timeOffset + frameTimestamp;
            }
        } else {
            unixTimestamp = System.currentTimeMillis();
        }

        // Width and height are the sizes requested in setupCamera, and the rotation is the stored
        // displayRotation.
        FrameInfo frameInfo = new FrameInfo(data, unixTimestamp, displayRotation,
                mCameraPreviewSize[0], mCameraPreviewSize[1], 1);
        deliverFrame(frameInfo);

        // Returns the buffer to the camera. In buffered mode only the two buffers from startCameraStream
        // circulate, and without this line frames stop arriving.
        if (mBufferedPreview)
            camera.addCallbackBuffer(data);
    }

    /**
     * These holder callbacks are registered by setCameraSurface but do nothing; preview start and
     * restart are driven by startVideoPreview and setCameraSurface.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning false tells the TextureView not to release the SurfaceTexture itself, leaving that
     * to its owner.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    /**
     * Called for each new frame on the TextureView; its nanosecond timestamp is queued for
     * onPreviewFrame to pair with a preview frame.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        timestampQueue.add(surface.getTimestamp());
    }
}
