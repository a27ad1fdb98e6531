package com.ralvevia.dmngappsdklibrary.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaActionSound;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.view.Surface;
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
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Middleware between the SDK and the native Camera 2 API
 */
@TargetApi(22)
public class CameraController2 extends CameraController {
	private static final MeteringRectangle[] defaultMeteringRegion = {new MeteringRectangle(0, 0, 0, 0, 0)};

	// Needed in order to set listeners for camera states and video streaming
	private DMNGAppCoreSdk coreSdk = null;
	private Activity activity;
	RecordListener controllerCallback = null;

	// Orientation management
	int orientation = 0;
	private OrientationListener2 orientationListener = null;
	private FeatureState orientationMode = FeatureState.ON;

	// Frame timing
	long frameTimestamp, streamStartTime = 0;

	// Preview parameters
	private int[] previewSize = {0, 0};
	private int targetFps = 0;
	private String facingMode;
	private int previewWidth;
	private int previewHeight;
	private String flickerMode;
    private int snapshotJpegQuality;
    private boolean playShutterSound;

	/**
	 * -1 means the camera callbacks have not yet reported the setup outcome, and startVideoPreview
	 * keeps waiting while it stays -1.
	 */
	int cameraSetupResult = -1;
	final Object setupLock = 0;

	// Features availability for the currently used camera
	private int[] hardwareLevels = {CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY};
	/**
	 * Per-camera settings are indexed by cameraIndex and are kept across release, so
	 * configureCameraParameters reapplies them after every reopen.
	 */
	private FeatureState[] stabilizationModes = {FeatureState.ON, FeatureState.ON};
	// 0: optical stabilization, 1: video stabilization
	private int[] stabilizationTypes = {0, 0};
	private int[] focusModes = {CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO};
	private int[] whiteBalanceModes = {CameraMetadata.CONTROL_AWB_MODE_AUTO, CameraMetadata.CONTROL_AWB_MODE_AUTO};
	private FeatureState[] flashModes = {FeatureState.OFF, FeatureState.OFF};
	private int[] exposureCompensations = {0, 0};
	private FeatureState[] aeLockModes = {FeatureState.OFF, FeatureState.OFF};
	private String[] isoModes = {null, null};
	/**
	 * -1 marks that no manual focus distance, and below no focus point, is stored for that camera.
	 */
	private float[] focusDistances = {-1, -1};
	private float[][] focusRegions = {{-1, -1}, {-1, -1}};
	private List[] meteringAreas = {null, null};
	private float[] zoomFactors = {1, 1};
	private float maxZoom;
    private int cameraIndex;
    private File snapshotFile;

	// Video recording variables
	private MediaRecorder videoRecorder = null;
	private File videoFile = null;

	// Camera Objects
    private String cameraId;
	CameraManager cameraManager;
	CameraDevice cameraDevice;
    private ImageReader previewImageReader;
    ImageReader captureImageReader;
	CaptureRequest.Builder requestBuilder;
	CameraCaptureSession captureSession;
	private CameraCharacteristics cameraCharacteristics;
	protected SurfaceView surfaceView;
    protected TextureView textureView;

	// Threading vars
	private HandlerThread cameraThreadMain; // Thread handling the camera device and capture callbacks
    private HandlerThread pictureThread; // Thread receiving the preview frames
	private HandlerThread cameraThread; // Thread receiving the snapshot images
	private Handler analysisHandler, cameraHandler, pictureHandler;

    // States
    int previewState = 0;
    /**
     * Set by takeSnapshot while a snapshot is in progress; further snapshots get -2 while it is set.
     */
    boolean snapshotPending = false;
    boolean streamEnabled = true;

    private boolean pictureCallbackMode;
    private Camera.PictureCallback pictureCallback;
    private Camera.PictureCallback fallbackPictureCallback;

    /**
	 * Listener called when a Preview frame is available
	 */
	private final ImageReader.OnImageAvailableListener previewImageListener = new ImageAvailableHandler(this);

	/**
	 * Listener called when a snapshot is available
	 */
	private final ImageReader.OnImageAvailableListener captureImageListener = new ImageSaveListener(this);

	/**
	 * Listener called when a capture session is completed
	 */
	private CameraCaptureSession.CaptureCallback captureCallback = new CaptureListener(this);

	/**
	 * A {@link CameraDevice.StateCallback} is called when {@link CameraDevice the camera} changes its state.
	 */
	private final CameraDevice.StateCallback cameraStateCallback = new DeviceStateCallback(this);

	final CameraCaptureSession.StateCallback sessionStateCallback = new SessionStateCallback(this);

	private CameraCaptureSession.CaptureCallback focusCaptureCallback = new CaptureResultCallback(this);

	/**
	 * Nothing is opened here. startVideoPreview starts the threads and opens the camera.
	 */
	public CameraController2(Activity activity, DMNGAppCoreSdk coreSdk) {
		Log.d("AwCameraController2", "AwCameraController2 constructor");
		this.activity = activity;
		this.coreSdk = coreSdk;
	}

	///////////////////////////////////
	//        Thread functions       //
	///////////////////////////////////

	/**
	 * Starts a background thread and its {@link Handler}.
	 */
	private void startBackgroundThread() {
		Log.d("AwCameraController2", "startBackgroundThread");

		// All three threads share the name "CameraBackground". pictureThread, which receives every
		// preview frame, runs at urgent display priority.
		cameraThreadMain = new HandlerThread("CameraBackground", Process.THREAD_PRIORITY_DEFAULT);
		cameraThreadMain.start();
		cameraHandler = new Handler(cameraThreadMain.getLooper());
        pictureThread = new HandlerThread("CameraBackground", Process.THREAD_PRIORITY_URGENT_DISPLAY);
        pictureThread.start();
        pictureHandler = new Handler(pictureThread.getLooper());
		cameraThread = new HandlerThread("CameraBackground", Process.THREAD_PRIORITY_DEFAULT);
		cameraThread.start();
		analysisHandler = new Handler(cameraThread.getLooper());
	}

