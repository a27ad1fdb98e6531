/*
 * Runs an Android capture and streaming session as a singleton. Each public lifecycle call checks
 * the current SessionState, sends a command to a background service through AbusServiceHelper and
 * moves the state on. Service status events and acknowledgements come back through
 * handleServiceMessage and handleConfigAck, which update GlobalStatus, recompute the state with
 * updateStateFromStatus and notify registered listeners. Camera work goes to one CameraController
 * per device camera, picked by getCameraIndex from cameraName, and audio capture starts after the
 * video preview. Calls must keep the state order: register a listener, initialize, startSdk once
 * INITIALIZED, then preview before connect, live or record.
 */
package com.ralvevia.dmngappsdklibrary.api;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaActionSound;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.ralvevia.dmngappsdklibrary.DMNGAppCoreSdk;
import com.ralvevia.dmngappsdklibrary.core2.AudioCapture;
import com.ralvevia.dmngappsdklibrary.camera.CameraController;
import com.ralvevia.dmngappsdklibrary.camera.CameraController1;
import com.ralvevia.dmngappsdklibrary.camera.CameraController2;
import com.ralvevia.dmngappsdklibrary.config.GlobalStatus;
import com.ralvevia.dmngappsdklibrary.config.LiveProfileConfig;
import com.ralvevia.dmngappsdklibrary.config.MessageInfo;
import com.ralvevia.dmngappsdklibrary.config.ObjectConfiguration;
import com.ralvevia.dmngappsdklibrary.config.StoreProfileConfig;
import com.ralvevia.dmngappsdklibrary.config.StreamOptions;
import com.ralvevia.dmngappsdklibrary.callback.MethodResultReceiver;
import com.ralvevia.dmngappsdklibrary.callback.ServiceEventReceiver;
import com.ralvevia.dmngappsdklibrary.core.AbusServiceHelper;
import com.ralvevia.dmngappsdklibrary.core.ConfigMethod;
import com.ralvevia.dmngappsdklibrary.core.CoreEvent;
import com.ralvevia.dmngappsdklibrary.core.DeviceCommand;
import com.ralvevia.dmngappsdklibrary.core.ForwardEvent;
import com.ralvevia.dmngappsdklibrary.core.ObjectType;
import com.ralvevia.dmngappsdklibrary.core.ServiceAction;
import com.ralvevia.dmngappsdklibrary.hardware.CalibrationManager;
import com.ralvevia.dmngappsdklibrary.hardware.NetworkAliveKeeper;
import com.ralvevia.dmngappsdklibrary.location.LocationTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one instance is created, by getInstance; the fields below hold the session state that the
 * public calls and the service callbacks share.
 */
@SuppressWarnings({"unchecked"})
public class DMNGAppSdk {

    // Set lazily by getInstance and kept for the life of the process.
    private static DMNGAppSdk instance = null;
    // Set by the private constructor, so getVersion has a value once the instance exists.
    private static String version;

    // Any value above zero lets initialize probe Camera2 support on API 23 and later; zero makes
    // every controller a CameraController1.
    private int cameraApiEnabled = 1; // 1 if camera 2 is enabled

    // Obtained in initialize and null before that, which is why several calls test it before
    // sending commands.
    private AbusServiceHelper serviceHelper;

    // Created at most once, by connect or by an OBJECT_CONFIG event, and stopped and cleared by
    // destroy.
    private NetworkAliveKeeper aliveKeeper;
    // The status, session message and configuration singletons are fetched in initialize;
    // handleServiceMessage writes appStatus and updateStateFromStatus reads it.
    private GlobalStatus appStatus;
    private ObjectConfiguration deviceSettings;
    private MessageInfo sessionInfo;
    private LiveProfileConfig liveProfiles;
    private StoreProfileConfig storeProfiles;
    // cameraToPreviewMatrix maps camera metering coordinates onto the preview view;
    // previewToCameraMatrix is its inverse, rebuilt by updatePreviewMatrices before each metering
    // request.
    private Matrix cameraToPreviewMatrix = new Matrix();
    private Matrix previewToCameraMatrix = new Matrix();
    // Canonical path of the configuration directory given to initialize; the profile files and the
    // service start both read from it.
    private String directoryPath;
    // Lifecycle position checked by every public command; the commands set it directly and
    // updateStateFromStatus recomputes it from service status.
    private SessionState state = SessionState.IDLE;
    // video configuration

    private int[] liveResolution = new int[2];
    // liveResolution, liveFrameRate and liveAntibanding are filled by loadProfiles from the live
    // profile and used whenever the preview starts with live set; switchCamera can replace the
    // resolution.
    private int liveFrameRate;
    private String liveAntibanding;

    // Store profile counterparts of the live values, used for the store preview and passed to
    // setupVideoRecorder.
    private int[] storeResolution = new int[2];
    private int storeFrameRate;
    private String storeAntibanding;

    // Null until loadProfiles or an OBJECT_CONFIG event copies the camera switch setting;
    // switchCamera toggles it between backOnly and frontOnly, which also changes getCameraIndex.
    private String cameraName = null;

    // Recorder choice from the last startRecord call; stopRecord plays its delayed sound only when
    // this is true.
    private boolean ralveviaRecorderEnabled;
    // Mode given to startPreview; LIVE means the preview runs on live profile values and any other
    // mode on store values, so live and record calls switch profiles when they differ.
    private OutputType videoMode = OutputType.LIVE;
    // Only MUTE_ALL and MUTE_LIVE change behaviour, by making setupVideoRecorder pass 1 instead of
    // 0 as the controller's last argument.
    private MuteMode muteMode = MuteMode.MUTE_NONE;

    // Audio source passed to AudioCapture.start and to the video recorder; setMicrophoneSource
    // changes it.
    private int microphoneSource = MediaRecorder.AudioSource.DEFAULT;
    // 1 while a controller-owned video recorder set up by launchVideoRecorder holds the camera, 0
    // otherwise; stopVideoRecorder clears it, and restartLivePreview and pauseSdk read it.
    private int recordRestartPending = 0;

    // Created with the no-argument constructor, so it binds to the Looper of the thread that first
    // calls getInstance, and that thread must have one.
    private Handler handler = new Handler();

    // One controller per device camera, sized by initialize; getCameraIndex picks the active slot,
    // and most calls return an error code when that slot is null.
    private CameraController[] cameraControllers = null;

    // Created in initialize with the shared coreSdk; started after the video preview succeeds and
    // stopped by stopCaptureDevices.
    private AudioCapture audioController = null;

    // Non-null only while location updates started successfully; OBJECT_CONFIG events and resume
    // keep it in step with the geolocation setting.
    private LocationTracker geolocation = null;

    // Raw list of SdkListener; duplicates are kept, so a listener added twice is notified twice,
    // and notifications follow registration order.
    private List applicationListeners = new ArrayList();

    // Raw list of ForwardListener that receives progress decoded from FORWARD_STATUS_CHANGE
    // events.
    private List forwardListeners = new ArrayList();

    // Shared by every camera controller and by the audio capture created in initialize.
    DMNGAppCoreSdk coreSdk;

    // Number of cameras reported by the counting CameraController1 in initialize; bounds the loops
    // over cameraControllers.
    private int cameraCount = 0;
    // Set by stopLive and stopRecord so that the STOPPING status which follows is not answered
    // with a second preview change; handleServiceMessage clears it when it sees that status.
    private boolean stopRequested = false;

    // Activity given to initialize; used for asset access, the camera controllers and the location
    // and network helpers.
    Activity activity;

    // Created by startPreview and released by stopPreview; startLive, stopLive and startRecord
    // play it when asked.
    MediaActionSound shutterSound;

    // Registered with registerResultReceiver in initialize and resume; removed when the core
    // status turns OFF, on a failed service start, and by pauseSdk.
    private final ServiceEventReceiver serviceStartListener = new ServiceEventForwarder(this, handler);

    // Registered with registerEventReceiver in initialize and resume; removed on core OFF and by
    // pauseSdk outside CONFIGURING.
    private final MethodResultReceiver serviceStopListener = new MethodResultForwarder(this, handler);

    // Calls onStatusChanged on each listener in registration order; reached through logStatus
    // after every state change.
    private void notifyAppListeners() {
        for (SdkListener anApplicationListener : (List<SdkListener>) applicationListeners) {
            anApplicationListener.onStatusChanged();
        }
    }

    // Undoes the camera side of a live session: outside LIVE mode the preview is first put back on
    // store profile values, then the camera stream stops. Returns that preview result, or 0 in
    // LIVE mode, where the preview keeps its live settings.
    private int stopLivePreview() {
        int retCode = 0;
        if (videoMode != OutputType.LIVE) {
            retCode = startAudioVideoPreview(false);
        }
        if (cameraControllers[getCameraIndex()] != null) {
            cameraControllers[getCameraIndex()].stopCameraStream();
        }
        return retCode;
    }

    // Returns the camera to the live preview after a record: a pending controller-owned recorder
    // is released, otherwise only the stream stops. Returns -1, with the camera status set OFF,
    // when the live preview cannot restart, and 0 otherwise.
    private int restartLivePreview() {
        int retCode = 0;

        // stopVideoRecorder(true) already restarts the store preview outside LIVE mode, so only
        // LIVE mode needs the restart below.
        if (recordRestartPending != 0) {
            stopVideoRecorder(true);
        } else {
            if (cameraControllers[getCameraIndex()] != null) {
                cameraControllers[getCameraIndex()].stopCameraStream();
            }
        }

        if (videoMode == OutputType.LIVE) {
            if (startAudioVideoPreview(true) != 0) {
                GlobalStatus.getInstance().setExtraStatus("OFF");
                Log.e("DMNGAppSdk", "startPreview: Unable to restart Preview");
                retCode = -1;
            }
        }

        return retCode;
    }

    // Recomputes both matrices from the current view size and rotation; does nothing without an
    // active controller.
    private void updatePreviewMatrices() {
        if (cameraControllers[getCameraIndex()] != null) {
            calculateCameraToPreviewMatrix();
            // Matrix.invert leaves the target untouched when it fails, so a view with zero width
            // or height, which gives a zero scale, keeps the previous inverse.
            if (!cameraToPreviewMatrix.invert(previewToCameraMatrix)) {
                Log.d("DMNGAppSdk", "calculatePreviewToCameraMatrix failed to invert matrix!?");
            }
        }
    }

    // Builds the mapping from camera metering coordinates, which buildMeteringAreas keeps within
    // -1000..1000, onto view pixels: rotate according to the view rotation, scale by view size
    // over 2000, then move the origin to the view centre.
    private void calculateCameraToPreviewMatrix() {
        Log.d("DMNGAppSdk", "calculateCameraToPreviewMatrix");

        if (cameraControllers[getCameraIndex()] != null) {
            cameraToPreviewMatrix.reset();
            // Index 0 is the backOnly camera (see getCameraIndex); only for it is the vertical
            // scale kept positive in the 0 and 1 rotation cases.
            boolean mirror = (getCameraIndex() == 0);

            float direction = 0;

            // The TextureView rotation wins when both views are set; with neither, direction stays
            // 0.
            if (cameraControllers[getCameraIndex()].getPreviewSurfaceView() != null)
                direction = cameraControllers[getCameraIndex()].getPreviewSurfaceView().getRotation();
            if (cameraControllers[getCameraIndex()].getPreviewTextureView() != null)
                direction = cameraControllers[getCameraIndex()].getPreviewTextureView().getRotation();

            // Only rotations of exactly 0, 1 and 3 select a rotate and scale step; any other value
            // leaves the matrix as a pure translation.
            if (direction == 0.0f) {
                if (mirror) {
                    cameraToPreviewMatrix.postRotate(90);
                    cameraToPreviewMatrix.postScale(getCameraWidth() / 2000f, getCameraHeight() / 2000f);
                } else {
                    cameraToPreviewMatrix.postRotate(90);
                    cameraToPreviewMatrix.postScale(getCameraWidth() / 2000f, -getCameraHeight() / 2000f);
                }
            } else if (direction == 1.0f) {
                if (mirror) {
                    cameraToPreviewMatrix.postRotate(0);
                    cameraToPreviewMatrix.postScale(getCameraWidth() / 2000f, getCameraHeight() / 2000f);
                } else {
                    cameraToPreviewMatrix.postRotate(0);
                    cameraToPreviewMatrix.postScale(getCameraWidth() / 2000f, -getCameraHeight() / 2000f);
                }
            } else if (direction == 3.0f) {
                if (mirror) {
                    cameraToPreviewMatrix.postRotate(180);
                    cameraToPreviewMatrix.postScale(-getCameraWidth() / 2000f, getCameraHeight() / 2000f);
                } else {
                    cameraToPreviewMatrix.postRotate(180);
                    cameraToPreviewMatrix.postScale(-getCameraWidth() / 2000f, getCameraHeight() / 2000f);
                }
            }

            // Example with a 1000 x 2000 view, rotation 0 and index 0: camera point (1000, 0)
            // rotates to (0, 1000), scales by (0.5, 1) to (0, 1000), and translates to (500,
            // 2000), the bottom centre of the view.
            cameraToPreviewMatrix.postTranslate(getCameraWidth() / 2f, getCameraHeight() / 2f);
        }
    }

    // Width of whichever preview view is attached, SurfaceView first, or -1 when none is;
    // getCameraHeight does the same for height.
    private int getCameraWidth() {
        if (cameraControllers[getCameraIndex()].getPreviewSurfaceView() != null)
            return cameraControllers[getCameraIndex()].getPreviewSurfaceView().getWidth();
        else if (cameraControllers[getCameraIndex()].getPreviewTextureView() != null)
            return cameraControllers[getCameraIndex()].getPreviewTextureView().getWidth();
        else return -1;
    }

    private int getCameraHeight() {
        if (cameraControllers[getCameraIndex()].getPreviewSurfaceView() != null)
            return cameraControllers[getCameraIndex()].getPreviewSurfaceView().getHeight();
        else if (cameraControllers[getCameraIndex()].getPreviewTextureView() != null)
            return cameraControllers[getCameraIndex()].getPreviewTextureView().getHeight();
        else return -1;
    }

