package com.ralvevia.dmngappsdklibrary.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;

import java.util.List;

/**
 * Static helpers over android.hardware.Camera. The class is abstract so it cannot be instantiated.
 */
abstract public class CameraHelper {

    /**
     * Find the back camera in the device camera array
     *
     * @return The id of the back camera, or -1 if there is none
     */
    public static int findBackCameraId() {
        // One CameraInfo is reused for every id because getCameraInfo overwrites it. The lowest
        // back-facing id wins.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        return -1;
    }

    /**
     * Find the front camera in the device camera array
     *
     * @return The id of the front camera, or -1 if there is none
     */
    public static int findFrontCameraId() {
        // Same scan as findBackCameraId: the lowest front-facing id wins, and -1 means none.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return -1;
    }

    /**
     * Retuns true if context has associated camera
     *
     * @param context context to check
     * @return Returns true if associated camera exists, False otherwise
     */
    public static boolean hasCamera(Context context) {
        return (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA));
    }

    /**
     * Returns true if associated camera supports flash light
     *
     * @param camera camera to be checked
     * @return True if camera supports flashlight otherwise return False
     */
    public static boolean isTorchSupported(android.hardware.Camera camera) {
        // getSupportedFlashModes returns null on devices without a flash, so the null check is
        // required before contains.
        List<String> flashModes = camera.getParameters().getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH))
            return true;
        return false;
    }

    /**
     * Set flash mode of the camera
     *
     * @param camera       camera to set the flashmode
     * @param activateMode activate flash mode parameter
     * @return return parameter of the camera with updated flashmode
     */
    public static android.hardware.Camera.Parameters setFlashMode(android.hardware.Camera camera, String activateMode) {

        // This is a read-modify-write on the parameters. The mode takes effect only through
        // setParameters, which throws RuntimeException if the driver rejects it.
        Camera.Parameters params = camera.getParameters();
        params.setFlashMode(activateMode);
        camera.setParameters(params);
        return params;
    }

    /**
     * Opens a camera and configures its preview parameters. Returns null if it fails in the process
     *
     * @param cameraId        id of the camera to open
     * @param antibanding     antibanding value to be set
     * @param previewWidth    preview width to be set
     * @param previewHeight   preview height to set
     * @param previewFpsRange desired preview fps range to set
     * @return Camera object that was sucessfully opened, or null if it fails to open the camera
     */
    public static Camera openCamera(int cameraId, String antibanding, int previewWidth, int previewHeight, int previewFpsRange)
    {
        Camera camera = null;
        try {
            // Camera.open throws if the camera is busy or access is denied. That failure is logged
            // and turned into a null return.
            camera = Camera.open(cameraId);
        } catch (final Exception ex) {
            Log.d("AwCameraManager1", "Camera Manager : could not get camera " + cameraId);
            ex.printStackTrace();
            camera = null;
        }

        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            try {
                // Antibanding is best effort. The supported list may be null, and any exception
                // here is ignored so the camera still opens.
                if (parameters.getSupportedAntibanding().contains(antibanding))
                    parameters.setAntibanding(antibanding);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            int videoWidth = 0;
            int videoHeight = 0;
            // Only an exact width and height match is accepted; there is no nearest-size fallback.
            // Without a match the camera is released before returning null, so it is not left
            // held.
            for (Camera.Size size : previewSizes) {
                if (size.width == previewWidth && size.height == previewHeight) {
                    videoWidth = size.width;
                    videoHeight = size.height;
                    break;
                }

            }
            if (videoWidth == 0 || videoHeight == 0) {
                camera.release();
                return null;
            }
            parameters.setPreviewSize(videoWidth, videoHeight);
           try
           {
					// NV21 is set only when it is listed. If the format query throws, the camera
					// is released and null is returned.
					if (parameters.getSupportedPreviewFormats().contains(ImageFormat.NV21))
						parameters.setPreviewFormat(ImageFormat.NV21);
           }
           catch (Exception ex)
           {
        	   ex.printStackTrace();
        	   camera.release();
        	   return null;
           }

           // Keep the current range so it can be restored if the fixed range is rejected.
           int[] fpsRange = new int[2];
           parameters.getPreviewFpsRange(fpsRange);
           try {
               Log.d("AwCameraManager1", "Camera Manager : set preview fps Range to [" + previewFpsRange + "," + previewFpsRange + "]");
               // This asks for a fixed rate with min equal to max. Camera fps ranges are frames
               // per second times 1000, so 30 fps is passed as 30000.
               parameters.setPreviewFpsRange(previewFpsRange, previewFpsRange);
               camera.setParameters(parameters);
           } catch (RuntimeException ex) {
               ex.printStackTrace();
               Log.d("AwCameraManager1", "Camera Manager : failed to set preview fps Range to [" + previewFpsRange + "," + previewFpsRange + "]");
               // An exception from this second setParameters is not caught and reaches the caller.
               parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
               camera.setParameters(parameters);
               Log.d("AwCameraManager1", "Camera Manager : -> keep default  [" + fpsRange[0] + "," + fpsRange[1] + "]");
           }
       }
       return camera;
   }


}