	/**
	 * Stops the background thread and its {@link Handler}.
	 */
	private void stopBackgroundThread() {
		Log.d("AwCameraController2", "stopBackgroundThread");

		// quitSafely lets messages already queued run before the looper stops, and join waits for
		// the thread to end. If interrupted, the thread and handler fields stay set.
		if (cameraThreadMain != null) {
			cameraThreadMain.quitSafely();
			try {
				cameraThreadMain.join();
				cameraThreadMain = null;
				cameraHandler = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

        if (pictureThread != null) {
            pictureThread.quitSafely();
            try {
                pictureThread.join();
                pictureThread = null;
                pictureHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

		if (cameraThread != null) {
			cameraThread.quitSafely();
			try {
				cameraThread.join();
				cameraThread = null;
				analysisHandler = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	///////////////////////////////////
	//       Private functions       //
	///////////////////////////////////

	/**
	 * Creates the capture request and the capture session for the preview
	 */
	final int createCameraPreviewSession() {
		// Returns 0 on success, -1 without a view or preview reader, -3 when no usable surface
		// exists, and -2 when the camera rejects the request. A SurfaceView is used only once it
		// has a non-zero size, and a TextureView only once it has a SurfaceTexture.
		Log.d("AwCameraController2", "createCameraPreviewSession");
		int result = 0;
		Surface surface = null;
		
		if ((surfaceView == null && textureView == null) || previewImageReader == null) {
			result = -1;
			Log.e("AwCameraController2", "createCameraPreviewSession: Wrong parameter(s)");
		} else {
			// Configure CaptureRequest
			try {
				// Every later setter edits this one builder and rebuilds the repeating request
				// from it, so settings accumulate here until the camera is released.
				requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);

				// Configure TextureView / SurfaceView preview
				if (textureView != null && textureView.getSurfaceTexture() != null) {
					surface = new Surface(textureView.getSurfaceTexture());
				} else if (surfaceView != null && surfaceView.getHeight() > 0 && surfaceView.getWidth() > 0) {
					surface = surfaceView.getHolder().getSurface();
                } else {
                    Log.e("AwCameraController2", "createCameraPreviewSession: Invalid surface");
                }

				List<Surface> surfaces = new LinkedList<>();

				if (surface != null) {
					requestBuilder.addTarget(surface);

					// Add the preview surface to the capture session outputs
					try {
						surfaces.add(surface);
					} catch (IllegalArgumentException e) {
						result = -4;
						Log.e("AwCameraController2", "createCameraPreviewSession: Invalid surface: " + surface.toString());
						e.printStackTrace();
					}
				} else {
                    // The session is still created below, with the reader surfaces only, and this
                    // -3 is returned.
                    result = -3;
                    Log.e("AwCameraController2", "createCameraPreviewSession: Could not retrieve surface");
                }

                // If a MediaRecorder is at setup, start the preview with its surface as capture
                if (videoRecorder != null && videoRecorder.getSurface() != null) {
                    surfaces.add(videoRecorder.getSurface());
                    surfaces.add(captureImageReader.getSurface());
                } else { // Just start the preview with both input and output surfaces
                    surfaces.add(previewImageReader.getSurface());
                    surfaces.add(captureImageReader.getSurface());
                }

                // A null handler delivers the session callbacks on the calling thread's looper.
                // previewState becomes 2 as soon as the session is requested, before it is
                // configured.
                cameraDevice.createCaptureSession(surfaces, sessionStateCallback, null);
                previewState = 2;
            } catch (CameraAccessException e) {
                result = -2;
                Log.e("AwCameraController2", "createCameraPreviewSession: Failed to make repeating preview request");
            }

        }
		return result;
	}
	
	/**
	 * Configure camera parameters
	 */
	private void configureCameraParameters() {
		Log.d("AwCameraController2", "configureCameraParameters");

		// Save Hardware support level for the currently used camera
		hardwareLevels[cameraIndex] = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

		// Unboxing assumes the key is present. Flash OFF calls setFlashModeOff(), which turns the flash
		// off. Any other state calls setFlashModeOn(), which turns the torch on.
		Boolean flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
		if (flashAvailable) {
			if (flashModes[cameraIndex] == FeatureState.OFF) {
				setFlashModeOff();
			} else {
				setFlashModeOn();
			}
		} else {
			flashModes[cameraIndex] = FeatureState.NOT_SUPPORTED;
		}

		// setExposureCompensation applies the stored exposure compensation.
		setExposureCompensation(exposureCompensations[cameraIndex]);

		// A new listener is created on every configuration, and removeCameraParameters disables
		// the previous one during release.
		orientationListener = new OrientationListener2(this, this.activity, SensorManager.SENSOR_DELAY_NORMAL);
		if (orientationListener.canDetectOrientation()) {
			if (orientationMode == FeatureState.OFF) {
				orientationListener.disable();
			} else {
				orientationListener.enable();
			}
		} else {
			orientationListener = null;
			orientationMode = FeatureState.NOT_SUPPORTED;
		}

		try {
			if (cameraCharacteristics != null) {
				maxZoom = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		// Only zoom above 1 is reapplied, and the stored value must also fit this camera's
		// maxZoom.
		if (zoomFactors[cameraIndex] > 1 && zoomFactors[cameraIndex] <= maxZoom) {
			scaleZoom(zoomFactors[cameraIndex]);
		}

		// setIsoMode reapplies the stored ISO string. With none stored, the current mode is
		// only read, and the value is discarded.
		if (isoModes[cameraIndex] != null) {
			setIsoMode(isoModes[cameraIndex]);
		} else {
			getIsoMode();
		}
		
		boolean featureAvailable = false;
		int[] modes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
		// The stored AF mode is applied only if this camera lists it. Otherwise the mode in the
		// current request is read back and stored.
		for (int i=0; i<modes.length; i++) {
			if (modes[i] == focusModes[cameraIndex]) {
				applyFocusMode(focusModes[cameraIndex]);
				featureAvailable = true;
			}
		}
		if (featureAvailable == false) {
			focusModes[cameraIndex] = readCurrentFocusMode();
		}

		// setExposureCompensation here reapplies the stored manual focus distance.
		if (focusDistances[cameraIndex] >= 0)
			setFocusDistance(focusDistances[cameraIndex]);

		if (focusRegions[cameraIndex][0] >= 0)
			setFocusTarget(focusRegions[cameraIndex][0], focusRegions[cameraIndex][1]);

		setWhiteBalanceMode(whiteBalanceFromCamera2(whiteBalanceModes[cameraIndex]));

		featureAvailable = false;
		// Optical stabilisation is preferred and only checked on FULL or LIMITED devices, with
		// video stabilisation as the fallback. stabilizationTypes records which of the two the
		// enable and disable calls act on.
		if (hardwareLevels[cameraIndex] == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL ||
				hardwareLevels[cameraIndex] == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) {
			modes = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
			for (int i=0; i<modes.length; i++) {
				if (modes[i] == CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON) {
					stabilizationTypes[cameraIndex] = 0;
					featureAvailable = true;
				}
			}
		}
		if (featureAvailable == false) {
			modes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
			for (int i=0; i<modes.length; i++) {
				if (modes[i] == CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
					stabilizationTypes[cameraIndex] = 1;
					featureAvailable = true;
				}
			}
		}
		if (featureAvailable == true) {
			if (stabilizationModes[cameraIndex] == FeatureState.OFF) {
				disableVideoStabilization();
			} else {
				enableVideoStabilization();
			}
		} else {
			// After this, enableVideoStabilization and disableVideoStabilization do nothing for
			// this camera.
			stabilizationModes[cameraIndex] = FeatureState.NOT_SUPPORTED;
		}
	}

	/**
	 * Removes camera parameters
	 */
	private void removeCameraParameters() {
		Log.d("AwCameraController2", "removeCameraParameters");

		// Stop and release the orientation listener
		if (orientationListener != null) {
			orientationListener.disable();
			orientationListener = null;
		}
	}

	/**
	 * Returns -1 without a request and -2 when resubmitting the request fails.
	 */
	private int readCurrentFocusMode() {
		Log.d("AwCameraController2", "getDirectFocusMode");

		int focusMode = -1;
		if (requestBuilder != null) {
			try {
				focusMode = requestBuilder.get(CaptureRequest.CONTROL_AF_MODE);
				captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
			} catch (CameraAccessException | IllegalStateException e) {
				focusMode = -2;
				e.printStackTrace();
			}
		}
		return focusMode;
	}

	/**
	 * Computes the JPEG rotation degree based on the rotation of the
	 * display and the sensor relative to it. The returned value should
	 * be used as the JPEG_ORIENTATION
	 *
	 * @return The required rotation in degrees
	 */
	final int computeJpegOrientation() {
		int rotation = 0;
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Facing and sensor orientation come from the current camera through the legacy Camera API. Front
		// cameras are mirrored, so the sum is negated. For example, back sensor 90 with display
		// rotation 90 gives (90 - 90 + 360) % 360 = 0, and front sensor 270 with display rotation
		// 0 gives (360 - 270) % 360 = 90.
		Camera.getCameraInfo(cameraIndex, info);

		int screenRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		switch (screenRotation) {
			case Surface.ROTATION_0: rotation = 0; break;
			case Surface.ROTATION_90: rotation = 90; break;
			case Surface.ROTATION_180: rotation = 180; break;
			case Surface.ROTATION_270: rotation = 270; break;
		}

		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			rotation = (info.orientation + rotation) % 360;
			rotation = (360 - rotation) % 360;
		} else {
			rotation = (info.orientation - rotation + 360) % 360;
		}
		return rotation;
	}

	/**
	 * Computes the cropped rectangle region of the sensor array
	 *
	 * @return The sensor array cropping region if it exists, otherwise the whole sensor array rect
	 */
	private Rect getViewableRect() {
		Log.d("AwCameraController2", "getViewableRect");

		Rect resultRect;

		// Check for an existing crop region
		if (requestBuilder != null) {
            // A crop region set by scaleZoom takes precedence, so metering areas map into the
            // zoomed field of view.
            Rect cameraCropRegion = requestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
            if (cameraCropRegion != null) {
                return cameraCropRegion;
            }
        }

		// If none exists, fetch the sensor active array native size
		resultRect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
		// The active array is shifted to start at 0 so it matches the crop coordinates that
		// scaleZoom writes.
		resultRect.right = resultRect.right - resultRect.left;
        resultRect.left = 0;
		resultRect.bottom = resultRect.bottom - resultRect.top;
        resultRect.top = 0;

		return resultRect;
	}

	/**
	 * Captures a still picture into the JPEG image reader
	 *
	 */
	private int takePicture() {
        Log.d("AwCameraController2", "takePicture");
		int result = 0;
		// The capture session must have been created
		if (previewState != 2) {
            return -1;
        }

        try {
            // The JPEG reader is added to the shared builder for this one-shot capture. On failure
            // it is removed again, so later repeating requests built from the builder do not feed
            // it.
            requestBuilder.addTarget(captureImageReader.getSurface());
            captureSession.capture(requestBuilder.build(), captureCallback, cameraHandler);
            if (playShutterSound) {
                new MediaActionSound().play(MediaActionSound.SHUTTER_CLICK);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
            result = -2;
            requestBuilder.removeTarget(captureImageReader.getSurface());
        }

		return result;
	}

	/** Restricts a value to an interval
	 *  @return value if it is between `min` and `max`, otherwise the nearest bound
	 */
	private int clamp(int value, int min, int max) {
		Log.d("AwCameraController2", "clamp");

		if (value < min) return min;
		if (value > max) return max;

		return value;
	}

	// The cameras whose facing equals the given facing are skipped
	private int setupCameraOutput(CameraManager manager, int facingMode, int width, int height) {
		Log.d("AwCameraController2", "setupCameraOutput");
		try {
			for (String cameraId : manager.getCameraIdList()) {
				CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);

				// Skip the cameras with the excluded facing
				Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
				// Unboxes the Integer, so a camera that reports no facing throws
				// NullPointerException, which the catch below turns into -3. The first camera not
				// matching the excluded facing is taken.
				if (facing == facingMode) {
					continue;
				}

				// Initialize the preview image reader
				previewSize[0] = width;
				previewSize[1] = height;
                // Both readers use the requested preview size. The YUV reader buffers up to 5
                // frames. The JPEG reader holds a single image, so each snapshot must be acquired
                // and closed before the next one can arrive.
                previewImageReader = ImageReader.newInstance(previewSize[0], previewSize[1], ImageFormat.YUV_420_888, 5);
				previewImageReader.setOnImageAvailableListener(previewImageListener, pictureHandler);

                // Create image saver for takePicture() callback
                captureImageReader = ImageReader.newInstance(previewSize[0], previewSize[1], ImageFormat.JPEG, 1);
                captureImageReader.setOnImageAvailableListener(captureImageListener, analysisHandler);

				// These are used in later stages, eg. when setting a preview size
				cameraCharacteristics = characteristics;
				this.cameraId = cameraId;
                // The numeric camera id becomes the index into the per-camera setting arrays,
                // which hold two entries. A non-numeric id throws NumberFormatException here, and
                // no catch below handles it.
                cameraIndex = Integer.parseInt(this.cameraId);
				return 0;
			}
			return -1;
		} catch (CameraAccessException e) {
			e.printStackTrace();
			return -2;
		}
		// Thrown when the Camera2 API is not supported by the device
		catch (NullPointerException e) {
			e.printStackTrace();
			return -3;
		}
	}

	private int setupCamera(String facingMode, int width, int height, int previewFps) {
		Log.d("AwCameraController2", "setupCamera");
		int result;

		cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);

		// setupCameraOutput skips the cameras with the given facing
		if (facingMode != null && facingMode.equals("frontOnly")) {
			result = setupCameraOutput(cameraManager, CameraCharacteristics.LENS_FACING_BACK, width, height);
		} else {
			result = setupCameraOutput(cameraManager, CameraCharacteristics.LENS_FACING_FRONT, width, height);
		}

		if (result == 0) {
			// On success
			targetFps = previewFps;
			try {
				// openCamera returns at once, and the outcome arrives through cameraStateCallback
				// on cameraHandler.
				cameraManager.openCamera(cameraId, cameraStateCallback, cameraHandler);
			} catch (CameraAccessException e) {
				e.printStackTrace();
				result = -3;
				Log.e("AwCameraController2", "setupCamera: could not access camera " + cameraId);
			} catch (SecurityException e) {
				e.printStackTrace();
				result = -2;
				Log.e("AwCameraController2", "setupCamera: could not access camera " + cameraId + " without permission");
			}
		} else {
			result = -1;
			Log.e("AwCameraController2", "setupCamera: could not find camera " + facingMode);
		}

		return result;
	}

	/**
	 * Utility function to convert from `android.graphics.Rect` to Camera2 API rect
	 */
	private Rect convertRectToCamera2(Rect viewableRegion, Rect normalizedRect) {
		Log.d("AwCameraController2", "convertRectToCamera2");

		// Normalize coordinates to [0,1]
		double left = (normalizedRect.left + 1000) / 2000.0;
		double top = (normalizedRect.top + 1000) / 2000.0;
		double right = (normalizedRect.right + 1000) / 2000.0;
		double bottom = (normalizedRect.bottom + 1000) / 2000.0;

		// Map to the viewable region
		left = (left * (viewableRegion.width() - 1) + viewableRegion.left);
		right = (right * (viewableRegion.width() - 1) + viewableRegion.left);
		top = (top * (viewableRegion.height() - 1) + viewableRegion.top);
		bottom = (bottom * (viewableRegion.height() - 1) + viewableRegion.top);

		// Clamp to a valid rect within the viewable region
		left = Math.max(left, viewableRegion.left);
		right = Math.max(right, viewableRegion.left);
		top = Math.max(top, viewableRegion.top);
		bottom = Math.max(bottom, viewableRegion.top);
		left = Math.min(left, viewableRegion.right);
		right = Math.min(right, viewableRegion.right);
		top = Math.min(top, viewableRegion.bottom);
		bottom = Math.min(bottom, viewableRegion.bottom);

		return new Rect((int) left, (int) top, (int) right, (int) bottom);
	}

	/**
	 * Utility function to convert {@link MeteringArea} to Camera2 API {@link MeteringRectangle}
	 */
	private MeteringRectangle convertAreaToMeteringRectangle (Rect viewableRect, MeteringArea area) {
		Log.d("AwCameraController2", "convertAreaToMeteringRectangle");

		Rect areaRect = convertRectToCamera2(viewableRect, area.rect);
		return new MeteringRectangle(areaRect, area.weight);
	}
	
	/**
	 * Computing Fps range for video, choose the exact range whenever is possible
	 * */
	private Range findExactFpsRange (Range[] fpsRanges, int previewFps) {
		for (Range range : fpsRanges) {
			// If the computation is approximated...
			if (((int) range.getLower() - 1 <= previewFps && ((int) range.getUpper() + 1 >= previewFps))) {
                // Only fixed ranges whose single value is within one fps of the target qualify,
                // and that supported range is returned.
                if ((boolean) (range.getLower() == range.getUpper())) {
                    return range;
                }
			}
		}
		return null;
	}

	/**
	 * Save the snapshot on disk
	 */
	void storeSnapshot(ImageReader reader) {
		Log.d("AwCameraController2", "saveImage");

		// The image is closed right after copying so the single-slot JPEG reader can accept the
		// next capture. A JPEG image has one plane, so plane 0 holds the whole encoded file.
		Image image = reader.acquireLatestImage();
		ByteBuffer buffer = image.getPlanes()[0].getBuffer();
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		image.close();

		// Pass the array to the specified listener
        if (pictureCallbackMode) {
            pictureCallback.onPictureTaken(bytes, null);
            fallbackPictureCallback.onPictureTaken(null, null);
        } else {
            // Quality, file and orientation are taken by value now, so a later setOrientation call
            // does not affect this snapshot.
            PendingSnapshot pendingSnapshot = new PendingSnapshot(CameraController2.this, snapshotJpegQuality, snapshotFile, orientation, bytes);
            new SnapshotSaveTask(CameraController2.this).execute(pendingSnapshot);
        }
	}

	/**
	 * Forwards a frame to the SDK
	 */
	void dispatchFrame(FrameInfo frame) {
		if (coreSdk != null) {
			coreSdk.pushFrame(frame);
		}
	}

	/**
	 * Add camera hardware levels here to define which features are supported
	 */
	private boolean isHardwareLevelSupported(CameraCharacteristics c, int requiredLevel) {
		Log.d("AwCameraController2", "isHardwareLevelSupported");

		int deviceLevel = c.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
		if (deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
			Log.i("AwCameraController2", "Camera has LEGACY Camera2 support");
		} else if (deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) {
			Log.i("AwCameraController2", "Camera has LIMITED Camera2 support");
		} else if (deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL) {
			Log.i("AwCameraController2", "Camera has FULL Camera2 support");
		} else {
			Log.i("AwCameraController2", "Camera has unknown Camera2 support: " + deviceLevel);
		}

		// LEGACY has the constant value 2, above LIMITED (0) and FULL (1), so it cannot use the
		// numeric comparison and only matches itself. For example, a FULL device (1) meets a
		// LIMITED requirement (0) because 0 <= 1.
		if (deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
			return requiredLevel == deviceLevel;
		}
		// deviceLevel is not LEGACY, can use numerical sort
		return requiredLevel <= deviceLevel;
	}

	private int focusToCamera2(FocusMode focusMode) {
		Log.d("AwCameraController2", "focusFromAPIToCamera2");

		int result;
		switch (focusMode) {

			case AUTO:
				result = CameraMetadata.CONTROL_AF_MODE_AUTO;
				break;

			case CONTINUOUS_PICTURE:
				result = CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
				break;

			case CONTINUOUS_VIDEO:
				result = CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
				break;

			case EDOF:
				result = CameraMetadata.CONTROL_AF_MODE_EDOF;
				break;

			case MACRO:
				result = CameraMetadata.CONTROL_AF_MODE_MACRO;
				break;

			case OFF:
				result = CameraMetadata.CONTROL_AF_MODE_OFF;
				break;

			default:
				// Invalid
				result = -1;
				break;

		}
		return result;
	}

	private int whiteBalanceToCamera2(WhiteBalance whiteBalance) {
		Log.d("AwCameraController2", "whiteBalanceFromAPIToCamera2");

		// Values without a case, such as OFF, map to CONTROL_AWB_MODE_OFF. A null argument makes
		// the switch throw NullPointerException.
		int result = CameraMetadata.CONTROL_AWB_MODE_OFF;
		switch (whiteBalance) {
			case AUTO:
				result = CameraMetadata.CONTROL_AWB_MODE_AUTO;
				break;
			case CLOUDY_DAYLIGHT:
				result = CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT;
				break;
			case DAYLIGHT:
				result = CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT;
				break;
			case FLUORESCENT:
				result = CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT;
				break;
			case INCANDESCENT:
				result = CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT;
				break;
			case SHADE:
				result = CameraMetadata.CONTROL_AWB_MODE_SHADE;
				break;
			case TWILIGHT:
				result = CameraMetadata.CONTROL_AWB_MODE_TWILIGHT;
				break;
			case WARM_FLUORESCENT:
				result = CameraMetadata.CONTROL_AWB_MODE_WARM_FLUORESCENT;
				break;
		}

		return result;
	}

	
	/**
	 * Sets the camera preview parameters on the {@link CaptureRequest.Builder builder}
	 * and starts the repeating request
	 *
	 * @return status code indicating whether the call was successful (0) or not (negative)
	 */
	private int startCameraPreview(String videoFlickerMode) {
		Log.d("AwCameraController2", "startCameraPreview");

		int result = 0;
		try {
			// Choose the frame rate range
			Range fpsRange = selectFpsRange(targetFps);
			requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);

			// Set the antibanding mode, AUTO when videoFlickerMode matches none of the supported ones
			if (videoFlickerMode.equals("50hz")) {
				requestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_50HZ);
			} else if (videoFlickerMode.equals("60hz")) {
				requestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_60HZ);
			} else {
				requestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO);
			}

			// Set frame timing
			long frameDuration = (long) Math.pow(10, 9) / targetFps;
			requestBuilder.set(CaptureRequest.SENSOR_FRAME_DURATION, frameDuration);

			// While a recorder exists, the preview reader is not a target, matching the session
			// outputs chosen in createCameraPreviewSession.
			if (videoRecorder == null)
				requestBuilder.addTarget(previewImageReader.getSurface());
			captureSession.setRepeatingRequest(requestBuilder.build(), null, null);

		} catch (CameraAccessException e) {
			e.printStackTrace();
			result = -2;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			result = -1;
		}

		return result;
	}
	
	/**
	 * Returns a bitmap that is rotated by the given number of degrees
	 * @param source bitmap to te transformed
	 * @param rotation rotation in degrees
	 */
	static Bitmap rotateBitmap(Bitmap source, int rotation) {
		Log.d("AwCameraController2", "rotate");

		// For a rotation of 0 the result may be source itself, so callers must not recycle source
		// unconditionally.
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}
	
	/**
	 * Find the nearest frame rate range supported
	 * @param fpsRanges frame rate ranges available to check
	 * */
	private Range findNearestFpsRange (Range[] fpsRanges, int fps) {
		// [0, 30] is returned when no range containing fps is narrower than 30; otherwise the
		// narrowest containing range wins. For example, fps 25 with [15, 30] and [7, 30] gives
		// [15, 30].
		Range nearest = new Range<>(0, 30);
		for (Range range : fpsRanges) {
			if (range.contains(fps) && ((int) range.getUpper() - (int) range.getLower() < (int) nearest.getUpper()
                    - (int) nearest.getLower())) {
                nearest = range;
            }
		}
		return nearest;
	}
	
	/**
	 * Fetches the analysis frame rate range camera supports and the one closes to `previewFps`
	 * @param previewFps desired frame rate of the analysis
	 */
	private Range selectFpsRange(int previewFps) {
		Range[] ranges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

		// First, try finding an exact match
		Range result = findExactFpsRange(ranges, previewFps);

		// If not found, choose the "nearest" one
		if (result == null)
			result = findNearestFpsRange(ranges, previewFps);

		return result;
	}

	/**
	 * Set the camera focus mode
	 */
	private int applyFocusMode(int mode) {
		Log.d("AwCameraController2", "setFocusMode");

		int result = 0;
		if (requestBuilder != null) {
			try {
				// Set Auto Focusing
				requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, mode);
				captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
			} catch (CameraAccessException | IllegalStateException e) {
				result = -1;
				e.printStackTrace();
			}
		}
		// The mode is stored even when no request exists or the request fails, so
		// configureCameraParameters can try it again.
		focusModes[cameraIndex] = mode;
		return result;
	}

	private WhiteBalance whiteBalanceFromCamera2(int whiteBalance) {
		Log.d("AwCameraController2", "whiteBalanceFromCamera2ToAPI");

		WhiteBalance result;
		switch (whiteBalance) {

			case CameraMetadata.CONTROL_AWB_MODE_OFF:
				result = WhiteBalance.OFF;
				break;

			case CameraMetadata.CONTROL_AWB_MODE_AUTO:
				result = WhiteBalance.AUTO;
				break;

			case CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT:
				result = WhiteBalance.INCANDESCENT;
				break;

			case CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT:
				result = WhiteBalance.FLUORESCENT;
				break;

			case CameraMetadata.CONTROL_AWB_MODE_WARM_FLUORESCENT:
				result = WhiteBalance.WARM_FLUORESCENT;
				break;

			case CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT:
				result = WhiteBalance.DAYLIGHT;
				break;

			case CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT:
				result = WhiteBalance.CLOUDY_DAYLIGHT;
				break;

			case CameraMetadata.CONTROL_AWB_MODE_TWILIGHT:
				result = WhiteBalance.TWILIGHT;
				break;

			case CameraMetadata.CONTROL_AWB_MODE_SHADE:
				result = WhiteBalance.SHADE;
				break;

			// Camera2 values with no API counterpart map to null, so lists built from them may
			// contain null entries.
			default:
				result = null;
				break;

		}
		return result;
	}

	///////////////////////////////////
	//        Public Functions       //
	///////////////////////////////////

	@Override
	public int[] getMaxAmplitude() {
		int[] value = {0};
		if (videoRecorder == null) {
			value[0] = -1;
		} else {
			try {
				// Wraps the recorder's maximum audio amplitude since the previous call in one
				// element. It is -1 when no recorder exists or the recorder is not recording.
				value[0] = videoRecorder.getMaxAmplitude();
			} catch (IllegalStateException e) {
				Log.e("AwCameraController2", "getMaxAmplitude: MediaRecorder does not exist");
				value[0] = -1;
			}
		}
		return value;
	}

	/**
	 * Get the Camera2 Controller API version
	 *
	 * @return API version of the Camera Controller
	 */
	@Override
	public int getApiVersion() {
		Log.d("AwCameraController2", "getApiVersion");

		// Latest camera API
		return 2;
	}

	public void enableVideoStabilization() {
		Log.d("AwCameraController2", "setVideoStabilizationOn");

		// The preference is stored even without an open camera, and configureCameraParameters
		// applies it later.
		if (stabilizationModes[cameraIndex] != FeatureState.NOT_SUPPORTED) {
			stabilizationModes[cameraIndex] = FeatureState.ON;
			if (cameraDevice != null) {
				try {
					if (stabilizationTypes[cameraIndex] == 0) {
						requestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON);
					} else {
						requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON);
					}
					captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
				} catch (CameraAccessException | IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void disableVideoStabilization() {
		Log.d("AwCameraController2", "setVideoStabilizationOff");

		if (stabilizationModes[cameraIndex] != FeatureState.NOT_SUPPORTED) {
			stabilizationModes[cameraIndex] = FeatureState.OFF;
			if (cameraDevice != null) {
				try {
					if (stabilizationTypes[cameraIndex] == 0) {
						requestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF);
					} else {
						requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
					}
					captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
				} catch (CameraAccessException | IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Remove the current callback for receiving API events
	 *
	 * @return the status code corresponding to the operation
	 */
	@Override
	public int unregisterCameraControllerCallback() {
		Log.d("AwCameraController2", "unregisterCamera2ControllerCallback");

		controllerCallback = null;

		return 0;
	}

	/**
	 * Scales the zoom level to the specified value
	 *
	 * @param zoomLevel the zoom factor, between 1 and the maximum digital zoom
	 * @return the status code corresponding to the operation
	 */
	@Override
	public int scaleZoom(float zoomLevel) {
		Log.d("AwCameraController2", "scaleZoom");

		int result = 0;
		// Do nothing if no camera or the scale factor is not in a valid interval
		if (requestBuilder == null || captureSession == null) {
			Log.e("AwCameraController2", "scaleZoom: No camera");
			result = -1;
		} else if (!(zoomLevel <= maxZoom && zoomLevel >= 1)) {
			Log.e("AwCameraController2", "scaleZoom: Scale factor is out of range [1;" + maxZoom + "]");
			result = -2;
		} else {
			Rect rect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
			if (rect == null) {
				Log.e("AwCameraController2", "scaleZoom: Could not scale");
				result = -3;
			} else {
				int width = rect.width();
				int height = rect.height();
				// The crop shrinks by the zoom factor and is centred in array coordinates that
				// start at 0. For example, a 4000x3000 array at zoom 2 gives a 2000x1500 crop,
				// Rect(1000, 750, 3000, 2250).
				int cropWidth = (int) (rect.width() / zoomLevel);
				int cropHeight = (int) (rect.height() / zoomLevel);
				// Center the crop region in the sensor array
				try {
					requestBuilder.set(CaptureRequest.SCALER_CROP_REGION,
							new Rect((width - cropWidth) / 2, (height - cropHeight) / 2, (width + cropWidth) / 2, (cropHeight + height) / 2));
					captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
					// Stored only after the request succeeds, so configureCameraParameters
					// reapplies the last accepted zoom.
					zoomFactors[cameraIndex] = zoomLevel;
				} catch (CameraAccessException e) {
					e.printStackTrace();
					result = -4;
				}
			}
		}
		
		return result;
	}

	/**
	 * Set the camera focus centre
	 *
	 * @param viewX the horizontal position of the target in the view
	 * @param viewY the vertical position of the target in the view
	 * @return the status code corresponding to the operation
	 */
	@Override
	public int setFocusTarget(float viewX, float viewY) {
		Log.d("AwCameraController2", "setFocusTarget");

		int result;
		if (requestBuilder == null) {
			// Without a capture request nothing is applied or stored, and 0 is still returned.
			return 0;
		}

		if (cameraCharacteristics == null || cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) <= 0) {
			result = -1;
			Log.e("AwCameraController2", "Region focus is not supported");
		} else if ((cameraDevice == null
					|| focusModes[cameraIndex] != CaptureRequest.CONTROL_AF_MODE_AUTO)
				&& focusModes[cameraIndex] != CaptureRequest.CONTROL_AF_MODE_MACRO) {
			result = -2;
		} else if (!((surfaceView != null && surfaceView.getWidth() >= viewX && surfaceView.getHeight() >= viewY)
				|| (textureView != null && textureView.getWidth() >= viewX && textureView.getHeight() >= viewY))) {
			result = -3;
			Log.e("AwCameraController2", "Target is out of the view");
		} else {
			result = 0;
			Rect rect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
			int previewHeight = rect.bottom;
			int previewWidth = rect.right;
			int regionSize = 300;
			int relX = 0;
			int relY = 0;
			// First, get the coordinates relative to the screen/texture view
			if (surfaceView != null) {
				// The view coordinate is scaled to the sensor active array, and the 300-unit
				// region is centred on it. For example, array width 4000, view width 1080 and
				// viewX 540 give 4000 * 540 / 1080 - 150 = 1850.
				relX = (int) (previewWidth * viewX / surfaceView.getWidth() - regionSize / 2);
				relY = (int) (previewHeight * viewY / surfaceView.getHeight() - regionSize / 2);
			} else if (textureView != null) {
				relX = (int) (previewWidth * viewX / textureView.getWidth() - regionSize / 2);
				relY = (int) (previewHeight * viewY / textureView.getHeight() - regionSize / 2);
			} else {
				result = -6;
			}
			if (result == 0) {
				// Then clamp them to be in the preview frame
				relX = clamp(relX, 0, previewWidth - regionSize);
				relY = clamp(relY, 0, previewHeight - regionSize);
				Rect region = new Rect(relX, relY, relX + regionSize, relY + regionSize);
				MeteringRectangle[] rectangles = {new MeteringRectangle(region, 100)};

				// The trigger runs as three one-shot captures. CANCEL stops any running scan,
				// START scans the new region and reports to focusCaptureCallback, and IDLE is left
				// in the builder so later repeating requests do not retrigger. Each failure
				// overwrites result, so the last failing step sets the code.
				requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
				try {
					captureSession.capture(requestBuilder.build(), null, null);
				} catch (CameraAccessException e) {
					result = -6;
					e.printStackTrace();
				}

				requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, rectangles);
				requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
				try {
					captureSession.capture(requestBuilder.build(), focusCaptureCallback, null);
				} catch (CameraAccessException e) {
					result = -5;
					e.printStackTrace();
				}

				requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
				try {
					captureSession.capture(requestBuilder.build(), null, null);
				} catch (CameraAccessException e) {
					result = -4;
					e.printStackTrace();
				}

				// Remember the focus target and drop the manual focus distance
				focusRegions[cameraIndex][0] = viewX;
				focusRegions[cameraIndex][1] = viewY;
				focusDistances[cameraIndex] = -1;
			} else {
				Log.e("AwCameraController2", "No surface");
			}
		}
		
		return result;
	}

	/**
	 * Set the exposure compensation
	 *
	 * @param compensation the desired exposure compensation value in EV
	 * @return the status code corresponding to the operation
	 */
	@Override
	public int setExposureCompensation(int compensation) {
		Log.d("AwCameraController2", "setExposureCompensation");

		int result = -1;
		if (requestBuilder != null) {
			// Compensation is applied only when the builder already carries the key, and
			// exposureCompensations is updated only after the request succeeds.
			if (requestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION) != null) {
				try {
					requestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, compensation);
					captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
					exposureCompensations[cameraIndex] = compensation;
					result = 0;
				} catch (CameraAccessException | IllegalStateException e) {
					result = -1;
					e.printStackTrace();
				}
			} else {
				Log.e("AwCameraController2", "setExposureCompensation: not supported");
			}
		}

		return result;
	}

	/**
	 * Set the camera surface on a SurfaceView and attach it to the SDK
	 *
	 * @param cameraView the surface view on which the stream should be shown
	 * @return the status code indicating whether the call was successful (0) or not (-1)
	 */
	@Override
	public int setCameraSurface(SurfaceView cameraView) {
		Log.d("AwCameraController2", "setCameraSurface Surface view");

		int result = 0;
		if (cameraView != null) {
			// Without an opened camera, only keep the view; otherwise restart the preview on it
			if (cameraDevice == null) {
				surfaceView = cameraView;
				textureView = null;
			} else {
				// With an open camera, everything is released first. The view is then swapped and
				// the capture restarted with the saved facing, size, fps and flicker settings.
				releaseCamera();
				surfaceView = cameraView;
				textureView = null;
				startVideoPreview(facingMode, previewWidth, previewHeight, targetFps, flickerMode);
			}
		} else {
			result = -1;
			Log.e("AwCameraController2", "setCameraSurface: Wrong parameter(s)");
		}

		return result;
	}
	
	/**
	 * Set the camera surface on a TextureView and attach it to the SDK
	 *
	 * @param cameraView the texture view on which the stream should be shown
	 * @return the status code indicating whether the call was successful (0) or not (-1)
	 */
	@Override
	public int setCameraSurface(TextureView cameraView) {
		Log.d("AwCameraController2", "setCameraSurface Texture view");

		int result = 0;
		if (cameraView != null) {
			// Without an opened camera, only keep the view; otherwise restart the preview on it
			if (cameraDevice == null) {
				textureView = cameraView;
				surfaceView = null;
			} else {
				// With an open camera, everything is released first. The view is then swapped and
				// the capture restarted with the saved facing, size, fps and flicker settings.
				releaseCamera();
				textureView = cameraView;
				surfaceView = null;
				startVideoPreview(facingMode, previewWidth, previewHeight, targetFps, flickerMode);
			}
		} else {
			result = -1;
			Log.e("AwCameraController2", "setCameraSurface: Wrong parameter(s)");
		}

		return result;
	}

	/**
	 * Set the focus mode of the {@link CameraDevice camera}
	 *
	 * @param mode a {@link FocusMode} instance
	 */
	@Override
	public int setFocusMode(FocusMode mode) {
		Log.d("AwCameraController2", "setFocusMode");

		int camera2Mode = focusToCamera2(mode);
		int result;
		// focusToCamera2 returns -1 for unmapped modes.
		if (camera2Mode >= 0) {
			result = applyFocusMode(camera2Mode);
		} else {
			result = -1;
			Log.e("AwCameraController2", "setFocusMode: Unknown focus mode");
		}
		return result;
	}

	/**
	 * Set the stream white balance mode
	 *
	 * @param mode the white balance mode to set on the camera
	 */
	@Override
	public int setWhiteBalanceMode(WhiteBalance mode) {
		Log.d("AwCameraController2", "setWhiteBalanceMode");

		int result = 0;
		if (requestBuilder == null || requestBuilder.get(CaptureRequest.CONTROL_AWB_MODE) == null) {
			result = -1;
			Log.e("AwCameraController2", "setWhiteBalanceMode: not supported");
			return result;
		}

		// getSupportedWhiteBalanceModes returns the white balance modes this camera supports, or null when it
		// reports none. A mode outside that list is rejected with -1.
		if (getSupportedWhiteBalanceModes().contains(mode)) {
			try {
				requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, whiteBalanceToCamera2(mode));
				captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
				// Stores the Camera2 constant rather than the enum, so the mode can be reapplied
				// through whiteBalanceFromCamera2.
				whiteBalanceModes[cameraIndex] = whiteBalanceToCamera2(mode);
			} catch (CameraAccessException | IllegalStateException e) {
				result = -1;
				e.printStackTrace();
			}
		} else {
			result = -1;
			Log.e("AwCameraController2", "setWhiteBalanceMode: value not supported");
		}

		return result;
	}

	/**
	 * Set the API callback for receiving events
	 *
	 * @param recordListener the implementation of a {@link RecordListener} to receive events from the {@link CameraController}
	 * @return zero indicating success
	 */
	@Override
	public int registerCameraControllerCallback(RecordListener recordListener) {
		Log.d("AwCameraController2", "registerCamera2ControllerCallback");

		int flag = 0;
		if (recordListener != null) {
			this.controllerCallback = recordListener;
		} else {
			flag = -1;
			Log.e("AwCameraController2", "registerCameraControllerCallback: Wrong parameter");
		}
		
		return flag;
	}

	/**
	 * Sets up the video recorder for a specific profile
	 *
	 * @param file file holder for the output video
	 * @param videoEncoder encoding format of the video. It depends on the codecs available on the device
	 * @param facingMode camera facing, "frontOnly" selects the front camera
	 * @param previewWidth preview frame width
	 * @param previewHeight preview frame height
	 * @param videoWidth video frame width
	 * @param videoHeight video frame height
	 * @param frameRate frame rate for both the recorder and the camera analysis
	 * @param flicker antibanding mode for avoiding artifacts when showed on a different refresh rate
	 * @param videoBitRate video bitrate (in kbps)
	 * @param audioBitRate audio bitrate
	 * @param audioSource where the audio has to be captured from
	 * @param audioFlag audio is recorded only when it is 0
	 * @return a status code corresponding to the result (0 means success)
	 */
	@Override
	public int setupVideoRecorder(File file, int videoEncoder, String facingMode,
			int previewWidth, int previewHeight, int videoWidth, int videoHeight,
			int frameRate, String flicker, int videoBitRate, int audioBitRate, int audioSource, int audioFlag) {
		Log.d("AwCameraController2", "setupVideoRecorder");

		int result = 0;
		// MediaRecorder needs its sources before the output format, encoder settings after it, and
		// prepare last. The audio source and the audio encoder settings use the same audioFlag
		// test so they stay consistent.
		videoRecorder = new MediaRecorder();

		// Audio is only recorded when audioFlag is 0
		if (audioFlag == 0) {
			videoRecorder.setAudioSource(audioSource);
		}
		videoRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
		try {
			videoRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

			videoRecorder.setVideoFrameRate(frameRate);
			videoRecorder.setVideoSize(videoWidth, videoHeight);

			// The bitrate is given in kbps
			videoRecorder.setVideoEncodingBitRate(videoBitRate * 1000);

			// HEVC falls back to H.264 before Android N
			if (videoEncoder == MediaRecorder.VideoEncoder.HEVC && Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
				videoEncoder = MediaRecorder.VideoEncoder.H264;
			videoRecorder.setVideoEncoder(videoEncoder);
		} catch (Exception e) {
			result = -4;
			Log.e("AwCameraController2", "setupVideoRecorder: Could not set parameters");
			videoRecorder.reset();
			videoRecorder.release();
			videoRecorder = null;
			e.printStackTrace();
		}

		if (result == 0) {
			// Audio is only recorded when audioFlag is 0
			if (audioFlag == 0) {
				videoRecorder.setAudioEncodingBitRate(audioBitRate);
				videoRecorder.setAudioChannels(1);
				// Audio is fixed at mono AAC, 44100 Hz.
				videoRecorder.setAudioSamplingRate(44100);
				videoRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			}
			videoRecorder.setOutputFile(file.getAbsolutePath());
			try {
				// Uses the orientation last passed to setOrientation.
				videoRecorder.setOrientationHint(orientation);
				videoRecorder.prepare();
			} catch (Exception e) {
				result = -3;
				Log.e("AwCameraController2", "setupVideoRecorder: Could not prepare");
				videoRecorder.reset();
				videoRecorder.release();
				videoRecorder = null;
				e.printStackTrace();
			}
		}

		if (result == 0) {
			// In this moment the MediaRecorder object is ready
			videoFile = file;
			// Restarting the capture reopens the camera with the recorder's surface among the
			// session outputs. On failure the recorder is released and -2 replaces the capture
			// code.
			result = startVideoPreview(facingMode, previewWidth, previewHeight, frameRate, flicker);
			if (result != 0) {
				Log.e("AwCameraController2", "setupVideoRecorder: Could not start preview");
				videoRecorder.reset();
				videoRecorder.release();
				videoRecorder = null;
				result = -2;
			}
		}

		return result;
	}

	/**
	 * Save a high definite snapshot, in JPEG format, of the camera e.g. on a button press
	 *
	 * @param file file holder for the snapshot
	 * @param compression JPEG quality, between 1 and 100
	 * @param shutterSound if set, a soundtrack is played along the snapshot has taken
	 * @return a status code, 0 on success and negative otherwise
	 */
	@Override
	public int takeSnapshot(File file, int compression, boolean shutterSound) {
		Log.d("AwCameraController2", "takeSnapshot");
        // Selects the file-writing path in storeSnapshot instead of the picture callbacks. The
        // checks below run in order, and the first one that fails sets the code: -1 no camera, -2
        // snapshot pending, -3 no file, -4 missing directory, -7 cannot create, -5 not writable,
        // -6 quality outside 1..100.
        pictureCallbackMode = false;

		// Initialize returning code
		int result = 0;

		// Do nothing if no camera is present
		if (cameraDevice == null || captureSession == null) {
			Log.e("AwCameraController2", "DmngAppSdkCameraTakeSnapshot Could not get camera instance");
			result = -1;
		} else if (snapshotPending) {
			Log.e("AwCameraController2", "DmngAppSdkCameraTakeSnapshot A snapshot is already being processing");
			result = -2;
		} else if (file == null) {
			Log.e("AwCameraController2", "DmngAppSdkCameraTakeSnapshot File is not specified");
			result = -3;
		} else if (file.getParentFile() == null || !file.getParentFile().exists()) {
			Log.e("AwCameraController2", "DmngAppSdkCameraTakeSnapshot Directory " + file.getParent() + " does not exist");
			result = -4;
		} else {
			// Ensure that the specified file exists and it grants the access rights to read and write
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					Log.e("AwCameraController2", "DmngAppSdkCameraTakeSnapshot Could not create file");
					result = -7;
				}
			}

			if (result == 0) {
				if (!file.isFile() || !file.canWrite()) {
					Log.e("AwCameraController2", "DmngAppSdkCameraTakeSnapshot Specified File is not writable");
					result = -5;
				}
				// compression is expected to be between 1 and 100
				else if (compression <= 0 || compression > 100) {
					Log.e("AwCameraController2", "DmngAppSdkCameraTakeSnapshot Wrong Jpeg quality specified");
					result = -6;
				}

				if (result == 0) {
					// snapshotPending makes further calls return -2, and is cleared here only when
					// the capture could not be submitted. The status of takePicture is passed back.
					snapshotPending = true;
					snapshotFile = file;
					snapshotJpegQuality = compression;
					playShutterSound = shutterSound;
					result = takePicture();
					if (result != 0) {
						snapshotPending = false;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Set the ISO sensitivity
	 *
	 * @param mode the name of the iso mode to set on the camera
	 * @return the status code corresponding to the operation
	 */
	@Override
	public int setIsoMode(String mode) {
		Log.d("AwCameraController2", "setIsoMode");

		int result = 0;
		if (requestBuilder == null) {
			// Without a capture request, 0 is returned and the mode is not stored.
			return result;
		}

		if (mode == null) {
			result = -1;
			Log.e("AwCameraController2", "setIsoMode: null parameter");
		} else if (mode.equals("auto")) {
			try {
				requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
				// With AE on, the camera controls sensitivity itself, so the 0 here has no effect.
				requestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, 0);
				captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
				isoModes[cameraIndex] = mode;
			} catch (CameraAccessException | IllegalStateException e) {
				result = -5;
				e.printStackTrace();
			}
		} else {
			// Any string other than "auto" must parse as an integer, or NumberFormatException is
			// thrown and not caught. The value must lie within SENSOR_INFO_SENSITIVITY_RANGE,
			// bounds included.
			int iso = Integer.parseInt(mode);
			Range sensitivityRange = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
			if (sensitivityRange == null) {
				result = -2;
				Log.e("AwCameraController2", "setIsoMode: not supported");
			} else {
				if (iso < (int) sensitivityRange.getLower() || iso > (int) sensitivityRange.getUpper()) {
					result = -3;
					Log.e("AwCameraController2", "setIsoMode: value is out of range");
				} else {
					try {
						// Manual sensitivity needs AE OFF.
						requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_OFF);
						requestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, iso);
						captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
						isoModes[cameraIndex] = mode;
					} catch (CameraAccessException | IllegalStateException e) {
						result = -4;
						e.printStackTrace();
					}
				}
			}
		}

		return result;
	}

	@Override
	public int startVideoPreview(String facingMode, int previewWidth, int previewHeight, int maxFps, String flicker) {
		Log.d("AwCameraController2", "startVideoPreview");

        if (cameraDevice != null) {
            // An open camera is fully released first, which also stops the background threads, so
            // the threads are always created fresh below.
            releaseCamera();
        }

		cameraSetupResult = -1;

		// The threads must exist before setupCamera runs. openCamera reports its state on
		// cameraHandler, and the image readers post to pictureHandler and analysisHandler.
		startBackgroundThread();
		// Save frame info for later camera setup
		this.facingMode = facingMode;
		this.previewWidth = previewWidth;
		this.previewHeight = previewHeight;
		targetFps = maxFps;
		flickerMode = flicker;

		// Then, setup the camera starting from the camera manager
		int result = setupCamera(facingMode, previewWidth, previewHeight, maxFps);
		if (result == 0) {
			// Wait for the camera callbacks to report the setup result
			synchronized (setupLock) {
				// This loop ends only when a camera callback replaces the -1 pending marker with
				// the setup result and notifies setupLock. It checks again every 200 ms, and an
				// interrupt ends the wait with -4.
				while (cameraSetupResult == -1) {
					try {
						setupLock.wait(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
						cameraSetupResult = -4;
					}
				}
			}
			result = cameraSetupResult;
		} else {
			// Release the readers and background threads created for this attempt
			releaseCamera();
		}

		if (result == 0) {
			// Then set appropriate capture parameters and start preview
			result = startCameraPreview(flicker);
			if (result == 0) {
				// Finally, configure camera parameters
				configureCameraParameters();
			}
		}

		return result;
	}

	/**
	 * Set the camera metering areas
	 *
	 * @param areas a list of {@link MeteringArea} objects
	 * @return the status code corresponding to the operation
	 */
	@Override
	public int setMeteringAreas(List areas) {
		Log.d("AwCameraController2", "setMeteringAreas");

		int result = 0;
		Rect viewableRect = getViewableRect();
		// Unboxing assumes the key is present, and areas must not be null. meteringAreas is stored
		// only when the request succeeds.
		int maxRegionsAE = cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
		if (maxRegionsAE > 0) {
			MeteringRectangle[] rectangles = new MeteringRectangle[areas.size()];
			for (int i = 0; i < areas.size(); i++) {
				rectangles[i] = convertAreaToMeteringRectangle(viewableRect, (MeteringArea) areas.get(i));
			}
			if (requestBuilder != null) {
				try {
					requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL);
					captureSession.capture(requestBuilder.build(), null, null);
					requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, rectangles);
					requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START);
					captureSession.capture(requestBuilder.build(), null, null);
					requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
					captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
					meteringAreas[cameraIndex] = areas;
				} catch (CameraAccessException | IllegalStateException e) {
					result = -4;
					e.printStackTrace();
				}
			}
		} else {
			result = -1;
			Log.e("AwCameraController2", "setMeteringAreas: not supported");
		}

		return result;
	}

