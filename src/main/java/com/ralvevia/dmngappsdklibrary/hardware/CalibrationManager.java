/*
 * Reports which capture sizes a device camera supports at a given aspect ratio, as a "WxH;" list
 * written into a caller-supplied byte array. The static init must run first, because the instance
 * entry point getCameraResolutions reads the stored Activity and controller array. That entry
 * point asks the controller at index front for its API version and passes the same arguments to
 * either the camera2 lister or the legacy Camera lister. Each lister picks the first camera facing
 * the requested way, fetches sizes for the mode and keeps those that pass matchesAspectRatio_. It
 * then zero-fills out and copies the UTF-8 text into it.
 */
package com.ralvevia.dmngappsdklibrary.hardware;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.ralvevia.dmngappsdklibrary.camera.CameraController;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

/**
 * This manager is responsible for retrieving camera calibration information such as supported
 * resolutions
 */
public class CalibrationManager {

  private static final String TAG = "CalibrationManager";

  /**
   * Shared by all instances, set only through init, and used by the camera2 path to reach the
   * camera service.
   */
  private static Activity activity;
  /**
   * Indexed by the front flag passed to getCameraResolutions; a null slot makes that call do
   * nothing.
   */
  private static CameraController[] cameraControllers;

  /**
   * Must be called before any getCameraResolutions call; it overwrites the static state for every
   * instance.
   */
  public static void init(Activity activity, CameraController[] cameraControllers_) {
    CalibrationManager.activity = activity;
    cameraControllers = cameraControllers_;
  }

  /**
   * Cross-multiplies instead of dividing, so no rounding enters. For 1920x1080 against 16:9,
   * 1920*9 = 17280 and 1080*16 = 17280, giving 1. For 1440x1080, 12960 against 17280 gives 0. Only
   * exact ratios match.
   */
  private int matchesAspectRatio_(int width, int height, int ar_w, int ar_h) {
    return (width * ar_h == height * ar_w) ? 1 : 0;
  }