    // Reads aspect ratio, video standard and both resolution settings, loads the profile
    // singletons from directoryPath on first use, and fills the live and store preview values.
    // Returns -2 if the store profile is missing and -1 if the live one is; with both missing, the
    // later live check leaves -1.
    private int loadProfiles() {
        int retCode = 0;
        String vs = deviceSettings.getVideoStandard();
        String ar = deviceSettings.getAspectRatio();
        String bm = deviceSettings.getVideoResolution();
        String bms = deviceSettings.getStoreVideoResolution();

        // The camera setting is read only while cameraName is unset, so a camera chosen by
        // switchCamera survives later calls.
        if (cameraName == null) {
            cameraName = deviceSettings.getCameraSwitch();
        }

        if (liveProfiles == null) {
            liveProfiles = LiveProfileConfig.getInstance(directoryPath);
        }

        if (storeProfiles == null) {
            storeProfiles = StoreProfileConfig.getInstance(directoryPath);
        }

        if (storeProfiles == null) {
            Log.e("DMNGAppSdk", "Store profile is not set");
            retCode = -2;
        } else {
            storeProfiles.getResolution(cameraName, ar, bms, storeResolution);
            // Profile rates are divided by 1000 with integer division: 30000 gives 30 and 29970
            // gives 29.
            storeFrameRate = storeProfiles.getFps(vs) / 1000;
            storeAntibanding = storeProfiles.getAntibanding(vs);
        }

        if (liveProfiles == null) {
            Log.e("DMNGAppSdk", "Live profile is not set");
            retCode = -1;
        } else {
            liveProfiles.getResolution(cameraName, ar, bm, liveResolution);
            liveFrameRate = liveProfiles.getFps(vs) / 1000;
            liveAntibanding = liveProfiles.getAntibanding(vs);
        }

        return retCode;
    }

    // Releases the active camera, then stops audio capture, and returns 0 in every case;
    // launchVideoRecorder calls it before setting up the recorder.
    private int stopCaptureDevices() {

        if (cameraControllers[getCameraIndex()] != null) {
            cameraControllers[getCameraIndex()].releaseCamera();
        }

        if (audioController != null) {
            audioController.stop();
        }

        return 0;
    }

    // Starts the recorder prepared by setupVideoRecorder; returns -1 only when the active
    // controller is null, as the controller's own outcome is not read.
    private int startVideoRecorder() {
        int retCode = 0;
        if (cameraControllers[getCameraIndex()] != null) {
            cameraControllers[getCameraIndex()].startVideoRecorder();
        } else {
            Log.e("DMNGAppSdk", "startVideoRecorder: Camera controller is not started");
            retCode = -1;
        }
        return retCode;
    }


    // Copies the asset of the same name into path_lib. A missing file is created and filled; an
    // existing one is rewritten only when overwrite is set. Returns 0 on success, -3 when
    // createNewFile reports false, -2 when creating throws and -1 when the copy throws.
    private int copyAssetFile(String path_lib, String filename, boolean overwrite) {
        int result = 0;
        boolean created = false;
        InputStream is;
        OutputStream out;

        File f = new File(path_lib, filename);
        if (!f.exists()) {
            try {
                if (f.createNewFile()) {
                    created = true;
                } else {
                    Log.e("DMNGAppSdk", "Could not create file " + filename);
                    result = -3;
                }
            } catch (IOException e) {
                result = -2;
                e.printStackTrace();
            }
        }
        // With overwrite false and the file already present, nothing is copied and 0 is returned.
        if (f.exists() && (created || overwrite)) {
            AssetManager am = activity.getApplicationContext().getAssets();
            try {
                is = am.open(filename);
                out = new FileOutputStream(f);
                // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                // asset.
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                is.close();
                out.flush();
                out.close();

            } catch (IOException e) {
                Log.e("DMNGAppSdk", "Could not write in file " + filename);
                e.printStackTrace();
                result = -1;
            }
        }
        return result;
    }

    // Private, so getInstance is the only way to build the SDK; logs the version once per process.
    private DMNGAppSdk() {
        version = "DMNG APP SDK Library v2.0.8-build4";
        Log.i("DMNGAppSdk", "Library version " + version);
    }

    // Synchronized so concurrent first calls cannot build two instances.
    public static synchronized DMNGAppSdk getInstance() {
        if (instance == null) {
            instance = new DMNGAppSdk();
        }
        return instance;
    }

    // Passes link counts, quality text and the extendedInfo object, possibly null, from
    // CONNECTION_INFO events to each SdkListener.
    private void notifyConnectionInfo(int nbWifiLinks, int nbCellularLinks, String networkQuality, JSONObject extendedInfo) {
        for (SdkListener anApplicationListener : (List<SdkListener>) applicationListeners) {
            anApplicationListener.onConnectionInfo(nbWifiLinks, nbCellularLinks, networkQuality, extendedInfo);
        }
    }

    // Fans forward progress out to every ForwardListener in registration order.
    private void notifyForwardStatus(int index, File fileForward, int percent, ForwardStatus f) {
        for (ForwardListener anForwardListener : (List<ForwardListener>) forwardListeners) {
            anForwardListener.onForwardStatus(index, fileForward, percent, f);
        }
    }

    // Reports a SET_ITEM_CONFIGURATION result together with the item name chosen in
    // handleConfigAck.
    private void notifyItemSet(int result, String item) {
        for (SdkListener anApplicationListener : (List<SdkListener>) applicationListeners) {
            anApplicationListener.onSetConfigResult(result, item);
        }
    }

    // Reports a GET_ITEM_CONFIGURATION result with the collected item-to-value object.
    private void notifyConfigGet(int result, JSONObject valuesList) {
        for (SdkListener anApplicationListener : (List<SdkListener>) applicationListeners) {
            anApplicationListener.onGetConfigResult(result, valuesList);
        }
    }

    // Used both for explicit space requests and for recording progress messages; a failed request
    // reports 0, 0 and null.
    private void notifyDeviceSpace(long mySize, int percent, String time) {
        for (SdkListener anApplicationListener : (List<SdkListener>) applicationListeners) {
            anApplicationListener.onRecordSpaceInfo(mySize, percent, time);
        }
    }

    // Besides logging, this calls onStatusChanged on every listener each time it runs.
    private void logStatus(GlobalStatus status) {
        Log.d("DMNGAppSdk", "CoreStatus: " + status.getCoreStatus());
        Log.d("DMNGAppSdk", "ConnectionStatus: " + status.getConnectionStatus());
        Log.d("DMNGAppSdk", "CameraStatus: " + status.getExtraStatus());
        Log.d("DMNGAppSdk", "LiveStatus: " + status.getLiveStatus());
        Log.d("DMNGAppSdk", "ForwardStatus: " + status.getForwardStatus());
        Log.d("DMNGAppSdk", "RecordStatus: " + status.getRecordStatus());
        Log.d("DMNGAppSdk", "IntercomTxStatus: " + status.getIntercomTxStatus());
        Log.d("DMNGAppSdk", "IntercomRxStatus: " + status.getIntercomRxStatus());
        Log.d("DMNGAppSdk", "CalibrationStatus: " + status.getCalibrationStatus());
        Log.d("DMNGAppSdk", "State: " + state);
        if (applicationListeners.size() > 0) {
            notifyAppListeners();
        }
    }

    // Dispatches a service event on its service id and event name. Core status updates drive
    // preview restarts and the state; forward changes go to forward listeners; config objects
    // start or stop the location and network helpers; info messages and connection info go to
    // SdkListener. Unmatched pairs and OBJECT_CAPABILITIES are ignored.
    void handleServiceMessage(String serviceId, String event, JSONObject result) {
        int code = -1;
        try {
            code = result.getInt("code");
        } catch (JSONException ignore) {
        }
        // An event whose code field is 0 is dropped; a missing or non-numeric code leaves -1 and
        // the event is processed.
        if (code == 0) return;
        if (serviceId.equals("smartcore") && event.equals(CoreEvent.CORE_MODULE_STATUS.toString())) {
            appStatus.updateStatus(result);
            // A STOPPING record status that this SDK did not request restores the live preview
            // here; when stopRecord requested it, restartLivePreview already ran and only the flag
            // is cleared. If record and live both read STOPPING in one event with the flag set,
            // the record branch clears it and the live branch then runs stopLivePreview.
            if (appStatus.getRecordStatus().equals("STOPPING")) {
                if (!stopRequested) {
                    restartLivePreview();
                } else {
                    stopRequested = false;
                }

            }
            if (appStatus.getLiveStatus().equals("STOPPING")) {
                if (!stopRequested) {
                    stopLivePreview();
                } else {
                    stopRequested = false;
                }
            }
            // The state is recomputed after the preview changes above, then listeners hear of it
            // through logStatus.
            updateStateFromStatus(appStatus);
            logStatus(appStatus);
        } else if (serviceId.equals("coremng") && event.equals(ForwardEvent.FORWARD_STATUS_CHANGE.toString())) {
            Log.d("DMNGAppSdk", "onForwardStatus");
            // Missing fields read as 0 and an empty path. statusId up to 100 is a progress
            // percent, so 42 gives FORWARD_IN_PROGRESS at 42 percent; larger values go to
            // ForwardStatus.fromCode and the percent reported becomes 0.
            int myIndex = result.optInt("index");
            File myFile = new File(result.optString("filePath"));
            int percent = result.optInt("statusId");
            ForwardStatus myStatus;
            if (percent <= 100) {
                myStatus = ForwardStatus.FORWARD_IN_PROGRESS;
            } else {
                myStatus = ForwardStatus.fromCode(percent);
                percent = 0;
            }

            notifyForwardStatus(myIndex, myFile, percent, myStatus);
        } else if (serviceId.equals("configmng") && event.equals(ObjectType.OBJECT_CAPABILITIES.toString())) {
        } else if (serviceId.equals("configmng") && event.equals(ObjectType.OBJECT_CONFIG.toString())) {
            // Config objects are acted on only in STARTING, STARTED or CONFIGURING; in any other
            // state they are logged and ignored.
            if (state == SessionState.STARTING
                    || state == SessionState.STARTED
                    || state == SessionState.CONFIGURING) {
                // A tracker is kept only if startUpdates returns 0; turning the setting off stops
                // and drops a running tracker.
                if (deviceSettings != null && deviceSettings.isGeolocationEnabled()) {
                    if (geolocation == null) {
                        geolocation = new LocationTracker(activity);
                        if (geolocation.startUpdates() != 0) {
                            geolocation = null;
                        }
                    } else {
                        Log.e("DMNGAppSdk", "Geolocation is already running");
                    }
                } else if (geolocation != null) {
                    geolocation.stopUpdates();
                    geolocation = null;
                }
                // The alive keeper is started at most once, here or in connect, whichever runs
                // first.
                if (aliveKeeper == null) {
                    aliveKeeper = new NetworkAliveKeeper(activity);
                    aliveKeeper.startAliveKeeper();
                }
                if (cameraName == null) {
                    cameraName = deviceSettings.getCameraSwitch();
                }
            } else {
                Log.e("DMNGAppSdk", "OBJECT_CONFIG in BAD State:" + state);
            }
        } else if (serviceId.equals("smartcore") && event.equals(CoreEvent.MESSAGE_INFO.toString())) {

            String msgId = result.optString("id");
            String msgLevel = result.optString("level");
            JSONObject msgParams = null;

            try {
                // params arrives as a JSON string; if it is missing or unparsable, msgParams stays
                // null.
                String params = result.getString("params");
                msgParams = new JSONObject(params);
            } catch (JSONException ignore) {
            }

            // TIME-level messages carry the time in their id and go to onTimeInfo; every other
            // level goes to onMessageInfo.
            if (msgLevel != null && msgLevel.equals("TIME")) {
                notifyTimeMessage(msgId);
            } else {
                notifyMessage(msgId, msgParams, msgLevel);
            }

            // These two message ids also carry recording progress; percent, size and time from
            // params go to onRecordSpaceInfo, reading 0 and empty text when absent.
            if (msgId.equals("awappsdk_recording")
                    || msgId.equals("awappsdk_live_record_in_progress")) {
                if (msgParams != null) {
                    int percent = msgParams.optInt("percent");
                    long mSize = msgParams.optLong("size");
                    String time = msgParams.optString("time");
                    notifyDeviceSpace(mSize, percent, time);
                }
            }
        } else if (serviceId.equals("smartcore") && event.equals(CoreEvent.CONNECTION_INFO.toString())) {
            // optInt and optString give 0 and empty text for missing fields; extendedInfo may be
            // null.
            int nbWifi = result.optInt("nbWifiLinks");
            int nbCellular = result.optInt("nbCellularLinks");
            String networkQuality = result.optString("networkQuality");
            JSONObject info = result.optJSONObject("extendedInfo");

            notifyConnectionInfo(nbWifi, nbCellular, networkQuality, info);

        }
    }

    // Forwards a service message id, its parsed parameters or null, and its level to each
    // SdkListener.
    private void notifyMessage(String msgID, JSONObject msgParams, String msgLvl) {
        for (SdkListener anApplicationListener : (List<SdkListener>) applicationListeners) {
            anApplicationListener.onMessageInfo(msgID, msgParams, msgLvl);
        }
    }