	/**
	 * Signal to the SDK that the stream should continue to be pushed
	 */
	public void setStreamEnabled(boolean enabled) {
		streamEnabled = enabled;
	}

	@Override
	public int getNumberOfCameras() {
		Log.d("AwCameraController2", "getNumberOfCameras");

		// Returns the number of camera ids, or 0 when they cannot be listed.
		int cameras = 0;
		CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
		try {
			String[] ids = cameraManager.getCameraIdList();
			// Get camera number
			return ids.length;
		} catch (CameraAccessException e) {
			e.printStackTrace();
		} catch (AssertionError e) {
			e.printStackTrace();
		}
		
		return cameras;
	}

	/**
	 * Set the camera focus distance, between 0 and the minimum focus distance
	 *
	 * @param focusDist the parameter for which the depth of field should scale to
	 * @return the status code corresponding to the operation
	 */
	@Override
	public int setFocusDistance(float focusDist) {
		Log.d("AwCameraController2", "setFocusDistance");

		int result = 0;
		if (requestBuilder != null) {
			// The accepted range is 0 up to the minimum focus distance, in LENS_FOCUS_DISTANCE
			// units where 0 means infinity. A fixed-focus camera reports 0, so only 0 is accepted
			// there. AF mode must already be OFF.
			if (!(focusDist >= 0 && focusDist <= getMinimumFocusDistance())) {
				result = -1;
				Log.e("AwCameraController2", "setFocusDistance: focusDistance out of range [0, " + getMinimumFocusDistance() + "]");
			} else {
				int afMode = requestBuilder.get(CaptureRequest.CONTROL_AF_MODE);
				if (afMode != CameraMetadata.CONTROL_AF_MODE_OFF) {
					result = -2;
					Log.e("AwCameraController2", "setFocusDistance: focus mode should be OFF");
				} else {
					try {
						requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDist);
						captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
						focusDistances[cameraIndex] = focusDist;
						focusRegions[cameraIndex][0] = -1;
						focusRegions[cameraIndex][1] = -1;
					} catch (CameraAccessException | IllegalStateException e) {
						result = -3;
						e.printStackTrace();
					}
				}
			}
		}