  /**
   * A front_flag of 0 picks a back-facing lens and any other value a front-facing one. Modes 0 and
   * 2 read YUV_420_888 output sizes, mode 1 reads JPEG sizes, and any other mode leaves the list
   * empty.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void listSizesCamera2(int front_flag, int ar_w, int ar_h, int mode, byte[] out) {
    CameraCharacteristics c = null;
    String out_str = "";
    android.util.Size sizes[] = null;

    CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    Log.d(TAG, "DMNGAppUI CalibrationManager -> front_flag=" + front_flag);
    Log.d(TAG, "DMNGAppUI CalibrationManager -> ar_w=" + ar_w);
    Log.d(TAG, "DMNGAppUI CalibrationManager -> ar_h=" + ar_h);
    Log.d(TAG, "DMNGAppUI CalibrationManager -> mode=" + mode);

    try {
      // Scans ids in the order the service returns them and stops at the first with the wanted
      // facing; if none matches, c stays null and the camera-not-found branch runs.
      String[] cameraIds = manager.getCameraIdList();
      // the first camera whose facing matches the flag is examined
      int wanted = CameraCharacteristics.LENS_FACING_FRONT;
      if (front_flag == 0) {
        //back camera
        wanted = CameraCharacteristics.LENS_FACING_BACK;
      }
      for (String id : cameraIds) {
        CameraCharacteristics cc = manager.getCameraCharacteristics(id);
        Integer facing = cc.get(CameraCharacteristics.LENS_FACING);
        if (facing != null && facing.intValue() == wanted) {
          c = cc;
          break;
        }
      }
    } catch (CameraAccessException e) {
      // When access fails no camera is examined, so out ends up all zeros.
      c = null;
      e.printStackTrace();
    } catch (NullPointerException e) {
      c = null;
      e.printStackTrace();
    }

    if (c != null) {
      StreamConfigurationMap streamsConfigurationMap = c
      .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

      if (streamsConfigurationMap != null) {
        if (mode == 0) {
          sizes = streamsConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888);
          Log.d(TAG, "DMNGAppUI CalibrationManager supported Preview resolution nb = " + sizes.length);
        } else if (mode == 1) {
          sizes = streamsConfigurationMap.getOutputSizes(ImageFormat.JPEG);
          Log.d(TAG, "DMNGAppUI CalibrationManager supported Picture resolution nb = " + sizes.length);
        } else if (mode == 2) {
          Log.d(TAG, "DMNGAppUI CalibrationManager getSupportedVideoSizes called ");
          sizes = streamsConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888);
        } else {
          Log.e(TAG, "Bad mode request");
        }
      } else {
        Log.e(TAG, "Could not retrieve configuration map");
      }

      // sizes stays null for an unknown mode or a missing configuration map, which gives an empty
      // list.
      if (sizes != null) {
        //filter aspect ratio
        for (android.util.Size s : sizes) {
          if (matchesAspectRatio_(s.getWidth(), s.getHeight(), ar_w, ar_h) == 1) {
            Log.d(TAG,
              "DMNGAppUI CalibrationManager supported resolution: -> " + s.getWidth() + "x" + s
              .getHeight() + "->" + ar_w + ":" + ar_h);
            // Each match appends "WxH;", for example "1920x1080;1280x720;", so non-empty text
            // always ends with a semicolon.
            out_str += s.getWidth() + "x" + s.getHeight() + ";";
          } else {
            Log.d(TAG,
              "DMNGAppUI CalibrationManager supported resolution: -> " + s.getWidth() + "x" + s
              .getHeight());
          }
        }
      }
    } else {
      Log.e(TAG, "DMNGAppUI CalibrationManager camera not found");
    }

    byte[] res = out_str.getBytes(Charset.forName("UTF-8"));
    // Zeroing first leaves every byte past the text at 0, so a reader can stop at the first zero
    // byte. out must be at least as long as the encoded text, or the copy throws.
    Arrays.fill(out, (byte) 0);

    System.arraycopy(res, 0, out, 0, res.length);
    Log.d(TAG, "DMNGAppUI CalibrationManager -> out");
  }

  /**
   * Follows the same flag, ratio and output rules as the camera2 lister. It has to open the camera
   * to read its parameters, so each path that opened one releases it.
   */
  @SuppressWarnings("deprecation")
  private void listSizesCamera1(int front_flag, int ar_w, int ar_h, int mode, byte[] out) {
    Camera camera = null;
    String out_str = "";

    Log.d(TAG, "DMNGAppUI CalibrationManager -> front_flag=" + front_flag);
    Log.d(TAG, "DMNGAppUI CalibrationManager -> ar_w=" + ar_w);
    Log.d(TAG, "DMNGAppUI CalibrationManager -> ar_h=" + ar_h);
    Log.d(TAG, "DMNGAppUI CalibrationManager -> mode=" + mode);

    int numberOfCameras = Camera.getNumberOfCameras();

    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    // Opens the first camera with the requested facing and stops looking even if opening fails, so
    // a camera that cannot be opened leads to the not-found branch rather than to another camera
    // of the same facing.
    for (int i = 0; i < numberOfCameras; i++) {
      Camera.getCameraInfo(i, cameraInfo);
      if (front_flag == 0) {
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
          Log.d(TAG, "DMNGAppUI CalibrationManager camera" + i + "->BACK");
          try {
            camera = Camera.open(i);
          } catch (Exception exception) {
            Log.d(TAG, "DMNGAppUI CalibrationManager could not get camera " + i);
            exception.printStackTrace();
            camera = null;
          }
          break;
        }
      } else {
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
          Log.d(TAG, "DMNGAppUI CalibrationManager camera" + i + "->FRONT");
          try {
            camera = Camera.open(i);
          } catch (Exception exception) {
            Log.d(TAG, "DMNGAppUI CalibrationManager could not get camera " + i);
            exception.printStackTrace();
            camera = null;
          }
          break;
        }
      }
    }

    if (camera != null) {
      Camera.Parameters parameters = camera.getParameters();
      List<Camera.Size> sizes = null;
      if (mode == 0) {
        sizes = parameters.getSupportedPreviewSizes();
        Log.d(TAG, "DMNGAppUI CalibrationManager supported Preview resolution nb = " + sizes.size());
      } else if (mode == 1) {
        sizes = parameters.getSupportedPictureSizes();
        Log.d(TAG, "DMNGAppUI CalibrationManager supported Picture resolution nb = " + sizes.size());
      } else if (mode == 2) {
        Log.d(TAG, "DMNGAppUI CalibrationManager getSupportedVideoSizes called ");
        sizes = parameters.getSupportedVideoSizes();
        if (sizes == null) {
          // Video sizes may be null, which indicates that all the supported
          // preview sizes are supported for video recording.
          sizes = parameters.getSupportedPreviewSizes();
          Log.d(TAG, "DMNGAppUI CalibrationManager supported Video resolution nb = " + sizes.size());
        } else {
          Log.d(TAG, "DMNGAppUI CalibrationManager supported Video resolution nb = " + sizes.size());
        }
      } else {
        // An unknown mode releases the camera and returns at once; copying a zero-length array
        // leaves the existing bytes of out as they were.
        Log.e(TAG, "Bad mode request");
        byte[] res = "".getBytes(Charset.forName("UTF-8"));
        System.arraycopy(res, 0, out, 0, res.length);
        camera.release();
        return;
      }

      if (sizes != null) {
        //filter aspect ratio
        for (Camera.Size s : sizes) {
          if (matchesAspectRatio_(s.width, s.height, ar_w, ar_h) == 1) {
            Log.d(TAG, "DMNGAppUI CalibrationManager supported resolution: -> " + s.width + "x" + s.height + "->"
              + ar_w + ":" + ar_h);
            out_str += s.width + "x" + s.height + ";";
          } else {
            Log.d(TAG, "DMNGAppUI CalibrationManager supported resolution: -> " + s.width + "x" + s.height);
          }
        }
      }
      // Frees the camera opened above once its sizes have been read.
      camera.release();
    } else {
      Log.e(TAG, "DMNGAppUI CalibrationManager camera not found");
    }

    byte[] res = out_str.getBytes(Charset.forName("UTF-8"));
    //fill output with 0
    Arrays.fill(out, (byte) 0);
    System.arraycopy(res, 0, out, 0, res.length);
    Log.d(TAG, "DMNGAppUI CalibrationManager -> out");
  }

  /**
   * front serves both as the index into the controller array and as the facing flag for the
   * listers, where 0 means back-facing. A controller API version above 1 selects camera2, and a
   * null slot writes nothing to out.
   */
  public void getCameraResolutions(int front, int ar_w, int ar_h, int mode, byte[] out) {
    if (cameraControllers[front] != null) {
      if (cameraControllers[front].getApiVersion() > 1) {
        Log.i(TAG, "DMNGAppUI CalibrationManager -> using camera 2");
        listSizesCamera2(front, ar_w, ar_h, mode, out);
      } else {
        Log.i(TAG, "DMNGAppUI CalibrationManager -> using camera 1");
        listSizesCamera1(front, ar_w, ar_h, mode, out);
      }
    }
  }
}