    // The store profile supplies the encoded size and both bitrates, and setupVideoRecorder's result
    // is returned unchanged. HEVC is refused with -2 below API 24, before the camera is touched.
    private int setupVideoRecorder(File recordedFile) {
        int retCode;
        int[] storeVideoSize = new int[2];
        storeProfiles.getStoreResolution(cameraName, deviceSettings.getAspectRatio(), deviceSettings.getStoreVideoResolution(),
                storeVideoSize);
        int videobitrate = storeProfiles.getStoreBitrate(
                cameraName,
                deviceSettings.getAspectRatio(),
                deviceSettings.getStoreVideoResolution(),
                deviceSettings.getStoreVideoQualityLevel());

        int audiobitrate = storeProfiles.getBitrate(
                deviceSettings.getStoreAudioQualityLevel());

        int encoderType = MediaRecorder.VideoEncoder.H264;

        // Any store encoding mode other than h265 records with H264.
        if (deviceSettings.getStoreVideoEncodingMode().equals("h265")) {
            encoderType = MediaRecorder.VideoEncoder.HEVC;
            if (Build.VERSION.SDK_INT < 24) {
                Log.e("DMNGAppSdk", "setupVideoRecorder: Android recorder does not support HEVC on version " + Build.VERSION.SDK_INT);
                return -2;
            }
        }

        if (cameraControllers[getCameraIndex()] != null) {
            Log.d("DMNGAppSdk", "setupVideoRecorder - storeVideoSize: " + storeVideoSize[0] + "x" + storeVideoSize[1]);
            // MUTE_ALL and MUTE_LIVE pass 1 as the final argument and every other mute mode passes
            // 0; all other arguments are identical.
            if (muteMode == MuteMode.MUTE_ALL || muteMode == MuteMode.MUTE_LIVE) {
                retCode = cameraControllers[getCameraIndex()].setupVideoRecorder(
                        recordedFile,
                        encoderType,
                        cameraName,
                        storeResolution[0], storeResolution[1],
                        storeVideoSize[0], storeVideoSize[1],
                        storeFrameRate,
                        storeAntibanding,
                        videobitrate,
                        audiobitrate,
                        microphoneSource,
                        1
                );
            } else {
                retCode = cameraControllers[getCameraIndex()].setupVideoRecorder(
                        recordedFile,
                        encoderType,
                        cameraName,
                        storeResolution[0], storeResolution[1],
                        storeVideoSize[0], storeVideoSize[1],
                        storeFrameRate,
                        storeAntibanding,
                        videobitrate,
                        audiobitrate,
                        microphoneSource,
                        0
                );
            }
        } else {
            Log.e("DMNGAppSdk", "setupVideoRecorder: Camera controller is not started");
            retCode = -1;
        }

        return retCode;
    }

    // Derives the session state from module statuses, first match winning in the order shown:
    // live, connection starting, record, forward, connection with camera, core, then calibration.
    // Live OFF, record ON and connection ON give RECORDING; connection ON and camera ON with
    // nothing else active give LIVE_READY; connection ON with camera OFF gives CONNECTED.
    // CONFIGURING is left untouched.
    private void updateStateFromStatus(GlobalStatus status) {
        if (state != SessionState.CONFIGURING) {
            if (status.getLiveStatus().equals("ON")) {
                state = SessionState.LIVING;
            } else if (status.getLiveStatus().equals("STARTING")) {
                state = SessionState.LIVE_STARTING;
            } else if (status.getConnectionStatus().equals("STARTING")) {
                state = SessionState.CONNECTING;
            } else if (status.getLiveStatus().equals("TESTING_BANDWIDTH")) {
                state = SessionState.TESTING_BANDWIDTH;
            } else if (status.getLiveStatus().equals("STOPPING")) {
                state = SessionState.LIVE_STOPPING;
            } else if (status.getRecordStatus().equals("ON")) {
                state = SessionState.RECORDING;
            } else if (status.getRecordStatus().equals("STARTING")) {
                state = SessionState.RECORD_STARTING;
            } else if (status.getRecordStatus().equals("STOPPING")) {
                state = SessionState.RECORD_STOPPING;
            } else if (status.getForwardStatus().equals("ON")) {
                state = SessionState.FORWARDING;
            } else if (status.getForwardStatus().equals("STARTING")) {
                // Forward progress events are subscribed while a forward starts and unsubscribed
                // when it stops; these calls run on each status update that lands in these cases.
                serviceHelper.subscribeEvent("coremng", ForwardEvent.FORWARD_STATUS_CHANGE.toString());
                state = SessionState.FORWARD_STARTING;
            } else if (status.getForwardStatus().equals("STOPPING")) {
                serviceHelper.unsubscribeEvent("coremng", ForwardEvent.FORWARD_STATUS_CHANGE.toString());
                state = SessionState.FORWARD_STOPPING;
            } else if (status.getConnectionStatus().equals("ON") && status.getExtraStatus().equals("ON")) {
                state = SessionState.LIVE_READY;
            } else if (status.getConnectionStatus().equals("STOPPING")) {
                state = SessionState.DISCONNECTING;
            } else if (status.getExtraStatus().equals("STARTING")) {
                state = SessionState.PREVIEW_STARTING;
            } else if (status.getConnectionStatus().equals("ON")) {
                state = SessionState.CONNECTED;
            } else if (status.getExtraStatus().equals("ON")) {
                state = SessionState.PREVIEW_STARTED;
            } else if (status.getCoreStatus().equals("STARTING")) {
                state = SessionState.INITIALIZING;
            } else if (status.getCoreStatus().equals("STOPPING")) {
                state = SessionState.UNINITIALIZING;
            } else if (status.getCoreStatus().equals("OFF")) {
                // Core OFF ends the session and removes both service receivers, so resume must
                // register them again.
                state = SessionState.IDLE;
                serviceHelper.unregisterResultReceiver(serviceStartListener);
                serviceHelper.unregisterEventReceiver(serviceStopListener);
            } else if (status.getCalibrationStatus().equals("ON")) {
                state = SessionState.STARTED;
            } else if (status.getCalibrationStatus().equals("STARTING")) {
                state = SessionState.STARTING;
            } else if (status.getCalibrationStatus().equals("OFF")) {
                state = SessionState.INITIALIZED;
            } else if (status.getCalibrationStatus().equals("STOPPING")) {
                // A stopping calibration drops the config subscriptions that startSdk made.
                serviceHelper.unsubscribeEvent("configmng", ObjectType.OBJECT_CONFIG.toString());
                serviceHelper.unsubscribeEvent("configmng", ObjectType.OBJECT_CAPABILITIES.toString());
                state = SessionState.STOPPING;
            } else {
                Log.e("DMNGAppSdk", "Unexpected state");
            }
        }
    }