		return result;
	}

    @Override
    public void setOrientation(int orientation) {
        // Used as the recorder orientation hint and the snapshot orientation. Clearing
        // streamEnabled pauses the frame stream.
        this.orientation = orientation;
        // Pause the frame stream after an orientation change
        setStreamEnabled(false);
    }

    /**
	 * Get the {@link SurfaceView} where the {@link CameraDevice preview} is shown
	 *
	 * @return the surface view where the preview is shown or null
	 */
	@Override
	public SurfaceView getPreviewSurfaceView() {
		Log.d("AwCameraController2", "getSurfaceView");
		return surfaceView;
	}

	public boolean isCamera2Supported(int cameraIndex) {
		// Support of at least full capability of camera 2 API needed
		Log.d("AwCameraController2", "allowCamera2Support");
		CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
		boolean isSupported = false;
		try {
			// cameraIndex indexes the camera id list and must lie within it. FULL, or any higher
			// level in numeric order, counts as supported.
			String cameraId = cameraManager.getCameraIdList()[cameraIndex];

			CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
			isSupported = isHardwareLevelSupported(cameraCharacteristics, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
		return isSupported;
	}

	/**
	 * Get the {@link TextureView} where the {@link CameraDevice preview} is shown
	 *
	 * @return the texture view where the preview is shown or null
	 */
	@Override
	public TextureView getPreviewTextureView() {
		Log.d("AwCameraController2", "getTextureView");
		return textureView;
	}

	/**
	 * Release the {@link CameraDevice} allocated for the application
	 */
	@Override
	public void releaseCamera() {
		Log.d("AwCameraController2", "releaseCamera");

		// Stop the orientation sensor
		removeCameraParameters();

		// Stop camera capture if any
		previewState = 0;

		// The release order is orientation sensor, session, builder, device, readers, then the
		// background threads.
		if (captureSession != null) {
			captureSession.close();
			captureSession = null;
		}

		if (requestBuilder != null) {
			requestBuilder = null;
		}

		if (cameraDevice != null) {
			cameraDevice.close();
			cameraDevice = null;
		}

		if (previewImageReader != null) {
			previewImageReader.close();
			previewImageReader = null;
		}

        if (captureImageReader != null) {
            captureImageReader.close();
            captureImageReader = null;
        }

		// The background threads must have been started, which startVideoPreview does before
		// opening the camera.
		stopBackgroundThread();
	}

	/**
	 * Resets the stream timing counters
	 */
	@Override
	public int startCameraStream() {
		Log.d("AwCameraController2", "startCameraStream");

		streamStartTime = 0;
		frameTimestamp = 0;

		return 0;
	}

	/**
	 * Nothing has to be done to stop the stream with the Camera 2 API
	 */
	@Override
	public int stopCameraStream() {
		Log.d("AwCameraController2", "stopCameraStream: nothing to do here");

		return 0;
	}

	/**
	 * Return whether a camera is opened
	 *
	 * @return true if a camera device is opened, false otherwise
	 */
	@Override
	public boolean isZoomSupported() {
		// True whenever a camera device is open, whether or not a recording is running.
		boolean flag = true;
		if (cameraDevice == null) {
			flag = false;
			Log.e("AwCameraController2", "isZoomSupported: No camera");
		}
		return flag;
	}

	@Override
	public float getMaxZoomFactor() {
		return maxZoom;
	}

	/**
	 * Turn the flash on in torch mode
	 */
	@Override
	public void setFlashModeOn(){
		Log.d("AwCameraController2", "setFlashModeOn");

		// The ON state is stored even without a request, so configureCameraParameters turns the
		// torch on later.
		if (flashModes[cameraIndex] != FeatureState.NOT_SUPPORTED) {
			flashModes[cameraIndex] = FeatureState.ON;
			if (requestBuilder != null) {
				int flashMode = CameraMetadata.FLASH_MODE_TORCH;
				try {
					requestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
					captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
				} catch (CameraAccessException | IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Turn the flash off
	 */
	@Override
	public void setFlashModeOff() {
		Log.d("AwCameraController2", "setFlashModeOff");

		// The OFF state is stored even without a request, so configureCameraParameters applies it
		// later.
		if (flashModes[cameraIndex] != FeatureState.NOT_SUPPORTED) {
			flashModes[cameraIndex] = FeatureState.OFF;
			if (requestBuilder != null) {
				int flashMode = CameraMetadata.FLASH_MODE_OFF;
				try {
					requestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
					captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
				} catch (CameraAccessException | IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Gets the camera flash mode
	 */
	@Override
	public FeatureState getFlashMode() {
		Log.d("AwCameraController2", "getFlashMode");

		return flashModes[cameraIndex];
	}

	/**
	 * Gets a parameter reflecting the apparent relative distance to the object is in focus
	 */
	@Override
	public float getFocusDistance() {
		Log.d("AwCameraController2", "getFocusDistance");

		if (requestBuilder != null) {
			float focusDist = requestBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE);
			// Reapplies the stored distance when the request has drifted from it, so this getter
			// can change camera state.
			if (focusDist != focusDistances[cameraIndex] && focusDistances[cameraIndex] >= 0) {
				setFocusDistance(focusDistances[cameraIndex]);
			}
		}

		return focusDistances[cameraIndex];
	}

	/**
	 * Gets the minimum available focus distance
	 */
	@Override
	public float getMinimumFocusDistance() {
		Log.d("AwCameraController2", "getMinimumFocusDistance");

		float result = 0;
		if (cameraCharacteristics != null) {
			// Unboxing assumes the key is present; without it this throws NullPointerException.
			result = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
		}
		
		return result;
	}

	/**
	 * Lock the auto exposure
	 *
	 */
	@Override
	public void setAutoExposureLockOn() {
		Log.d("AwCameraController2", "setAutoExposureLockOn");
		try {
			if (requestBuilder != null) {
				requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, true);
				captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
				aeLockModes[cameraIndex] = FeatureState.ON;
			}
		} catch (CameraAccessException | IllegalStateException e) {
			e.printStackTrace();
			Log.e("AwCameraController2", "setAutoExposureLockOn: not supported");
		}
	}

	/**
	 * Unlock the auto exposure
	 *
	 */
	@Override
	public void setAutoExposureLockOff() {
		Log.d("AwCameraController2", "setAutoExposureLockOff");
		try {
			if (requestBuilder != null) {
				requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);
				captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
				aeLockModes[cameraIndex] = FeatureState.OFF;
			}
		} catch (CameraAccessException | IllegalStateException e) {
			e.printStackTrace();
			Log.e("AwCameraController2", "setAutoExposureLockOff: not supported");
		}
	}

	/**
	 * Gets a parameter reflecting if the auto exposure is locked, and applies it again
	 */
	@Override
	public FeatureState getAutoExposureLock() {
		Log.d("AwCameraController2", "getAutoExposureLock");

		FeatureState result = aeLockModes[cameraIndex];
		// Reapplies the stored lock state, so this getter issues a new repeating request.
		if (aeLockModes[cameraIndex] == FeatureState.ON) {
			setAutoExposureLockOn();
		} else if (aeLockModes[cameraIndex] == FeatureState.OFF) {
			setAutoExposureLockOff();
		}
		return result;
	}

	/**
	 * Gets the exposure compensation range in EV units
	 *
	 * @return an array of 2 values, corresponding to the minimum/maximum exposure compensation index
	 */
	@Override
	public int[] getExposureCompensationRange() {
		Log.d("AwCameraController2", "getExposureCompensationRange");

		int[] result = {0, 0};
		if (cameraCharacteristics != null) {
			Range range = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
			if (range == null) {
				Log.e("AwCameraController2", "getExposureCompensationRange: not supported");
			} else {
				result[0] = (int) range.getLower();
				result[1] = (int) range.getUpper();
			}
		}

		return result;
	}

	/**
	 * Gets the current exposure compensation index in EV units
	 */
	@Override
	public int getExposureCompensation() {
		Log.d("AwCameraController2", "getExposureCompensation");

		int result = 0;
		if (requestBuilder != null) {
			if (requestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION) != null) {
				result = requestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION);
			} else {
				Log.e("AwCameraController2", "getExposureCompensation: not supported");
			}
		}

		return result;
	}

	/**
	 * Gets the exposure compensation step in EV units
	 */
	@Override
	public float getExposureCompensationStep() {
		Log.d("AwCameraController2", "getExposureCompensationStep");

		float result;
		Rational rate = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
		if (rate != null) {
			result = rate.floatValue();
		} else {
			// Falls back to a step of 0.2 EV when the camera reports none.
			result = 1.0f/5.0f;
			Log.e("AwCameraController2", "getExposureCompensationStep: not supported");
		}
		
		return result;
	}

	@Override
	public String getIsoMode() {
		if (requestBuilder != null) {
			// Reports the ISO mode: "auto" unless AE is OFF, otherwise the current sensitivity as
			// a string.
			if (requestBuilder.get(CaptureRequest.CONTROL_AE_MODE) != CaptureRequest.CONTROL_AE_MODE_OFF) {
				return "auto";
			} else {
				return String.valueOf(requestBuilder.get(CaptureRequest.SENSOR_SENSITIVITY));
			}
		}
		// Without a capture request, return the last set mode
		return isoModes[cameraIndex];
	}

	/**
	 * Gets the iso modes that are supported by the camera
	 */
	@Override
	public String[] getSupportedIsoModes() {

		Log.d("AwCameraController2", "getSupportedIsoModes");

		if (cameraCharacteristics != null) {
			Range range = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
			if (range == null) {
				Log.e("AwCameraController2", "getSupportedIsoModes: not supported");
			} else {

				List<String> isoModes = new ArrayList<>();

				isoModes.add("auto");

				// Builds "auto", the lower bound, the fixed steps strictly inside the range, then
				// the upper bound. For example, range 100..3200 gives auto, 100, 200, 400, 800,
				// 1600, 3200, with no repeated bounds.
				int[] fixedIsoModes = { 50, 100, 200, 400, 800, 1600, 3200, 6400 };
				isoModes.add(range.getLower() + "");
				for (int i = 0; i < fixedIsoModes.length; i++) {
					if (fixedIsoModes[i] > (int) range.getLower() && fixedIsoModes[i] < (int) range.getUpper()) {
						isoModes.add(fixedIsoModes[i] + "");
					}
				}
				isoModes.add(range.getUpper() + "");

				String[] result = new String[isoModes.size()];
				for (int i = 0; i < isoModes.size(); i++) {
					result[i] = isoModes.get(i);
				}

				return result;
			}
		}

		return null;
	}

	@Override
	public WhiteBalance getWhiteBalanceMode() {

		Log.d("AwCameraController2", "getWhiteBalanceMode");

		int whiteBalance = whiteBalanceModes[cameraIndex];
		// Reapplies the stored mode before returning it.
		setWhiteBalanceMode(whiteBalanceFromCamera2(whiteBalanceModes[cameraIndex]));
		return whiteBalanceFromCamera2(whiteBalance);
	}

	/**
	 * Gets the supported white balance modes
	 *
	 * @return a list of the white balance modes available
	 */
	@Override
	public List getSupportedWhiteBalanceModes() {
		Log.d("AwCameraController2", "getSupportedWhiteBalanceModes");

		if (cameraCharacteristics != null) {
			int[] whiteBalanceModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);

			if (whiteBalanceModes != null) {

				List<WhiteBalance> list = new ArrayList<>();
				for (int i = 0; i < whiteBalanceModes.length; i++) {

					list.add(whiteBalanceFromCamera2(whiteBalanceModes[i]));

				}

				return list;
			} else {
				Log.e("AwCameraController2", "getSupportedWhiteBalanceModes: not supported");
			}
		}

		return null;
	}

    @Override
    public int startVideoRecorder() {
        Log.d("AwCameraController2", "startVideoRecorder");

        int result = 0;
        try {
            // The recorder surface must already be a session output, which
            // createCameraPreviewSession ensures when the recorder exists at session creation. It
            // is added as a target before start so frames reach the recorder.
            requestBuilder.addTarget(videoRecorder.getSurface());
            captureSession.setRepeatingRequest(requestBuilder.build(), null, null);

            try {
                // If the setup succeed, start recording
                videoRecorder.start();
            } catch (Exception e) {
                result = -2;
                Log.e("AwCameraController2", "startVideoRecorder: Could not start");
                videoRecorder.reset();
                videoRecorder.release();
                videoRecorder = null;
                e.printStackTrace();
            }
        } catch (CameraAccessException | IllegalStateException e) {
            result = -1;
            Log.e("AwCameraController2", "startVideoRecorder: Could start surface");
            e.printStackTrace();
        }

        return result;
    }

    @Override
	public int releaseVideoRecorder() {
		Log.d("AwCameraController2", "releaseVideoRecorder");

		int result = 0;
		if (videoRecorder != null) {
			// The field is cleared first, so a second call does nothing.
			MediaRecorder recorder = videoRecorder;
			videoRecorder = null;

			// Stop feeding the recorder surface before the recorder is released
			if (requestBuilder != null && captureSession != null) {
				try {
					requestBuilder.removeTarget(recorder.getSurface());
					captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
				} catch (CameraAccessException | IllegalStateException | IllegalArgumentException e) {
					e.printStackTrace();
				}
			}

			// Stops recording
			try {
				// stop throws when no data was recorded, and the output file is then deleted.
				// reset and release run in both cases.
				recorder.stop();
			} catch (RuntimeException stopException) {
				Log.i("AwCameraController2", "releaseVideoRecorder: File is empty, it will be deleted");
				if (videoFile != null) {
					videoFile.delete();
				}
			}

			// Resets MediaRecorder
			recorder.reset();
			recorder.release();
		}

		return result;
	}
}