    // Handles acknowledgements of commands this class sent. A failed START_RECORD restores the
    // live preview; configuration acks are accepted only in CONFIGURING, return the state to
    // STARTED and report their result; device space replies go to onRecordSpaceInfo.
    final void handleConfigAck(String serviceId, String event, JSONObject result) {
        if (serviceId.equals("coremng") && event.equals(DeviceCommand.START_RECORD.toString())) {
            // A missing res reads as 0 and counts as success, so nothing is restored.
            if (result.optInt("res") != 0) {
                restartLivePreview();
            }
        } else if (serviceId.equals("configmng") && event.equals(ConfigMethod.ADD_ITEM_CONFIGURATION.toString())) {
            // The result defaults to -1 when res is absent. The state is set to STARTED before
            // updateStateFromStatus runs because that method skips CONFIGURING, which would
            // otherwise keep refusing every config call.
            if (state == SessionState.CONFIGURING) {
                int res = -1;
                try {
                    res = result.getInt("res");
                } catch (JSONException er) {
                    er.printStackTrace();
                }
                state = SessionState.STARTED;
                updateStateFromStatus(appStatus);
                logStatus(appStatus);
                notifyConfigApplied(res);
            } else {
                Log.e("DMNGAppSdk", "Receive ADD_ITEM_CONFIGURATION ack in Bad state");
            }
        } else if (serviceId.equals("configmng") && event.equals(ConfigMethod.REMOVE_ITEM_CONFIGURATION.toString())) {
            if (state == SessionState.CONFIGURING) {
                int res = -1;
                try {
                    res = result.getInt("res");
                } catch (JSONException er) {
                    er.printStackTrace();
                }

                state = SessionState.STARTED;
                updateStateFromStatus(appStatus);
                logStatus(appStatus);
                notifyConfigRemoved(res);
            } else {
                Log.e("DMNGAppSdk", "Receive REMOVE_ITEM_CONFIGURATION ack in Bad state");
            }
        } else if (serviceId.equals("configmng") && event.equals(ConfigMethod.GET_ITEM_CONFIGURATION.toString())) {
            if (state == SessionState.CONFIGURING) {
                JSONObject valuesList = new JSONObject();
                int res = -1;
                String item;
                String value;
                try {
                    res = result.getInt("res");
                } catch (JSONException er) {
                    er.printStackTrace();
                }

                // Each entry that is an object adds its item mapped to its value, both as text;
                // non-object entries are skipped, a missing list gives an empty object, and a
                // repeated item keeps the last value.
                JSONArray arr = result.optJSONArray("list");

                for (int i = 0; arr != null && i < arr.length(); i++) {
                    JSONObject entry = arr.optJSONObject(i);
                    if (entry != null) {
                        item = entry.optString("item");
                        value = entry.optString("value");
                        try {
                            valuesList.put(item, value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("DMNGAppSdk", "Could not add item: " + item + " with value: " + value);
                        }
                    }
                }
                state = SessionState.STARTED;
                updateStateFromStatus(appStatus);
                logStatus(appStatus);
                notifyConfigGet(res, valuesList);
            } else {
                Log.e("DMNGAppSdk", "Receive GET_ITEM_CONFIGURATION ack in Bad state");
            }
        } else if (serviceId.equals("configmng") && event.equals(ConfigMethod.SET_ITEM_CONFIGURATION.toString())) {
            if (state == SessionState.CONFIGURING) {
                String item = "Unknown";
                int res = -1;
                try {
                    res = result.getInt("res");
                } catch (JSONException er) {
                    er.printStackTrace();
                }

                JSONObject entry;
                JSONArray arr = result.optJSONArray("list");
                // The name reported is MultipleItems for more than one entry, the single entry's
                // item, or Unknown when the list is absent. One entry without an item sets res to
                // -3, a non-object entry -2, and an empty list -1; an absent list keeps the ack's
                // res.
                if (arr != null) {
                    if (arr.length() > 1) {
                        item = "MultipleItems";
                    } else if (arr.length() == 1) {
                        entry = arr.optJSONObject(0);
                        if (entry != null) {
                            try {
                                item = entry.getString("item");
                            } catch (JSONException er) {
                                er.printStackTrace();
                                res = -3;
                                Log.e("DMNGAppSdk", "Could not find item in object");
                            }
                        } else {
                            res = -2;
                            Log.e("DMNGAppSdk", "Could not find object in list");
                        }
                    } else {
                        res = -1;
                        Log.e("DMNGAppSdk", "Could not find list");
                    }
                }
                state = SessionState.STARTED;
                updateStateFromStatus(appStatus);
                logStatus(appStatus);
                notifyItemSet(res, item);
            } else {
                Log.e("DMNGAppSdk", "Receive SET_ITEM_CONFIGURATION ack in Bad state");
            }
        } else if (serviceId.equals("configmng") && event.equals(ConfigMethod.RELOAD_CONFIGURATION.toString())) {
            if (state == SessionState.CONFIGURING) {
                int res;
                // optInt turns a missing res into 0, reported as success.
                res = result.optInt("res");
                Log.d("DMNGAppSdk", "RELOAD_CONFIGURATION return res: " + res);
                state = SessionState.STARTED;
                updateStateFromStatus(appStatus);
                logStatus(appStatus);

                notifyReloadResult(res);
            } else {
                Log.e("DMNGAppSdk", "Receive RELOAD_CONFIGURATION ack in Bad state");
            }
        } else if (serviceId.equals("coremng") && event.equals(DeviceCommand.GET_DEVICE_SPACE_INFO.toString())) {
            // On res 0 the free-space percent, size and time go to listeners; any other res
            // reports 0, 0 and null.
            int res = result.optInt("res");
            int used_mem_percent = result.optInt("mem_free_percent");
            long used_mem_mb = result.optLong("mem_size_free_mb");
            String time = result.optString("time");
            if (res == 0) {
                notifyDeviceSpace(used_mem_mb, used_mem_percent, time);
            } else {
                notifyDeviceSpace(0L, 0, null);
            }
        }
    }

    // Hands the camera to a controller-owned recorder: release camera and audio, prepare the
    // recorder for recordedFile, then start it. Any failure restarts the live preview as rollback
    // and returns that step's code; success sets recordRestartPending so a later stop releases the
    // recorder.
    private int launchVideoRecorder(File recordedFile) {
        int retCode;

        retCode = stopCaptureDevices();
        if (retCode == 0) {
            retCode = setupVideoRecorder(recordedFile);
        }
        if (retCode == 0) {
            retCode = startVideoRecorder();
        }
        if (retCode != 0) {
            // Rollback
            Log.i("DMNGAppSdk", "launchVideoRecorder: Restart audio and video preview");
            startAudioVideoPreview(true);
        } else {
            recordRestartPending = 1;
        }
        return retCode;
    }


    // Turns a touch point in view pixels into one camera metering area: the point goes through
    // previewToCameraMatrix, a 100 by 100 square is centred on it and kept inside -1000..1000, and
    // the list holds that single area built with the value 1000.
    private ArrayList buildMeteringAreas(float x, float y) {
        float[] points = {x, y};

        updatePreviewMatrices();

        // points is overwritten in place with the camera coordinates.
        previewToCameraMatrix.mapPoints(points);
        float pointX = points[0];
        float pointY = points[1];

        Log.d("DMNGAppSdk", "getAreas: preview x, y: " + x + ", " + y);
        Log.d("DMNGAppSdk", "getAreas; camera x, y: " + pointX + ", " + pointY);

        Rect focusRect = new Rect();
        focusRect.left = (int) pointX - 50;
        focusRect.right = (int) pointX + 50;
        focusRect.top = (int) pointY - 50;
        focusRect.bottom = (int) pointY + 50;

        // Clamping slides the square instead of shrinking it: a mapped x of 980 gives left 930 and
        // right 1030, so right becomes 1000 and left 900.
        if (focusRect.left < -1000) {
            focusRect.left = -1000;
            focusRect.right = focusRect.left + 100;
        } else if (focusRect.right > 1000) {
            focusRect.right = 1000;
            focusRect.left = focusRect.right - 100;
        }

        if (focusRect.top < -1000) {
            focusRect.top = -1000;
            focusRect.bottom = focusRect.top + 100;
        } else if (focusRect.bottom > 1000) {
            focusRect.bottom = 1000;
            focusRect.top = focusRect.bottom - 100;
        }

        ArrayList areaList = new ArrayList();
        areaList.add(new MeteringArea(focusRect, 1000));

        return areaList;
    }

    // Returns the canonical path of a file fit to forward, or null. The file must exist and be
    // readable, its name must contain no character from the pattern's class, such as ? or *, and
    // its length must not exceed 2147483648 bytes; any exception while checking also yields null.
    private String validForwardFile(File file) {
        String path = null;

        if (file.exists() && file.canRead()) {
            try {
                path = file.getCanonicalPath();
                String name = file.getName();
                if (name.matches(".*[?:\"*|/\\<>;].*")) {
                    path = null;
                    Log.e("DMNGAppSdk", "validForwardFile: Invalid characters in " + name);
                } else if (file.length() > 2147483648L) {
                    path = null;
                    Log.e("DMNGAppSdk", "validForwardFile: Invalid size");
                }
            } catch (Exception e) {
                Log.e("DMNGAppSdk", "validForwardFile: Could not retrieve file info");
                path = null;
                e.printStackTrace();
            }
        } else {
            Log.e("DMNGAppSdk", "validForwardFile: File does not exist or is not readable");
        }

        return path;
    }

    // Reports the RELOAD_CONFIGURATION res to each listener.
    private void notifyReloadResult(int res) {
        for (SdkListener anApplicationListener : (List<SdkListener>) applicationListeners) {
            anApplicationListener.onReloadConfigResult(res);
        }
    }

    // Passes the id of a TIME-level message as the time text.
    private void notifyTimeMessage(String myTime) {
        for (SdkListener anApplicationListener : (List<SdkListener>) applicationListeners) {
            anApplicationListener.onTimeInfo(myTime);
        }
    }

    // Copies all thirteen configuration assets into lib with overwrite on, so asset content
    // replaces any edited copy on each initialize. Returns 0, or minus the number of failed
    // copies: two failures give -2.
    private int checkConfigFiles(String lib) {
        // Copy default configuration files
        int check = 0;
        if (copyAssetFile(lib, "appli.conf", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find appli.conf");
        }
        if (copyAssetFile(lib, "capabilities.conf", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find capabilities.conf");
        }
        if (copyAssetFile(lib, "liveProfiles.conf", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find liveProfiles.conf");
        }
        if (copyAssetFile(lib, "storeProfiles.conf", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find storeProfiles.conf");
        }
        if (copyAssetFile(lib, "streamer.json", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find streamer.json");
        }
        if (copyAssetFile(lib, "streamer_overlay.json", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find streamer_overlay.json");
        }
        if (copyAssetFile(lib, "streamer_autorecord.json", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find streamer_autorecord.json");
        }
        if (copyAssetFile(lib, "streamer_overlay_autorecord.json", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find streamer_overlay_autorecord.json");
        }
        if (copyAssetFile(lib, "recorder.json", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find recorder.json");
        }
        if (copyAssetFile(lib, "recorder_overlay.json", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find recorder_overlay.json");
        }
        if (copyAssetFile(lib, "thumbnails.json", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find thumbnails.json");
        }
        if (copyAssetFile(lib, "intercom_playback.json", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find intercom_playback.json");
        }
        if (copyAssetFile(lib, "intercom_capture.json", true) != 0) {
            check -= 1;
            Log.e("DMNGAppSdk", "Could not find intercom_capture.json");
        }
        return check;
    }

    // live selects the live profile's size, rate and name, otherwise the store ones. Both are
    // filled by loadProfiles, which must have run first. Audio starts only after video started. If
    // audio fails, the camera is released through releaseCamera and the audio error is returned.
    // Returns -2 with no camera controller and -1 with no audio controller.
    private int startAudioVideoPreview(boolean live) {
        int retCode = 0;
        Log.d("DMNGAppSdk", "startAudioVideoPreview");

        if (cameraControllers[getCameraIndex()] != null) {
            if (live) {
                retCode = cameraControllers[getCameraIndex()].startVideoPreview(cameraName,
                        liveResolution[0], liveResolution[1], liveFrameRate,
                        liveAntibanding);
            } else {
                retCode = cameraControllers[getCameraIndex()].startVideoPreview(cameraName,
                        storeResolution[0], storeResolution[1], storeFrameRate,
                        storeAntibanding
                );

            }

        } else {
            Log.e("DMNGAppSdk", "startAudioVideoPreview: Camera controller is not started");
            retCode = -2;
        }


        if (retCode == 0) {
            if (audioController != null) {
                retCode = audioController.start(microphoneSource);
            } else {
                Log.e("DMNGAppSdk", "startAudioVideoPreview: Audio controller is not started");
                retCode = -1;
            }

            if (retCode != 0) {
                cameraControllers[getCameraIndex()].releaseCamera();
            }

        }

        return retCode;
    }

    // Reports the ADD_ITEM_CONFIGURATION res; addConfigServer starts that request.
    private void notifyConfigApplied(int res) {
        for (SdkListener anApplicationListener : (List<SdkListener>) applicationListeners) {
            anApplicationListener.onAddConfigServerResult(res);
        }
    }

    // Asks the service to forward the file at the given path and moves to FORWARD_STARTING;
    // returns 0 in every case, progress being reported later through forward events.
    private int startForwardFile(String file) {
        int res = 0;

        String[] stringParamKeys = {"fileList"};
        String[] stringParamValues = {file};
        serviceHelper.callMethodWithStringParams("coremng", DeviceCommand.START_FORWARD.toString(), stringParamKeys, stringParamValues);

        // Set directly here; later forward statuses move it on through updateStateFromStatus.
        state = SessionState.FORWARD_STARTING;
        logStatus(appStatus);

        return res;
    }

    // Returns the preview restart result when resumeLive is set outside LIVE mode; otherwise
    // returns the value read from releaseVideoRecorder. Always clears recordRestartPending.
    private int stopVideoRecorder(boolean resumeLive) {
        int result = 0;
        if (cameraControllers[getCameraIndex()] != null) {
            result = cameraControllers[getCameraIndex()].releaseVideoRecorder();
        }

        if (resumeLive && videoMode != OutputType.LIVE) {
            result = startAudioVideoPreview(false);
        }

        // Cleared even when no controller exists, so restartLivePreview and pauseSdk do not try to
        // release the recorder again.
        recordRestartPending = 0;

        return result;
    }

    private void notifyConfigRemoved(int res) {
        for (SdkListener anApplicationListener : (List<SdkListener>) applicationListeners) {
            anApplicationListener.onRemoveConfigServerResult(res);
        }
    }

    // Returns {0, 0} without an active controller.
    public int[] getExposureCompensationRange() {
        int[] range = {0, 0};
        if (cameraControllers[getCameraIndex()] != null) {
            range = cameraControllers[getCameraIndex()].getExposureCompensationRange();
        } else {
            Log.e("DMNGAppSdk", "getCameraExposureCompensationRange: Camera controller is not started");
        }
        return range;
    }

    // Returns -1 without an active controller; the valid index limits come from
    // getExposureCompensationRange.
    public int getExposureCompensationIndex() {
        int compensation = -1;
        if (cameraControllers[getCameraIndex()] != null) {
            compensation = cameraControllers[getCameraIndex()].getExposureCompensation();
        } else {
            Log.e("DMNGAppSdk", "getCameraExposureCompensationRange: Camera controller is not started");
        }
        return compensation;
    }

    // Returns 0.0 without an active controller.
    public float getExposureCompensationStep() {
        float step = 0.0f;
        if (cameraControllers[getCameraIndex()] != null) {
            step = cameraControllers[getCameraIndex()].getExposureCompensationStep();
        } else {
            Log.e("DMNGAppSdk", "getExposureCompensationStep: Camera controller is not started");
        }
        return step;
    }

    // Null without an active controller.
    public String getCameraIsoMode() {
        String mode = null;
        if (cameraControllers[getCameraIndex()] != null) {
            mode = cameraControllers[getCameraIndex()].getIsoMode();
        } else {
            Log.e("DMNGAppSdk", "getCameraIsoMode: Camera controller is not started");
        }
        return mode;
    }

    // An empty array, not null, without an active controller.
    public String[] getCameraSupportedIsoModes() {
        String[] modes = {};
        if (cameraControllers[getCameraIndex()] != null) {
            modes = cameraControllers[getCameraIndex()].getSupportedIsoModes();
        } else {
            Log.e("DMNGAppSdk", "getCameraSupportedIsoMode: Camera controller is not started");
        }
        return modes;
    }

    // Null without an active controller.
    public WhiteBalance getWhiteBalanceMode() {
        WhiteBalance mode = null;
        if (cameraControllers[getCameraIndex()] != null) {
            mode = cameraControllers[getCameraIndex()].getWhiteBalanceMode();
        } else {
            Log.e("DMNGAppSdk", "getWhiteBalanceMode: Camera controller is not started");
        }
        return mode;
    }

    // Null without an active controller.
    public List getSupportedWhiteBalanceModes() {
        List modes = null;
        if (cameraControllers[getCameraIndex()] != null) {
            modes = cameraControllers[getCameraIndex()].getSupportedWhiteBalanceModes();
        } else {
            Log.e("DMNGAppSdk", "getSupportedWhiteBalanceModes: Camera controller is not started");
        }
        return modes;
    }

    public int[] getCameraFpsRange() {
        int[] fpsRange = cameraControllers[getCameraIndex()].getMaxAmplitude();

        if (fpsRange[0] == -1) fpsRange = audioController.takePeakLevel();

        return fpsRange;
    }

    // The value in diopters goes to the controller unchanged; -1 without an active controller.
    public int setCameraFocusDistance(float focusDistanceDiopters) {
        int retCode;
        if (cameraControllers[getCameraIndex()] != null) {
            retCode = cameraControllers[getCameraIndex()].setFocusDistance(focusDistanceDiopters);
        } else {
            Log.e("DMNGAppSdk", "setCameraFocusDistance: Camera controller is not started");
            retCode = -1;
        }
        return retCode;
    }

    // Coordinates go to the controller unchanged, unlike setCameraMeteringAreaOnPointer, which
    // maps them through the preview matrix first.
    public int setCameraFocusTarget(float targetX, float targetY) {
        int retCode;
        if (cameraControllers[getCameraIndex()] != null) {
            retCode = cameraControllers[getCameraIndex()].setFocusTarget(targetX, targetY);
        } else {
            Log.e("DMNGAppSdk", "setCameraFocusTarget: Camera controller is not started");
            retCode = -1;
        }
        return retCode;
    }

    /*
          This method retrieves information about the recording space on the device
          Parameter: record mode
          Return: success (0) or error code
        */
    public int getDeviceSpaceInfo(int recordMode) {
        // Only sends the request. The figures reach listeners later through onRecordSpaceInfo when the
        // GET_DEVICE_SPACE_INFO reply arrives. Returns -2 if the parameters cannot be built.
        int res = 0;
        Log.d("DMNGAppSdk", "getDeviceSpaceInfo: Called");
        // Returns -1 when initialize has not yet obtained the service helper.
        if (serviceHelper != null) {
            JSONObject params = new JSONObject();
            try {
                params.put("recordMode", recordMode);
                serviceHelper.callMethodWithParameters("coremng", DeviceCommand.GET_DEVICE_SPACE_INFO.toString(), params);
            } catch (JSONException e) {
                e.printStackTrace();
                res = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "getDeviceSpaceInfo: Service Helper is not started");
            res = -1;
        }

        return res;
    }

    /*
        This method starts the initialization of the SDK
        Parameter: Activity and directory for configuration files
        Return: success(0) or error code
                                */
    public int initialize(Activity activityParent, File directory) {

        // Each step has its own code: must be IDLE (-1); an activity and a writable directory
        // (-2); at least one SdkListener already registered (-5); canonical path (-8); config
        // asset copy (-6); cameras found (-9); service start (-7). Success leaves INITIALIZING.
        int retCode;
        Log.d("DMNGAppSdk", "initialize: Called");
        Log.d("DMNGAppSdk", "State: " + state);
        if (state == SessionState.IDLE) {
            if (activityParent != null && directory != null && directory.exists() && directory.isDirectory() && directory.canWrite()) {
                // registerApplicationListener must run before initialize, or -5 is returned.
                if (applicationListeners.size() > 0) {
                    this.activity = activityParent;
                    Log.d("DMNGAppSdk", "initialize: Get Service Instance");
                    try {
                        directoryPath = directory.getCanonicalPath();
                    } catch (Exception e) {
                        Log.e("DMNGAppSdk", "initialize: Could not get directory path");
                        e.printStackTrace();
                        return -8;
                    }
                    retCode = checkConfigFiles(directoryPath);
                    if (retCode == 0) {
                        serviceHelper = AbusServiceHelper.getInstance(activityParent.getApplicationContext());
                        coreSdk = new DMNGAppCoreSdk();
                        // A temporary one-slot array holds a CameraController1 only to count
                        // cameras; the array is then rebuilt at that size, so the counting
                        // controller is not kept.
                        cameraControllers = new CameraController[1];
                        cameraControllers[0] = new CameraController1(activity, coreSdk);
                        cameraCount = cameraControllers[0].getNumberOfCameras();
                        Log.i("DMNGAppSdk", "Number of cameras detected: " + cameraCount);
                        cameraControllers = new CameraController[cameraCount];
                        // With Camera2 allowed on API 23 and later, each index is probed with a
                        // CameraController2 and replaced by a CameraController1 when
                        // isCamera2Supported is false; the other paths use CameraController1
                        // throughout.
                        if (cameraApiEnabled > 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Log.i("DMNGAppSdk", "Camera 2 can be used, detection...");
                                for (int i = 0; i < cameraCount; i++) {
                                    cameraControllers[i] = new CameraController2(activity, coreSdk);
                                }
                                // Zero cameras ends initialize with -9 on this path, before any
                                // receiver is registered.
                                if (cameraCount == 0) {
                                    Log.i("DMNGAppSdk", "Camera2 reports 0 cameras");
                                    return -9;
                                } else {
                                    for (int i = 0; i < cameraCount; i++) {
                                        if (!((CameraController2) cameraControllers[i]).isCamera2Supported(i)) {
                                            Log.i("DMNGAppSdk", "camera " + i + " is initialized for camera 1");
                                            cameraControllers[i] = new CameraController1(activity, coreSdk);
                                        } else {
                                            Log.i("DMNGAppSdk", "camera " + i + " is initialized for camera 2 " +
                                                    "(full support)"
                                            );
                                            cameraControllers[i] = new CameraController2(activity, coreSdk);
                                        }
                                    }
                                }
                            } else {
                                Log.e("DMNGAppSdk", "Android version does not support camera 2. Back to camera 1");
                                for (int i = 0; i < cameraCount; i++) {
                                    cameraControllers[i] = new CameraController1(activity, coreSdk);
                                }
                            }
                        } else {
                            Log.i("DMNGAppSdk", "Using camera 1");
                            for (int i = 0; i < cameraCount; i++) {
                                cameraControllers[i] = new CameraController1(activity, coreSdk);
                            }
                        }

                        // Receivers are registered before the service starts; a failed start
                        // removes them again and returns -7.
                        serviceHelper.registerResultReceiver(serviceStartListener);
                        serviceHelper.registerEventReceiver(serviceStopListener);

                        // CalibrationManager receives the final controller array.
                        CalibrationManager.init(activityParent, cameraControllers);

                        // Create audio capture
                        audioController = new AudioCapture(coreSdk);

                        Log.d("DMNGAppSdk", "initialize: Start Service");

                        appStatus = GlobalStatus.getInstance();
                        sessionInfo = MessageInfo.getInstance();
                        deviceSettings = ObjectConfiguration.getInstance();

                        if (serviceHelper.startAbusService(directoryPath) == 0) {

                            Log.d("DMNGAppSdk", "initialize: Service putToForeground");

                            serviceHelper.resetService();

                            // Only the service start is checked here; INITIALIZED arrives through
                            // updateStateFromStatus when a status event reaches the calibration
                            // OFF case.
                            state = SessionState.INITIALIZING;
                            logStatus(appStatus);
                            retCode = 0;
                        } else {
                            serviceHelper.unregisterResultReceiver(serviceStartListener);
                            serviceHelper.unregisterEventReceiver(serviceStopListener);
                            Log.e("DMNGAppSdk", "initialize: Could not start Abus service");
                            retCode = -7;
                        }
                    } else {
                        Log.e("DMNGAppSdk", "Error in configuration files: " + retCode);
                        retCode = -6;
                    }
                } else {
                    Log.e("DMNGAppSdk", "initialize: No ApplicationInterface detected");
                    retCode = -5;
                }
            } else {
                Log.e("DMNGAppSdk", "initialize: Wrong parameter(s)");
                retCode = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "initialize: Called in Bad State:" + state);
            retCode = -1;
        }

        return retCode;
    }

    /*
        This method sets the camera preview surface of the application
        Parameter: a SurfaceView or a TextureView
        Return: success(0) or error code
        */
    public int setCameraSurface(View cameraView) {
        // Allowed after INITIALIZING. The same view goes to every controller, so whichever camera
        // switchCamera opens renders into it. The returned code is the last controller's; an
        // unsupported view type gives -4.
        int retCode;
        if (state != SessionState.IDLE && state != SessionState.INITIALIZING) {
            if (cameraView != null) {
                if (cameraControllers[getCameraIndex()] != null) {
                    if (cameraView instanceof android.view.SurfaceView) {
                        retCode = -1;
                        for (int i = 0; i < cameraCount; i++) {
                            retCode = cameraControllers[i].setCameraSurface((SurfaceView) cameraView);
                        }
                    } else if (cameraView instanceof android.view.TextureView) {
                        retCode = -1;
                        for (int i = 0; i < cameraCount; i++) {
                            retCode = cameraControllers[i].setCameraSurface((TextureView) cameraView);
                        }
                    } else {
                        Log.e("DMNGAppSdk", "setCameraSurface: View is not supported");
                        retCode = -4;
                    }
                } else {
                    Log.e("DMNGAppSdk", "setCameraSurface: Camera controller is null");
                    retCode = -3;
                }
            } else {
                Log.e("DMNGAppSdk", "setCameraSurface: Wrong parameter");
                retCode = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "setCameraSurface: Called in Bad State:" + state);
            retCode = -1;
        }

        return retCode;
    }

    /*
        This method sets the focus mode of the device camera
        Parameter: an enum
        Return: success (0) or error code
        */
    public int setCameraFocusMode(FocusMode focus) {
        // -1 without an active controller, otherwise the controller's result.
        int retCode;
        if (cameraControllers[getCameraIndex()] != null) {
            retCode = cameraControllers[getCameraIndex()].setFocusMode(focus);
        } else {
            Log.e("DMNGAppSdk", "setCameraFocusMode: Camera controller is not started");
            retCode = -1;
        }
        return retCode;

    }

    /*
        This method is called to start the device audio and video capture
        Parameter: enum for type of output mode
        Return: success(0) or error code
    */
    public int startPreview(OutputType mode) {
        // Allowed in STARTED or CONNECTED. Marks the camera STARTING, stores the mode, loads
        // profiles, and starts video then audio with live or store values. Success sends
        // START_CAMERA with cameraName and marks the camera ON, failure marks it OFF; the
        // recomputed state is LIVE_READY when connected, else PREVIEW_STARTED. Returns the
        // preview's code.
        int retCode;
        Log.d("DMNGAppSdk", "startPreview Called - videoMode: " + mode);
        Log.d("DMNGAppSdk", "State: " + state);

        if (state == SessionState.STARTED || state == SessionState.CONNECTED) {
            if (serviceHelper != null) {

                // Status and state move to starting before any camera work, and listeners see that
                // through logStatus.
                appStatus.setExtraStatus("STARTING");
                state = SessionState.PREVIEW_STARTING;
                logStatus(appStatus);

                videoMode = mode;

                // loadProfiles also fixes cameraName on first use, which getCameraIndex and the
                // preview start both need.
                loadProfiles();

                if (mode == OutputType.LIVE) {
                    retCode = startAudioVideoPreview(true);
                } else {
                    retCode = startAudioVideoPreview(false);
                }
                if (retCode == 0) {
                    String[] stringParamKeys = {"cameraName"};
                    String[] stringParamValues = {cameraName};
                    serviceHelper.callMethodWithStringParams("coremng", DeviceCommand.START_CAMERA.toString(), stringParamKeys, stringParamValues);
                    GlobalStatus.getInstance().setExtraStatus("ON");
                } else {
                    GlobalStatus.getInstance().setExtraStatus("OFF");
                    Log.e("DMNGAppSdk", "startPreview: Unable to start Preview");
                }
                updateStateFromStatus(appStatus);
                logStatus(appStatus);

                // A fresh sound object is loaded on each preview start; stopPreview releases it.
                shutterSound = new MediaActionSound();
                shutterSound.load(MediaActionSound.START_VIDEO_RECORDING);

            } else {
                Log.e("DMNGAppSdk", "startPreview: Service Helper is not started");
                retCode = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "startPreview: Called in Bad State:" + state);
            retCode = -1;
        }

        return retCode;
    }

    /*
        This method sets the white balance feature
        Parameter: enum value
        Return: success (0) or error code
        */
    public int setWhiteBalanceMode(WhiteBalance mode) {
        // -1 without an active controller, otherwise the controller's result.
        int retCode;
        if (cameraControllers[getCameraIndex()] != null) {
            retCode = cameraControllers[getCameraIndex()].setWhiteBalanceMode(mode);
        } else {
            Log.e("DMNGAppSdk", "setWhiteBalanceMode: Camera controller is not started");
            retCode = -1;
        }

        return retCode;
    }

    /*
        This method registers an application listener to receive messages from service
        */
    public int registerApplicationListener(SdkListener anApplicationListener) {
        // 0 on success and -1 for null; listeners are not checked for duplicates.
        int retCode = 0;
        if (anApplicationListener != null) {
            if (applicationListeners != null) {
                applicationListeners.add(anApplicationListener);
            } else {
                Log.e("DMNGAppSdk", "registerApplicationListener:: Could not add interface");
                retCode = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "registerApplicationListener: Wrong parameter");
            retCode = -1;
        }
        return retCode;
    }

    /*
        This method sets the camera listener on every camera controller
        Parameter: a cameraListener
        Return: success (0) or error code
        */
    public int registerCameraListener(RecordListener myListener) {
        // Returns the result from the last controller, or -1 when there are no cameras or the last
        // slot is null.
        int retCode = -1;
        for (int i = 0; i < cameraCount; i++) {
            if (cameraControllers[i] != null) {
                retCode = cameraControllers[i].registerCameraControllerCallback(myListener);
            } else {
                Log.e("DMNGAppSdk", "registerCameraListener: Camera controller is not started");
                retCode = -1;
            }
        }

        return retCode;
    }

    /*
        This method register a forwardlistener
        Return: success(0) or error code
    */
    public int registerForwardListener(ForwardListener anForwardListener) {
        // Same rules as registerApplicationListener, for forward progress listeners.
        int retCode = 0;
        if (anForwardListener != null) {
            if (forwardListeners != null) {
                forwardListeners.add(anForwardListener);
            } else {
                Log.e("DMNGAppSdk", "registerForwardListener:: Could not add interface");
                retCode = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "registerForwardListener: Wrong parameter");
            retCode = -1;
        }
        return retCode;
    }

    /*
        This method starts the forward of the given file
        Return: success (0) or error code
        */
    public int startForward(File file) {
        // Allowed only in CONNECTED or LIVE_READY; the file's canonical path is what gets sent,
        // and -2 means validForwardFile refused it.
        int retCode;
        Log.d("DMNGAppSdk", "startForward: Called");
        Log.d("DMNGAppSdk", "State: " + state);
        if (state == SessionState.CONNECTED || state == SessionState.LIVE_READY) {
            String validefile = validForwardFile(file);
            if (validefile != null) {
                retCode = startForwardFile(validefile);
            } else {
                Log.e("DMNGAppSdk", "startForward: Not supported file");
                retCode = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "startForward: Called in Bad State:" + state);
            retCode = -1;
        }
        return retCode;
    }

    /*
        This method takes a snapshot of the current camera capture
        Return: success(0) or error code
        */
    public int takeCameraSnapshot(File snapshotFileName, int delay_ms, boolean playsound) {
        // Requires the camera status ON. The configured media path, with a leading /mnt/sdcard
        // replaced by the external storage directory, must exist or be creatable and be writable
        // (-2 if unset, -3 if not writable); snapshotFileName itself goes to the controller as
        // given, and -4 means no active controller.
        int retCode;
        if (appStatus.getExtraStatus().equals("ON")) {
            String mediaPath = deviceSettings.getMediaPath();
            if (mediaPath != null) {
                mediaPath = mediaPath.replaceFirst(
                        "/mnt/sdcard",
                        Environment.getExternalStorageDirectory().getAbsolutePath()
                );
                File dir = new File(mediaPath);
                boolean dirAvailable = true;
                if (!dir.exists()) {
                    dirAvailable = dir.mkdirs();
                }

                if (dirAvailable && dir.canWrite()) {
                    if (cameraControllers[getCameraIndex()] != null) {
                        retCode = cameraControllers[getCameraIndex()].takeSnapshot(snapshotFileName,
                                delay_ms,
                                playsound);
                    } else {
                        Log.e("DMNGAppSdk", "takeCameraSnapshot: Camera controller is not started");
                        retCode = -4;
                    }
                } else {
                    Log.e("DMNGAppSdk", "takeCameraSnapshot: Called but following media path is not writable: " + mediaPath);
                    retCode = -3;
                }
            } else {
                Log.e("DMNGAppSdk", "takeCameraSnapshot: Called but could not find media path");
                retCode = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "takeCameraSnapshot: Called in Bad State:" + state);
            retCode = -1;
        }

        return retCode;
    }

    /*
        This method requests the configuration of the given tag
        Parameter: Tag
        Return: success (0) or error code
        */
    public int getConfigItem(String tag) {
        // Allowed only in STARTED; moves to CONFIGURING until the GET_ITEM_CONFIGURATION ack
        // delivers the value through onGetConfigResult, and any other config call meanwhile
        // returns -1.
        int retCode = 0;
        Log.d("DMNGAppSdk", "getConfigItem: Called for tag: " + tag);
        if (state == SessionState.STARTED) {
            serviceHelper.getItem(tag);
            state = SessionState.CONFIGURING;
            logStatus(appStatus);
        } else {
            Log.e("DMNGAppSdk", "getConfigItem: Called in Bad State: " + state);
            retCode = -1;
        }

        return retCode;
    }

    /*
        This method sets the configuration on the given tag
        Parameter: Tag and value to be associated with
        Return: success (0) or error code
        */
    public int setConfigItem(String tag, Object value) {
        // Like getConfigItem, but accepts only Integer, String, Boolean or Float values (-2
        // otherwise); the result arrives through onSetConfigResult.
        int retCode = 0;
        Log.d("DMNGAppSdk", "setConfigItem: Called for tag: " + tag + " Value: " + value);
        if (state == SessionState.STARTED) {
            if (value instanceof Integer || value instanceof String || value instanceof Boolean || value instanceof Float) {
                serviceHelper.setItem(tag, value);
                state = SessionState.CONFIGURING;
                logStatus(appStatus);
            } else {
                Log.e("DMNGAppSdk", "setConfigItem: Wrong type of value. Only java.lang.String,java.lang.Integer and java.lang.Boolean are supported");
                retCode = -2;
            }

        } else {
            Log.e("DMNGAppSdk", "setConfigItem: Called in Bad State: " + state);
            retCode = -1;
        }
        return retCode;
    }

    /*
        This method adds the provided configuration of one single server to the existing servers configuration via a JSONObject
        Parameter: server_id and configuration as JSONObject
        Return: success (0) or error code
        */
    public int addConfigServer(String server_id, JSONObject config) {
        // Allowed only in STARTED. The id and config must be non-null and pass
        // validateServerProfile (-2), and the id must be new (-3). The request lists an object
        // entry for the id followed by one entry per config key; the reply arrives through
        // onAddConfigServerResult.
        int retCode = 0;
        Log.d("DMNGAppSdk", "addConfigServer: Called for " + server_id);
        if (state == SessionState.STARTED) {
            if (server_id != null && config != null && deviceSettings.validateServerProfile(config) == 0) {
                if (!deviceSettings.getServerProfileIds().contains(server_id)) {

                    // For id s1 and config {url: u, port: 1} the array becomes {item s1, itemPath
                    // serverProfile, isObject true}, {item url, itemPath serverProfile.s1, value
                    // u}, {item port, itemPath serverProfile.s1, value 1}, in the key order
                    // JSONObject gives.
                    JSONArray argArray = new JSONArray();
                    JSONObject item;

                    try {
                        item = new JSONObject();
                        item.put("item", server_id);
                        item.put("itemPath", "serverProfile");
                        item.put("isObject", true);
                        argArray.put(item);

                    } catch (JSONException e) {
                        Log.e("DMNGAppSdk", "addConfigServer: Could not add serverProfileID");
                        e.printStackTrace();
                        retCode = -5;
                    }

                    if (retCode == 0) {
                        Iterator<String> keys = config.keys();
                        while (keys.hasNext() && retCode == 0) {
                            String key = keys.next();
                            try {
                                item = new JSONObject();
                                item.put("item", key);
                                item.put("itemPath", "serverProfile." + server_id);
                                item.put("value", config.opt(key));
                                argArray.put(item);
                            } catch (JSONException e) {
                                Log.e("DMNGAppSdk", "addConfigServer: Could not add " + key);
                                retCode = -4;
                            }
                        }

                        if (retCode == 0) {
                            serviceHelper.addItemConfiguration(argArray);
                            state = SessionState.CONFIGURING;
                            logStatus(appStatus);
                        }
                    }
                } else {
                    Log.e("DMNGAppSdk", "addConfigServer: ServerProfileID " + server_id + " already exists");
                    retCode = -3;
                }
            } else {
                Log.e("DMNGAppSdk", "addConfigServer: Wrong parameter");
                retCode = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "addConfigServer: Called in Bad State: " + state);
            retCode = -1;
        }
        return retCode;
    }

    /*
        This method starts the recording of video
                Parameter: Name of the file to be recorded
                Return: success (0) or error code
                */
    public int startRecord(String fileName, boolean recorder, boolean sound) {
        // Allowed in PREVIEW_STARTED or LIVE_READY. With recorder true the service records from
        // the camera stream and START_RECORD carries useSwRecorderFlag yes. With recorder false a
        // controller-owned recorder writes a fresh file in the media directory, and START_RECORD
        // with flag no is sent only once that recorder runs.
        int retCode;
        Log.d("DMNGAppSdk", "startRecord: Called");
        Log.d("DMNGAppSdk", "State: " + state);
        // Stored before the state check, so even a refused call decides whether stopRecord plays
        // its delayed sound.
        ralveviaRecorderEnabled = recorder;
        if (state == SessionState.PREVIEW_STARTED || state == SessionState.LIVE_READY) {
            if (fileName != null) {
                String mediaPath = deviceSettings.getMediaPath();
                if (mediaPath != null) {
                    mediaPath = mediaPath.replaceFirst(
                            "/mnt/sdcard",
                            Environment.getExternalStorageDirectory().getAbsolutePath()
                    );
                    File dir = new File(mediaPath);

                    boolean dirAvailable = true;

                    if (!dir.exists()) {
                        dirAvailable = dir.mkdirs();

                    }

                    if (dirAvailable && dir.canWrite()) {
                        Log.d("DMNGAppSdk", "startRecord: isRalveviaRecorderEnable: " + recorder);
                        if (recorder) {
                            if (sound) {
                                shutterSound.play(MediaActionSound.START_VIDEO_RECORDING);
                            }

                            // In LIVE mode the preview restarts on store values for recording; in
                            // other modes it already runs on them.
                            if (videoMode == OutputType.LIVE) {
                                retCode = startAudioVideoPreview(false);
                            } else {
                                retCode = 0;
                            }

                            if (cameraControllers[getCameraIndex()] != null) {
                                cameraControllers[getCameraIndex()].startCameraStream();

                                if (retCode == 0) {
                                    String[] stringParamKeys = {"filename", "useSwRecorderFlag"};
                                    String[] stringParamValues = {fileName, "yes"};
                                    serviceHelper.callMethodWithStringParams("coremng", DeviceCommand.START_RECORD.toString(), stringParamKeys, stringParamValues);
                                    state = SessionState.RECORD_STARTING;
                                    logStatus(appStatus);
                                } else {
                                    Log.e("DMNGAppSdk", "startRecord: Could not start Preview");
                                    retCode = -9;
                                }
                            } else {
                                // With no active controller a live preview restart is tried and -8
                                // returned.
                                startAudioVideoPreview(true);
                                Log.e("DMNGAppSdk", "startRecord: Could not start Preview");
                                retCode = -8;
                            }
                        } else {
                            String[] stringParamKeys = {"filename", "useSwRecorderFlag"};
                            String[] stringParamValues = {fileName, "no"};

                            File recordedFile = new File(dir.getPath(), fileName);
                            boolean isRecorded;
                            isRecorded = true;
                            // An existing file of that name is deleted first (-6 if it cannot be);
                            // a failed creation or an unwritable file gives -7, and a failed
                            // launchVideoRecorder gives -8.
                            if (recordedFile.exists()) {
                                isRecorded = recordedFile.delete();
                            }


                            if (isRecorded) {
                                try {
                                    isRecorded = recordedFile.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (isRecorded && recordedFile.canWrite()) {
                                    // launchVideoRecorder releases the preview camera before
                                    // recording and restores the live preview on its own failure.
                                    retCode = launchVideoRecorder(recordedFile);
                                    if (retCode == 0) {
                                        serviceHelper.callMethodWithStringParams("coremng", DeviceCommand.START_RECORD.toString(), stringParamKeys, stringParamValues);
                                        state = SessionState.RECORD_STARTING;
                                        logStatus(appStatus);
                                    } else {
                                        Log.e("DMNGAppSdk", "startRecord: Called but was not able to configure multimedia capture");
                                        retCode = -8;
                                    }
                                } else {
                                    Log.e("DMNGAppSdk", "startRecord: Called but cannot write into file: " + fileName);
                                    retCode = -7;
                                }
                            } else {
                                Log.e("DMNGAppSdk", "startRecord: Called but cannot remove previous file: " + fileName);
                                retCode = -6;
                            }
                        }
                    } else {
                        Log.e("DMNGAppSdk", "startRecord: Called but following media path is not writable: " + mediaPath);
                        retCode = -4;
                    }
                } else {
                    Log.e("DMNGAppSdk", "startRecord: Called but could not find media path");
                    retCode = -3;
                }
            } else {
                Log.e("DMNGAppSdk", "startRecord: Called with missing myFileName");
                retCode = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "startRecord: Called in Bad State:" + state);
            retCode = -1;
        }

        return retCode;
    }

    /*
        This method adds the provided configuration to the existing configuration via a JSONObject
        Parameter: configuration as JSON object
        Return: success (0) or error code
        */
    public int setConfigItems(JSONObject config) {
        // Allowed only in STARTED. Each key of config becomes an item and value entry without
        // itemPath, and building stops at the first key that fails (-2). The array goes to
        // enqueueConfigRequest and the state becomes CONFIGURING.
        int retCode;
        Log.d("DMNGAppSdk", "setConfigItem: Called");
        if (state == SessionState.STARTED) {
            JSONArray argArray;
            JSONObject item;
            if (config != null) {
                retCode = 0;
                argArray = new JSONArray();
                Iterator<String> keys = config.keys();
                while (keys.hasNext() && retCode == 0) {
                    String key = keys.next();
                    try {
                        item = new JSONObject();
                        item.put("item", key);
                        item.put("value", config.opt(key));
                        argArray.put(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("DMNGAppSdk", "setConfigItem: Could not use JSONObject");
                        retCode = -2;
                    }
                }

                if (retCode == 0) {
                    serviceHelper.enqueueConfigRequest(argArray);
                }

                state = SessionState.CONFIGURING;
                logStatus(appStatus);
            } else {
                Log.e("DMNGAppSdk", "setConfigItem: Parameter is null");
                retCode = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "setConfigItem: Called in Bad State:" + state);
            retCode = -1;
        }

        return retCode;
    }

    /*
        This method is called when the application goes to the background state. It stops camera, record
        and live and unregisters the service helper listeners.
        */

    public int pauseSdk(boolean isFinishing) {

        // Stops the camera side in order: the camera command, recording (releasing a
        // controller-owned recorder without restarting preview), live, then capture devices if the
        // camera is ON. Receivers stay registered while CONFIGURING, and with isFinishing the
        // result receiver stays registered too. Returns 0 in every case.
        Log.d("DMNGAppSdk", "onPause Called");
        Log.d("DMNGAppSdk", "State: " + state);

        if (appStatus != null && serviceHelper != null) {

            serviceHelper.callMethod("coremng", DeviceCommand.STOP_CAMERA.toString());

            if (appStatus.getRecordStatus() != null && !appStatus.getRecordStatus().equals("OFF")) {
                serviceHelper.callMethod("coremng", DeviceCommand.STOP_RECORD.toString());
                // The camera status passes through STOPPING to OFF around the recorder release.
                if (recordRestartPending != 0) {
                    appStatus.setExtraStatus("STOPPING");
                    stopVideoRecorder(false);
                    appStatus.setExtraStatus("OFF");
                }
            }

            if (appStatus.getLiveStatus() != null && !appStatus.getLiveStatus().equals("OFF")) {
                serviceHelper.callMethod("coremng", DeviceCommand.STOP_LIVE.toString());
            }

            if (appStatus.getExtraStatus() != null && appStatus.getExtraStatus().equals("ON")) {
                appStatus.setExtraStatus("STOPPING");
                stopCaptureDevices();
                appStatus.setExtraStatus("OFF");
            }

            // Stop service helper listeners unless in the Configuring state
            if (!isFinishing && state != SessionState.CONFIGURING) {
                serviceHelper.unregisterResultReceiver(serviceStartListener);
            }

            // The event receiver is removed on pause except while CONFIGURING; resume re-registers
            // each kind whose count is zero.
            if (state != SessionState.CONFIGURING) {
                serviceHelper.unregisterEventReceiver(serviceStopListener);
            }

            logStatus(appStatus);

        }

        return 0;
    }

    /*
        This method sets the device orientation to the one we pass in

        Please call this method when you have detected an orientation change so the camera capture gets
        oriented accordingly
        */
    public void setOrientation(Orientation orientation) {
        // Maps the orientation to degrees for the active controller: landscape 0, reverse
        // landscape 180, portrait 90 for the back camera (index 0) and 270 otherwise, reverse
        // portrait the opposite. Ignored before initialize builds the controllers.
        if (cameraControllers != null) {
            if (cameraControllers[getCameraIndex()] != null) {
                switch (orientation) {
                    case ORIENTATION_PORTRAIT:
                        if (getCameraIndex() == 0) {
                            cameraControllers[getCameraIndex()].setOrientation(90);
                        } else {
                            cameraControllers[getCameraIndex()].setOrientation(270);
                        }
                        break;
                    case ORIENTATION_LANDSCAPE:
                        cameraControllers[getCameraIndex()].setOrientation(0);
                        break;
                    case ORIENTATION_REVERSE_PORTRAIT:
                        if (getCameraIndex() == 0) {
                            cameraControllers[getCameraIndex()].setOrientation(270);
                        } else {
                            cameraControllers[getCameraIndex()].setOrientation(90);
                        }
                        break;
                    case ORIENTATION_REVERSE_LANDSCAPE:
                        cameraControllers[getCameraIndex()].setOrientation(180);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /*
        This method increases or decreases the zoom depending on the factor desired
        Parameter: a float representing scale
        Return: success(0) or error code
        */
    public int scaleCameraZoom(float zoomLevel) {
        // The factor goes to the controller unchanged; -1 without an active controller.
        int retCode;

        if (cameraControllers[getCameraIndex()] != null) {
            retCode = cameraControllers[getCameraIndex()].scaleZoom(zoomLevel);
        } else {
            Log.e("DMNGAppSdk", "scaleCameraZoom: Camera controller is not started");
            retCode = -1;
        }
        return retCode;
    }

    /*
        This method sets the metering area around the given preview coordinates
        Parameter: x and y coordinates
        Return: success (0) or error code
        */
    public int setCameraMeteringAreaOnPointer(float x, float y) {
        // Returns the controller's result, or -1 without an active controller.
        Log.d("DMNGAppSdk", "setCameraMeteringAreaOnPointer");
        int retCode = -1;

        if (cameraControllers[getCameraIndex()] != null) {
            ArrayList areaList = buildMeteringAreas(x, y);

            if (areaList != null) {
                retCode = cameraControllers[getCameraIndex()].setMeteringAreas(areaList);
            }

        } else {
            Log.e("DMNGAppSdk", "setCameraMeteringAreas: Camera controller is not started or areas are null");
        }

        return retCode;
    }

    /*
        This method is used to set the exposure compensation
        Parameter: value between expose compensation Min and Max
        Return: success (0) or error code
        */
    public int setCameraExposureCompensation(int compensation) {
        // The value goes to the controller unchanged; getExposureCompensationRange gives the
        // limits.
        int retCode;
        if (cameraControllers[getCameraIndex()] != null) {
            retCode = cameraControllers[getCameraIndex()].setExposureCompensation(compensation);
        } else {
            Log.e("DMNGAppSdk", "getCameraExposureCompensationRange: Camera controller is not started");
            retCode = -1;
        }

        return retCode;
    }


    /*
        This method switches between different audio input source of device.
        Parameter: Integer representing the choosen audio source of android device
        Return: success (0) or error code
        */
    public int setMicrophoneSource(int micIn) {
        // While the camera status is not OFF, audio capture restarts on the new source and its
        // start result is returned; when OFF the source is only stored for the next preview. With
        // no audio controller the source is left unchanged and -1 returned.
        int ret = 0;

        if (appStatus != null && !appStatus.getExtraStatus().equals("OFF")) {
            if (audioController != null) {
                audioController.stop();
                microphoneSource = micIn;
                ret = audioController.start(microphoneSource);
            } else {
                Log.e("DMNGAppSdk", "setMicrophoneSource: Audio controller is not started");
                ret = -1;
            }
        } else {
            microphoneSource = micIn;
        }
        return ret;
    }

    // Largest signed sample value for the profile's bit depth, 2^bits/2 - 1: 16 bits give 32767,
    // 24 give 8388607, 32 give 2147483647. Returns -1 before profiles are loaded, for depths above
    // 32, or for an unknown mode.
    public int getMicrophoneMaxAmplitudeValue(OutputType mode) {
        double res = -1;

        if (mode == OutputType.LIVE) {
            if (liveProfiles != null && liveProfiles.getBitsPerSample() <= 32) {
                res = Math.pow(2, liveProfiles.getBitsPerSample()) / 2 - 1;
            }
        } else if (mode == OutputType.ANDROID_RECORD || mode == OutputType.RALVEVIA_RECORD) {
            if (storeProfiles != null && storeProfiles.getBitsPerSample() <= 32) {
                res = Math.pow(2, storeProfiles.getBitsPerSample()) / 2 - 1;
            }
        } else {
            Log.e("DMNGAppSdk", "getMicrophoneMaxAmplitudeValue: Unknown video mode");
        }
        return (int) res;
    }

    // -1 without an active controller, otherwise the controller's result.
    public int setCameraIsoMode(String isoMode) {
        int retCode;
        if (cameraControllers[getCameraIndex()] != null) {
            retCode = cameraControllers[getCameraIndex()].setIsoMode(isoMode);
        } else {
            Log.e("DMNGAppSdk", "setCameraIsoMode: Camera controller is not started");
            retCode = -1;
        }

        return retCode;

    }

    /*
        This method unregister an application listener already registered
        */
    public int unregisterApplicationListener(SdkListener anApplicationListener) {
        // Removes one occurrence; -3 when the listener was not registered, -1 for null.
        int retCode = 0;
        if (anApplicationListener != null) {
            if (applicationListeners != null) {
                if (!applicationListeners.remove(anApplicationListener)) {
                    Log.e("DMNGAppSdk", "unregisterApplicationListener: Could not remove interface from the list");
                    retCode = -3;
                }
            } else {
                Log.e("DMNGAppSdk", "unregisterApplicationListener: Could not remove interface");
                retCode = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "unregisterApplicationListener: Wrong parameter");
            retCode = -1;
        }
        return retCode;
    }

    // Same rules as unregisterApplicationListener, for forward listeners.
    public int unregisterForwardListener(ForwardListener forwardListener) {
        int ret = 0;
        if (forwardListener != null) {
            if (forwardListeners != null) {
                if (!forwardListeners.remove(forwardListener)) {
                    Log.e("DMNGAppSdk", "unregisterForwardListener: Could not remove interface from the list");
                    ret = -3;
                }
            } else {
                Log.e("DMNGAppSdk", "unregisterForwardListener: Could not remove interface");
                ret = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "unregisterForwardListener: Wrong parameter");
            ret = -1;
        }
        return ret;
    }

    /*
        This method removes the existing server configuration with the specified server_id
        Parameter: server_id
        Return: success (0) or error code
        */
    public int removeConfigServer(String server_id) {
        // Allowed only in STARTED; sends a single entry naming the id under serverProfile without
        // checking that it exists, enters CONFIGURING, and the result arrives through
        // onRemoveConfigServerResult.
        int retCode = 0;
        Log.d("DMNGAppSdk", "removeConfigServer: Called for tag: " + server_id);
        if (state == SessionState.STARTED) {
            if (server_id != null) {
                JSONArray argArray = new JSONArray();
                JSONObject item = new JSONObject();
                try {
                    item.put("item", server_id);
                    item.put("itemPath", "serverProfile");
                    argArray.put(item);
                } catch (JSONException e) {
                    Log.e("DMNGAppSdk", "removeConfigServer: Could not add");
                    retCode = -4;
                }

                if (retCode == 0) {
                    serviceHelper.removeItemConfiguration(argArray);
                    state = SessionState.CONFIGURING;
                    logStatus(appStatus);
                }
            } else {
                Log.e("DMNGAppSdk", "removeConfigServer: Wrong parameter");
                retCode = -2;
            }
        } else {
            Log.e("DMNGAppSdk", "removeConfigServer: Called in Bad State: " + state);
            retCode = -1;
        }
        return retCode;
    }

    /*
        This method starts the live streaming
        Return: success (0) or error code
        */
    public int startLive(boolean sound) {
        int retCode = 0;
        File dir = null;
        Log.d("DMNGAppSdk", "startLive: Called");
        Log.d("DMNGAppSdk", "State: " + state);

        // Allowed in LIVE_READY or PREVIEW_STARTED. When SdkInfo.isAutoRecordEnabled() is true, the media
        // directory must exist or be creatable and must be writable; a missing media path returns
        // -2 and one that is not writable -3. The next state is TESTING_BANDWIDTH when already
        // connected, otherwise CONNECTING; later changes come from status events.
        if (state == SessionState.LIVE_READY || state == SessionState.PREVIEW_STARTED) {
            boolean dirAvailable = true;
            if (SdkInfo.isAutoRecordEnabled()) {
                String mediaPath = deviceSettings.getMediaPath();
                if (mediaPath != null) {
                    mediaPath = mediaPath.replaceFirst(
                            "/mnt/sdcard",
                            Environment.getExternalStorageDirectory().getAbsolutePath()
                    );
                    dir = new File(mediaPath);

                    if (!dir.exists()) {
                        dirAvailable = dir.mkdirs();
                    }
                } else {
                    Log.e("DMNGAppSdk", "startLive: Called but could not find media path");
                    retCode = -2;
                }
            }
            // With auto-record off, no directory is checked. With it on and no media path, dir
            // stays null, this test fails, the else branch is skipped, and the -2 set above is
            // returned.
            if (!SdkInfo.isAutoRecordEnabled() || (SdkInfo.isAutoRecordEnabled() && dirAvailable && dir != null && dir.canWrite())) {
                if (cameraControllers[getCameraIndex()] != null && serviceHelper != null) {
                    if (sound) {
                        shutterSound.play(MediaActionSound.START_VIDEO_RECORDING);
                    }
                    // Outside LIVE mode the preview switches back to live values, and its result
                    // becomes the return code.
                    if (videoMode != OutputType.LIVE) {
                        retCode = startAudioVideoPreview(true);
                    }

                    // The camera stream starts before START_LIVE is sent.
                    cameraControllers[getCameraIndex()].startCameraStream();

                    serviceHelper.callMethod("coremng", DeviceCommand.START_LIVE.toString());


                    // Already connected goes straight to bandwidth testing; otherwise CONNECTING
                    // until status events report progress.
                    if (appStatus.getConnectionStatus().equals("ON")) {
                        state = SessionState.TESTING_BANDWIDTH;
                    } else {
                        state = SessionState.CONNECTING;
                    }
                    logStatus(appStatus);
                } else {
                    Log.e("DMNGAppSdk", "startLive: Wrong parameter(s)");
                    retCode = -4;
                }
            } else if (dir != null) {
                Log.e("DMNGAppSdk", "startLive: Called but following media path is not writable: " + dir);
                retCode = -3;
            }
        } else {
            Log.e("DMNGAppSdk", "startLive: Called in Bad State:" + state);
            retCode = -1;
        }

        return retCode;
    }


    /*
        This method returns string representation for the version of the SDK
        Return: string representing version
        */
    public String getVersion() {
        // Set by the constructor.
        return version;
    }

    /*
        This method stops the live streaming that was started
        Return: success (0) or error code
        */
    public int stopLive(boolean sound) {
        // Allowed in LIVING, LIVE_STARTING or TESTING_BANDWIDTH. stopRequested is set first so the
        // live STOPPING status that follows does not rerun stopLivePreview; the preview switches
        // back before STOP_LIVE goes out.
        int retCode = 0;
        Log.d("DMNGAppSdk", "stopLive: Called");
        Log.d("DMNGAppSdk", "State: " + state);

        if (state == SessionState.LIVING || state == SessionState.LIVE_STARTING || state == SessionState.TESTING_BANDWIDTH) {
            stopRequested = true;

            stopLivePreview();
            if (serviceHelper != null) {
                serviceHelper.callMethod("coremng", DeviceCommand.STOP_LIVE.toString());
            }
            if (sound) {
                shutterSound.play(MediaActionSound.START_VIDEO_RECORDING);
            }

            state = SessionState.LIVE_STOPPING;
            logStatus(appStatus);
        } else {
            Log.e("DMNGAppSdk", "stopLive: Called in Bad State:" + state);
            retCode = -1;
        }

        return retCode;
    }

    /*
        This method returns the current state for the life cycle
        */
    public SessionState getState() {
        return state;
    }

    /*
        This method stops the capture (video and audio) that was started when the device mode was launched
        Return: success (0) or error code
        */
    public int stopPreview() {
        // Allowed in PREVIEW_STARTED or LIVE_READY. Sends STOP_CAMERA, releases camera and audio
        // while the camera status passes STOPPING to OFF, recomputes the state (CONNECTED when
        // still connected) and releases the sound, which the next startPreview recreates.
        int retCode = 0;
        Log.d("DMNGAppSdk", "stopPreview Called");
        Log.d("DMNGAppSdk", "State: " + state);

        if (state == SessionState.PREVIEW_STARTED || state == SessionState.LIVE_READY) {

            serviceHelper.callMethod("coremng", DeviceCommand.STOP_CAMERA.toString());

            appStatus.setExtraStatus("STOPPING");
            stopCaptureDevices();
            appStatus.setExtraStatus("OFF");
            updateStateFromStatus(appStatus);
            logStatus(appStatus);


            shutterSound.release();

        } else {
            Log.e("DMNGAppSdk", "stopPreview: Called in Bad State:" + state);
            retCode = -1;
        }

        return retCode;
    }

    /*
        This method stops the recording that was started
        Return: success (0) or error code
        */

    public int stopRecord(boolean sound) {
        // Allowed only in RECORDING. stopRequested keeps the record STOPPING status that follows
        // from restarting the preview again; restartLivePreview releases any controller-owned
        // recorder and restores the live preview before STOP_RECORD is sent.
        int retCode = 0;
        Log.d("DMNGAppSdk", "stopRecord: Called");
        Log.d("DMNGAppSdk", "State: " + state);

        if (state == SessionState.RECORDING) {
            stopRequested = true;
            restartLivePreview();

            serviceHelper.callMethod("coremng", DeviceCommand.STOP_RECORD.toString());
            if (sound && ralveviaRecorderEnabled) {
                // The sound plays one second later on a Handler bound to the calling thread, and
                // only for the service recorder path chosen in startRecord.
                new Handler().postDelayed(new ShutterSoundTask(this), 1000);
            }
            state = SessionState.RECORD_STOPPING;
            logStatus(appStatus);
        } else {
            Log.e("DMNGAppSdk", "stopRecord: Called in Bad State:" + state);
            retCode = -1;
        }
        return retCode;
    }

    /*
        This method is called when the application goes to the background state.
        Return: success (0) or error code
    */

    public int pause() {
        // Same as pauseSdk(false), which also removes the result receiver outside CONFIGURING.
        return pauseSdk(false);
    }




    /*
        This method is called when the application is resumed.
        Return: success (0) or error code
        */

    public int resume() {
        // Re-registers each receiver kind only when the helper reports none, recomputes and
        // reports the state, resyncs location tracking with the setting, and replays the last
        // session message from MessageInfo to listeners. Returns 0 in every case.
        Log.d("DMNGAppSdk", "onResume Called");
        Log.d("DMNGAppSdk", "State: " + state);

        if (serviceHelper != null) {
            if (serviceHelper.getResultReceiverCount() == 0) {
                serviceHelper.registerResultReceiver(serviceStartListener);
            }

            if (serviceHelper.getEventReceiverCount() == 0) {
                serviceHelper.registerEventReceiver(serviceStopListener);
            }

        }

        if (appStatus != null) {
            updateStateFromStatus(appStatus);
            logStatus(appStatus);
        }


        // Same start and stop rules as the OBJECT_CONFIG branch of handleServiceMessage, without
        // its state check.
        if (deviceSettings != null && deviceSettings.isGeolocationEnabled()) {
            if (geolocation == null) {
                geolocation = new LocationTracker(activity);
                if (geolocation.startUpdates() != 0) {
                    geolocation = null;
                }
            } else {
                Log.e("DMNGAppSdk", "Geolocation is already running");
            }
        } else if (geolocation != null) {
            geolocation.stopUpdates();
            geolocation = null;
        }

        if (sessionInfo != null) {
            String msgId = sessionInfo.getId();
            String msgLevel = sessionInfo.getLevel();
            JSONObject msgParams = null;
            String params = sessionInfo.getParams();

            try {
                msgParams = new JSONObject(params);
            } catch (JSONException ignore) {
            }

            notifyMessage(msgId, msgParams, msgLevel);
        }

        return 0;
    }

    /*
    This method is called when the application is destroyed.
    Return: success (0) or error code
    */

    public int destroy() {
        // Sends DISCONNECT unless the connection status is OFF, then stops the service and the
        // alive keeper; the state is not changed here. Returns 0 in every case.
        Log.d("DMNGAppSdk", "onDestroy Called");
        Log.d("DMNGAppSdk", "State: " + state);

        if (appStatus != null && serviceHelper != null) {
            if (!appStatus.getConnectionStatus().equals("OFF")) {
                String[] stringParamKeys = {"ui_order_flag"};
                String[] stringParamValues = {"true"};
                serviceHelper.callMethodWithStringParams("coremng", DeviceCommand.DISCONNECT.toString(), stringParamKeys, stringParamValues);
            }


            Log.d("DMNGAppSdk", "Stop Service");
            serviceHelper.stopAbusService(true);

            if (aliveKeeper != null) {
                aliveKeeper.stopAliveKeeper();
                aliveKeeper = null;
            }
        }


        return 0;
    }

    /*
    This method starts the calibration of services
    Return: success (0) or error code
    */

    public int startSdk() {
        // Allowed only in INITIALIZED. Subscribes to the config object and capabilities events
        // before asking the calibration service to start, then moves to STARTING; STARTED follows
        // when the calibration status reads ON.
        int retCode = 0;

        Log.d("DMNGAppSdk", "startSdk: Called");
        Log.d("DMNGAppSdk", "State: " + state);

        if (state == SessionState.INITIALIZED) {
            Log.d("DMNGAppSdk", "startSdk: Start Calibration");

            serviceHelper.subscribeEvent("configmng", ObjectType.OBJECT_CONFIG.toString());
            serviceHelper.subscribeEvent("configmng", ObjectType.OBJECT_CAPABILITIES.toString());

            serviceHelper.callMethod("calibration", ServiceAction.START.toString());


            state = SessionState.STARTING;
            logStatus(appStatus);
        } else {
            Log.e("DMNGAppSdk", "startSdk: Called in Bad State:" + state);
            retCode = -1;
        }

        return retCode;
    }

    /*
    This method starts the connection to the Streaming Server
    Return: success (0) or error code
    */

    public int connect() {
        // Allowed in PREVIEW_STARTED or STARTED; starts the alive keeper if none runs, sends
        // CONNECT and moves to CONNECTING.
        int retCode = 0;

        Log.d("DMNGAppSdk", "connect: Called");
        Log.d("DMNGAppSdk", "State: " + state);

        if (state == SessionState.PREVIEW_STARTED || state == SessionState.STARTED) {

            // Shares the alive keeper with the OBJECT_CONFIG handler, so only one is created.
            if (aliveKeeper == null) {
                aliveKeeper = new NetworkAliveKeeper(activity);
                aliveKeeper.startAliveKeeper();
            }

            serviceHelper.callMethod("coremng", DeviceCommand.CONNECT.toString());

            state = SessionState.CONNECTING;
            logStatus(appStatus);
        } else {
            Log.e("DMNGAppSdk", "connect: Called in Bad State:" + state);
            retCode = -1;
        }

        return retCode;
    }

    /*
    This method stops the connection from the Streaming Server
    Return: success (0) or error code
    */

    public int disconnect() {
        // Allowed in CONNECTING, CONNECTED or LIVE_READY; sends the same ui_order_flag parameter
        // that destroy sends.
        int retCode = 0;
        Log.d("DMNGAppSdk", "disconnect: Called");
        Log.d("DMNGAppSdk", "State: " + state);

        if (state == SessionState.CONNECTING || state == SessionState.CONNECTED || state == SessionState.LIVE_READY) {
            String[] stringParamKeys = {"ui_order_flag"};
            String[] stringParamValues = {"true"};
            serviceHelper.callMethodWithStringParams("coremng", DeviceCommand.DISCONNECT.toString(), stringParamKeys, stringParamValues);

            state = SessionState.DISCONNECTING;
            logStatus(appStatus);
        } else {
            Log.e("DMNGAppSdk", "disconnect: Called in Bad State:" + state);
            retCode = -1;
        }
        return retCode;
    }

    /*
    This method stops the current forward
    Return: success (0) or error code
    */

    public int stopForward() {
        // Allowed in FORWARDING or FORWARD_STARTING; the out-state log shows FORWARD_STOPPING on
        // success and the old state on refusal.
        int retCode = 0;
        Log.d("DMNGAppSdk", "stopForward: Called");
        Log.d("DMNGAppSdk", "State: " + state);
        if (state == SessionState.FORWARDING || state == SessionState.FORWARD_STARTING) {
            serviceHelper.callMethod("coremng", DeviceCommand.STOP_FORWARD.toString());
            state = SessionState.FORWARD_STOPPING;
            logStatus(appStatus);
        } else {
            Log.e("DMNGAppSdk", "stopForward: Called in Bad State:" + state);
            retCode = -1;
        }

        Log.d("DMNGAppSdk", "stopForward: Out State: " + state);

        return retCode;
    }

    /*
    This method requests a reload of the configuration
    Return: success (0) or error code
    */
    public int reloadConfig() {
        // Allowed only in STARTED; CONFIGURING holds until the RELOAD_CONFIGURATION ack, whose res
        // goes to onReloadConfigResult.
        int retCode = 0;
        Log.d("DMNGAppSdk", "reloadConfig: Called");

        if (state == SessionState.STARTED) {
            serviceHelper.callMethod("configmng", ConfigMethod.RELOAD_CONFIGURATION.toString());
            state = SessionState.CONFIGURING;
            logStatus(appStatus);

        } else {
            Log.e("DMNGAppSdk", "reloadConfig: Called in Bad State: " + state);
            retCode = -1;
        }

        return retCode;
    }

    // Swaps between backOnly and frontOnly while the camera runs. Returns -1 when cameraName is
    // unset or no active controller exists, -2 when canSwitchCamera refuses, -3 when the camera
    // status is not ON, and otherwise the new preview's result.
    public int switchCamera() {
        int result = -1;
        Log.d("DMNGAppSdk", "switchCamera");
        if (cameraName == null) {
            Log.e("DMNGAppSdk", "switchCamera: not initialized");

        } else if (cameraControllers[getCameraIndex()] != null) {
            if (canSwitchCamera()) {
                if (appStatus.getExtraStatus().equals("ON")) {
                    String newCamera;
                    int[] newResolution = new int[2];
                    int newCameraIndex;

                    // Any name other than frontOnly switches to frontOnly.
                    if ("frontOnly".equals(cameraName)) {
                        newCamera = "backOnly";
                    } else {
                        newCamera = "frontOnly";
                    }
                    // The old camera is stopped and released before the other one is opened.
                    cameraControllers[getCameraIndex()].stopCameraStream();
                    cameraControllers[getCameraIndex()].releaseCamera();

                    // With AUTO resolution the live profile supplies the size for the new camera;
                    // otherwise the current live size is reused.
                    if (ObjectConfiguration.getInstance().getVideoResolution().equals("AUTO")) {
                        liveProfiles.getResolution(newCamera, deviceSettings.getAspectRatio(), deviceSettings.getVideoResolution(), newResolution);
                    } else {
                        newResolution[0] = liveResolution[0];
                        newResolution[1] = liveResolution[1];
                    }

                    // backOnly maps to 1 and frontOnly to 2; 2 opens controller 1 and anything
                    // else controller 0, which matches getCameraIndex once cameraName changes.
                    switch (newCamera) {
                        case "backOnly":
                            newCameraIndex = 1;
                            break;
                        case "frontOnly":
                            newCameraIndex = 2;
                            break;
                        default:
                            newCameraIndex = 0;
                            break;
                    }

                    switch (newCameraIndex) {
                        case 2:
                            result = cameraControllers[1].startVideoPreview(
                                    newCamera,
                                    newResolution[0], newResolution[1], liveFrameRate,
                                    liveAntibanding);
                            break;
                        default:
                            result = cameraControllers[0].startVideoPreview(
                                    newCamera,
                                    newResolution[0], newResolution[1], liveFrameRate,
                                    liveAntibanding
                            );
                            break;
                    }

                    // Only success commits the new name and size, so getCameraIndex now points at
                    // the opened controller, and the service is told through START_CAMERA.
                    if (result == 0) {
                        cameraName = newCamera;
                        liveResolution[0] = newResolution[0];
                        liveResolution[1] = newResolution[1];
                        String[] stringParamKeys = {"cameraName"};
                        String[] stringParamValues = {cameraName};
                        serviceHelper.callMethodWithStringParams("coremng", DeviceCommand.START_CAMERA.toString(), stringParamKeys, stringParamValues);

                        // The stream restarts when live is starting or running, or when a
                        // service-side record runs; recordRestartPending 0 means no
                        // controller-owned recorder holds the camera.
                        if (((state == SessionState.LIVE_STARTING) || (state == SessionState.LIVING)) ||
                                (((state == SessionState.RECORD_STARTING) || (state == SessionState.RECORDING)) && (recordRestartPending == 0))) {
                            cameraControllers[getCameraIndex()].startCameraStream();
                        }
                    } else {
                        // On failure the camera status becomes OFF and the state is recomputed,
                        // while cameraName still names the released camera.
                        appStatus.setExtraStatus("OFF");
                        updateStateFromStatus(appStatus);
                        logStatus(appStatus);
                    }
                } else {
                    Log.e("DMNGAppSdk", "switchCamera: Camera is not running");
                    result = -3;
                }
            } else {
                Log.e("DMNGAppSdk", "switchCamera: Can not switch with these settings");
                result = -2;
            }

        } else {
            Log.e("DMNGAppSdk", "switchCamera: No camera controller");
        }

        return result;
    }

    // True when the other camera lists the current video resolution setting among its live
    // resolutions for the current aspect ratio; false when cameraName is unset. For a setting R on
    // backOnly, R must appear in frontOnly's list.
    public boolean canSwitchCamera() {
        boolean result = false;

        if (cameraName == null) {
            Log.e("DMNGAppSdk", "canSwitchCamera: not initialized");
        } else {
            String videoResolution = ObjectConfiguration.getInstance().getVideoResolution();
            String otherCamera;

            // Any value other than backOnly counts as the front camera, so the other camera is
            // backOnly.
            if ("backOnly".equals(cameraName))
                otherCamera = "frontOnly";
            else
                otherCamera = "backOnly";

            List<String> liveResolutions = StreamOptions.getInstance().getLiveResolution(
                    otherCamera,
                    ObjectConfiguration.getInstance().getAspectRatio()
            );

            // Plain string membership, so the setting must match a list entry exactly.
            result = liveResolutions.contains(videoResolution);
        }

        return result;
    }

    // backOnly gives 0 and every other value, null included, gives 1.
    public int getCameraIndex() {
        int result = 1;

        if ("backOnly".equals(cameraName))
            result = 0;

        return result;
    }

    // Calls unregisterCameraControllerCallback on each existing controller and returns -1 if any
    // returns nonzero, otherwise 0, including when there are no cameras.
    public int checkCameraErrors() {
        int result = 0;
        for (int i = 0; i < cameraCount; i++) {
            if (cameraControllers[i] != null && (cameraControllers[i].unregisterCameraControllerCallback() != 0)) {
                result = -1;
            }
        }
        return result;
    }

    // This and the other flash and auto-exposure lock setters return 0 whenever a controller is
    // active, as the controller's own outcome is not read, and -1 otherwise.
    public int setCameraFlashModeOn() {
        int retCode = 0;
        if (cameraControllers[getCameraIndex()] != null) {
            cameraControllers[getCameraIndex()].setFlashModeOn();
        } else {
            retCode = -1;
            Log.e("DMNGAppSdk", "setCameraFlashModeOn: Camera controller is not started");
        }
        return retCode;
    }

    public int setCameraFlashModeOff() {
        int retCode = 0;
        if (cameraControllers[getCameraIndex()] != null) {
            cameraControllers[getCameraIndex()].setFlashModeOff();
        } else {
            retCode = -1;
            Log.e("DMNGAppSdk", "setCameraFlashModeOff: Camera controller is not started");
        }
        return retCode;
    }

    // OFF is also returned with no active controller.
    public FeatureState getCameraFlashMode() {
        FeatureState mode = FeatureState.OFF;
        if (cameraControllers[getCameraIndex()] != null) {
            mode = cameraControllers[getCameraIndex()].getFlashMode();
        } else {
            Log.e("DMNGAppSdk", "getCameraFlashMode: Camera controller is not started");
        }
        return mode;
    }

    // 0.0 without an active controller; getCameraMinimumFocusDistance does the same.
    public float getCameraFocusDistance() {
        float distance = 0.0f;
        if (cameraControllers[getCameraIndex()] != null) {
            distance = cameraControllers[getCameraIndex()].getFocusDistance();
        } else {
            Log.e("DMNGAppSdk", "getCameraFocusDistance: Camera controller is not started");
        }
        return distance;
    }

    public float getCameraMinimumFocusDistance() {
        float distance = 0.0f;
        if (cameraControllers[getCameraIndex()] != null) {
            distance = cameraControllers[getCameraIndex()].getMinimumFocusDistance();
        } else {
            Log.e("DMNGAppSdk", "getCameraMinimumFocusDistance: Camera controller is not started");
        }
        return distance;
    }

    // False without an active controller.
    public boolean isCameraZoomSupported() {
        boolean supported = false;
        if (cameraControllers[getCameraIndex()] != null) {
            supported = cameraControllers[getCameraIndex()].isZoomSupported();
        } else {
            Log.e("DMNGAppSdk", "isCameraZoomSupported: Camera controller is not started");
        }
        return supported;
    }

    // -1.0 without an active controller.
    public float getCameraMaxZoomFactor() {
        float factor;
        if (cameraControllers[getCameraIndex()] != null) {
            factor = cameraControllers[getCameraIndex()].getMaxZoomFactor();
        } else {
            factor = -1.0f;
            Log.e("DMNGAppSdk", "getCameraMaxZoomFactor: Camera controller is not started");
        }
        return factor;
    }

    public int setCameraAutoExposureLockOn() {
        int retCode = 0;
        if (cameraControllers[getCameraIndex()] != null) {
            cameraControllers[getCameraIndex()].setAutoExposureLockOn();
        } else {
            retCode = -1;
            Log.e("DMNGAppSdk", "setCameraAutoExposureLockOn: Camera controller is not started");
        }
        return retCode;
    }

    public int setCameraAutoExposureLockOff() {
        int retCode = 0;
        if (cameraControllers[getCameraIndex()] != null) {
            cameraControllers[getCameraIndex()].setAutoExposureLockOff();
        } else {
            retCode = -1;
            Log.e("DMNGAppSdk", "setCameraAutoExposureLockOff: Camera controller is not started");
        }
        return retCode;
    }

    // OFF is also returned with no active controller.
    public FeatureState getCameraAutoExposureLock() {
        FeatureState lock = FeatureState.OFF;
        if (cameraControllers[getCameraIndex()] != null) {
            lock = cameraControllers[getCameraIndex()].getAutoExposureLock();
        } else {
            Log.e("DMNGAppSdk", "getCameraAutoExposureLock: Camera controller is not started");
        }
        return lock;
    }
}
