/*
 * Hosts the camera screen. One frame holds either a live or a record preview fragment, chosen by
 * previewMode, and a second frame holds the settings fragment. Drawer clicks set activePanel, and
 * checkForSelectedDrawerItem then swaps the preview fragment or opens another activity. SDK
 * callbacks arrive through the registered controllers and are relayed to whichever fragment is
 * attached. onStatusChanged compares each session state with previousStatus to rename recordings,
 * show or hide the forwarding snackbar, and stamp the server profile. onCreate builds the
 * controllers and binds the forward service; onResume registers listeners, receivers and the
 * sensor and restores saved modes; onPause undoes that and persists the modes.
 */
package com.ralvevia.dmngapp.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.databinding.ActivityMainBinding;
import com.ralvevia.dmngapp.databinding.DrawerBinding;
import com.ralvevia.dmngapp.data.ApplicationController;
import com.ralvevia.dmngapp.data.CameraController;
import com.ralvevia.dmngapp.data.ForwardController;
import com.ralvevia.dmngapp.data.MainStreamController;
import com.ralvevia.dmngapp.data.NetworkStateController;
import com.ralvevia.dmngapp.fragments.LiveFragment;
import com.ralvevia.dmngapp.fragments.RecordCallbacks;
import com.ralvevia.dmngapp.fragments.RecordFragment;
import com.ralvevia.dmngapp.fragments.SettingsCallback;
import com.ralvevia.dmngapp.fragments.SettingsFragment;
import com.ralvevia.dmngapp.fragments.SettingsListener;
import com.ralvevia.dmngapp.listeners.MainScreenHandler;
import com.ralvevia.dmngapp.listeners.MainScreenListener;
import com.ralvevia.dmngapp.services.ForwardService;
import com.ralvevia.dmngapp.utils.ActivePanel;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.ConnectionType;
import com.ralvevia.dmngapp.utils.ConnectivityReceiver;
import com.ralvevia.dmngapp.utils.CustomSnackbar;
import com.ralvevia.dmngapp.utils.HeadsetPlugReceiver;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngapp.utils.SettingsMode;
import com.ralvevia.dmngapp.utils.SnackbarListener;
import com.ralvevia.dmngapp.views.StopForwardDialog;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.Orientation;
import com.ralvevia.dmngappsdklibrary.api.OutputType;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Main extends android.support.v7.a.u implements RecordCallbacks, SettingsListener, SettingsCallback, MainScreenListener, SnackbarListener {
    private static final String TAG = "Main";
    private static final String TIME_FORMAT = "yyyy_MM_dd_HH_mm_ss";
    /**
     * Request codes told apart in onActivityResult: this one for the OnStop screen, the next for
     * the Connections screen.
     */
    private static final int ON_STOP_REQUEST_CODE = 3;
    private static final int CONNECTIONS_REQUEST_CODE = 4;

    private DMNGAppSdk sdkApi;
    private ConnectivityReceiver connectivityReceiver;

    ActivityMainBinding mainBinding;
    private DrawerBinding contentBinding;
    private HeadsetPlugReceiver headsetReceiver;
    private SensorManager sensorManager;
    private SensorEventListener portraitSensorListener;
    private SensorEventListener landscapeSensorListener;

    private ApplicationController applicationInterface = null;
    private CameraController cameraInterface = null;
    private MainStreamController connectionInterface = null;
    private ForwardController forwardInterface = null;
    private NetworkStateController networkMonitor = null;

    private StopForwardDialog stopForwardDialog;
    private ServiceConnection serviceConnection;
    private String lastVideoName;
    private ConnectionType previewMode;
    private ActivePanel activePanel;
    Orientation orientation;
    private SettingsMode settingsMode;
    private LiveFragment liveFragment;
    private RecordFragment recordFragment;
    private SettingsFragment settingsFragment;

    /**
     * Width used for forwardLayout in landscape; read in onCreate and replaced by 800 in
     * updateLayoutOrientation while it is still 0.
     */
    private int landscapeWidth;
    /**
     * Set by onLiveClick or onRecordClick only when the mode really changes;
     * checkForSelectedDrawerItem consumes it and clears it.
     */
    private boolean pendingFragmentSwap;
    /**
     * Set by onSettingsReset and consumed on LIVE_READY in onStatusChanged to rename the automatic
     * recording and open the OnStop screen.
     */
    private boolean autoRecordPending = false;
    /**
     * Set when the session enters TESTING_BANDWIDTH; cleared on any status change while
     * startLivePending is set, so only a test with no start request after it renames silently.
     */
    private boolean bandwidthTestPending = false;
    /**
     * Set by onSettingsHidden and onSettingsReset; cleared whenever one of the rename branches in
     * onStatusChanged runs.
     */
    private boolean startLivePending = false;
    /**
     * True after one of the goTo navigation methods launches another activity; onResume and the
     * LIVE and RECORD panel branches reset it.
     */
    private boolean leavingMainActivity;
    /**
     * State seen on the previous onStatusChanged call, used to detect transitions such as
     * RECORD_STOPPING to PREVIEW_STARTED.
     */
    private SessionState previousStatus;
    /**
     * Guards unbindForwardService so unbindService is called at most once per bind.
     */
    private boolean serviceBound = false;

    public Main() {
        // The connection object is created once per activity instance and reused for every bind
        // and unbind.
        serviceConnection = new MainServiceConnection(this);
    }

    /**
     * Applies the panel chosen in the drawer. LIVE and RECORD replace the camera fragment only
     * when previewMode agrees and a swap is pending; both flags are cleared whether or not a swap
     * happened. Each other panel launches its activity, which sets leavingMainActivity.
     */
    final void checkForSelectedDrawerItem() {
        Logger.debug(TAG, "checkForSelectedDrawerItem");
        switch (activePanel) {
            case LIVE:
                if (previewMode == ConnectionType.LIVE) {
                    if (pendingFragmentSwap) {
                        // The fragment instance is cached, so repeated switches reuse one
                        // LiveFragment object and do not build a new one each time.
                        if (liveFragment == null) {
                            liveFragment = new LiveFragment();
                        }
                        Logger.debug(TAG, "Replace with LiveFragment");
                        e().a().b(R.id.cameraFragmentFrameLayout, liveFragment).b();
                    }
                }
                leavingMainActivity = false;
                pendingFragmentSwap = false;
                break;
            case RECORD:
                if (previewMode == ConnectionType.RECORD) {
                    if (pendingFragmentSwap) {
                        if (recordFragment == null) {
                            recordFragment = new RecordFragment();
                        }
                        Logger.debug(TAG, "Replace with RecordFragment");
                        e().a().b(R.id.cameraFragmentFrameLayout, recordFragment).b();
                    }
                }
                leavingMainActivity = false;
                pendingFragmentSwap = false;
                break;
            case FORWARD:
                goToForwardActivity();
                break;
            case SETTINGS:
                goToSettingsActivity();
                break;
            case CONNECTIONS:
                goToConnectionsActivity();
                break;
            case ABOUT:
                goToAboutActivity();
                break;
        }
    }

    /**
     * Must run before registerOrientationSensor in onResume, which registers one of these two
     * listeners.
     */
    private void initSensorListeners() {
        landscapeSensorListener = new MainOrientationSensorListener(this);
        portraitSensorListener = new MainLandscapeSensorListener(this);
    }

    /**
     * Rotates the drawer, the content frame and forwardLayout to match orientation, then pushes
     * the orientation to every attached fragment, the menu binding, the SDK, the snackbar and the
     * stop-forward dialog. A null orientation would throw at the switch, which is why onCreate
     * assigns one first.
     */
    final void updateLayoutOrientation() {
        Logger.debug(TAG, "updateLayoutOrientation - orientation: " + orientation);

        // getWidth returns 0 until the view has been laid out, so a width read in onCreate would
        // be 0 and is replaced here.
        if (landscapeWidth == 0) { // Default value
            landscapeWidth = 800;
        }
        ViewGroup.LayoutParams params = contentBinding.forwardLayout.getLayoutParams();

        switch (orientation) {
            // Portrait turns forwardLayout by 270 degrees and sets its width to the screen height,
            // so that after rotation it spans the long edge. Reverse variants also turn the drawer
            // and content frame by 180 degrees.
            case ORIENTATION_PORTRAIT:
                contentBinding.forwardLayout.setRotation(270);
                mainBinding.drawerLayout.setRotation(0f);
                mainBinding.contentFrame.setRotation(0f);
                params.width = AppUtils.getScreenHeight(this);
                break;
            case ORIENTATION_LANDSCAPE:
                contentBinding.forwardLayout.setRotation(0);
                mainBinding.drawerLayout.setRotation(0f);
                mainBinding.contentFrame.setRotation(0f);
                params.width = landscapeWidth;
                break;
            case ORIENTATION_REVERSE_PORTRAIT:
                contentBinding.forwardLayout.setRotation(270);
                mainBinding.drawerLayout.setRotation(180f);
                mainBinding.contentFrame.setRotation(180f);
                params.width = AppUtils.getScreenHeight(this);
                break;
            case ORIENTATION_REVERSE_LANDSCAPE:
                contentBinding.forwardLayout.setRotation(0);
                mainBinding.drawerLayout.setRotation(180f);
                mainBinding.contentFrame.setRotation(180f);
                params.width = landscapeWidth;
                break;
        }
        // Setting the params again, even on the same object, is what makes the new width take
        // effect.
        contentBinding.forwardLayout.setLayoutParams(params); // causes layout update

        // Each fragment is updated only if it is the one found in its frame and passes the n()
        // check, so detached instances are skipped.
        if (getSettingsFragment() != null && getSettingsFragment().n()) {
            getSettingsFragment().setOrientation(orientation);
        }
        if (getLiveFragment() != null && getLiveFragment().n()) {
            getLiveFragment().setOrientation(orientation);
        }
        if (getRecordFragment() != null && getRecordFragment().n()) {
            getRecordFragment().setOrientation(orientation);
        }
        mainBinding.setMenuState(orientation);
        sdkApi.setOrientation(orientation);
        CustomSnackbar.getInstance().dismiss(orientation);

        // Re-runs the current panel's action after the layout has changed; it is skipped before
        // the first panel is known.
        if (activePanel != null) {
            checkForSelectedDrawerItem();
        }
        if (stopForwardDialog != null) {
            stopForwardDialog.setOrientation(orientation);
        }
    }

    /**
     * Registers just one accelerometer listener, picked by whether the device's natural
     * orientation is landscape; unregisterOrientationSensor makes the same choice, so the two stay
     * paired.
     */
    private void registerOrientationSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (AppUtils.isLandscapeDefault(this)) {
            sensorManager.registerListener(landscapeSensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        } else {
            sensorManager.registerListener(portraitSensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void unregisterOrientationSensor() {
        if (AppUtils.isLandscapeDefault(this)) {
            if (landscapeSensorListener != null) {
                sensorManager.unregisterListener(landscapeSensorListener);
            }
        } else {
            if (portraitSensorListener != null) {
                sensorManager.unregisterListener(portraitSensorListener);
            }
        }
    }

    /**
     * Reads the whole app config, sets lastConnectionTimestamp inside the entry for the SDK's
     * current server profile id, and writes the whole config back. A JSONException is printed and
     * the config is left unsaved.
     */
    private void updateServerProfileLastConnectionTimestamp() {
        Logger.debug(TAG, "updateServerProfileLastConnectionTimestamp");
        JSONObject appConfig = AppUtils.readAppliConfig(this);
        JSONObject serverProfiles = appConfig.optJSONObject("serverProfile");
        String serverProfileId = SdkInfo.getServerProfileID();
        JSONObject profile = serverProfiles.optJSONObject(serverProfileId);
        try {
            profile.put("lastConnectionTimestamp", AppUtils.getTimestamp());
            serverProfiles.put(serverProfileId, profile);
            appConfig.put("serverProfile", serverProfiles);
            AppUtils.saveAppliConfig(this, appConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the remote-forwarding message with a stop action; onSnackbarEvent recognises this
     * message by its text to broadcast the stop.
     */
    private void showRemoteForwardingNotification() {
        String warning = getString(R.string.remoteForwardingMessage);
        Logger.debug(TAG, warning);
        CustomSnackbar.getInstance().show(this, mainBinding.e(), warning, getString(R.string.stop), 0L, orientation);
    }

    /**
     * Reuses a single dialog instance, refreshing its orientation and listener before each show.
     */
    private void showStopForwardDialog() {
        if (stopForwardDialog == null) {
            stopForwardDialog = new StopForwardDialog();
        }
        stopForwardDialog.setOrientation(orientation);
        stopForwardDialog.setListener(new MainStopForwardListener(this));
        stopForwardDialog.a(e(), "StopForwardDialog");
    }

    /**
     * Runs on every onResume. An absent or unknown previewMode string parses to LIVE, and
     * activePanel is set to match. The camera fragment for that mode is added only when its cached
     * field is null, so later resumes do not add it a second time.
     */
    private void getDataFromSharedPreferences() {
        Logger.debug(TAG, "getDataFromSharedPreferences");

        SharedPreferences prefs = getSharedPreferences("appData", MODE_PRIVATE);
        if (prefs != null) {
            previewMode = parsePreviewMode(prefs.getString("previewMode", ""));
            if (previewMode == ConnectionType.LIVE) {
                activePanel = ActivePanel.LIVE;
            } else if (previewMode == ConnectionType.RECORD) {
                activePanel = ActivePanel.RECORD;
            }
            settingsMode = parseSettingsMode(prefs.getString("settingsMode", ""));
        } else {
            previewMode = ConnectionType.LIVE;
            activePanel = ActivePanel.LIVE;
            settingsMode = SettingsMode.NORMAL;
        }
        // The bindings are updated whether the values came from preferences or from the defaults
        // in the else branch.
        mainBinding.setStreamMode(previewMode);
        mainBinding.setEdition(settingsMode);

        if (previewMode == ConnectionType.LIVE) {
            if (liveFragment == null) {
                liveFragment = new LiveFragment();
                Logger.debug(TAG, "Add LiveFragment");
                e().a().a(R.id.cameraFragmentFrameLayout, liveFragment).d();
            }
        } else if (previewMode == ConnectionType.RECORD) {
            if (recordFragment == null) {
                recordFragment = new RecordFragment();
                Logger.debug(TAG, "Add RecordFragment");
                e().a().a(R.id.cameraFragmentFrameLayout, recordFragment).d();
            }
        }
    }

    /**
     * Stores the enums with toString; parsePreviewMode and parseSettingsMode compare against the
     * same toString values, so the two must stay in step.
     */
    private void saveDataToSharedPreferences() {
        Logger.debug(TAG, "saveDataToSharedPreferences");

        SharedPreferences prefs = getSharedPreferences("appData", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("previewMode", previewMode.toString());
        editor.putString("settingsMode", settingsMode.toString());
        editor.apply();
    }

    /**
     * Renames SdkInfo media path / videoName.mp4 to the device identifier, an underscore and the
     * current time in TIME_FORMAT, with .mp4 appended. The OnStop screen opens only when onStop is
     * true and the rename succeeds. A missing file or a failed rename shows an error message
     * instead.
     */
    private void renameRecordedFile(String videoName, boolean onStop) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
        File recordFile = new File(SdkInfo.getMediaPath(), videoName + ".mp4");

        if (recordFile.exists()) {
            File newFile = new File(SdkInfo.getMediaPath(), SdkInfo.getDeviceIdentifier() + "_" + simpleDateFormat.format(new Date()) + ".mp4");
            if (recordFile.renameTo(newFile)) {
                if (onStop) {
                    goToOnStopActivity(newFile);
                }
            } else {
                Logger.error(TAG, "Unable to rename file");
                showMessage(getString(R.string.unableToRenameFile), 2750, null);
            }
        } else {
            Logger.error(TAG, "File not found");
            showMessage(getString(R.string.fileNotFound), 2750, null);
        }
    }

    /**
     * Any string that is neither LIVE's nor RECORD's toString falls back to LIVE.
     */
    private ConnectionType parsePreviewMode(String modeString) {
        return modeString.equals(ConnectionType.LIVE.toString()) ?
                ConnectionType.LIVE :
                modeString.equals(ConnectionType.RECORD.toString()) ?
                        ConnectionType.RECORD :
                        ConnectionType.LIVE;
    }

    /**
     * Any string that is neither NORMAL's nor PRO's toString falls back to NORMAL.
     */
    private SettingsMode parseSettingsMode(String modeString) {
        return modeString.equals(SettingsMode.NORMAL.toString()) ?
                SettingsMode.NORMAL :
                modeString.equals(SettingsMode.PRO.toString()) ?
                        SettingsMode.PRO :
                        SettingsMode.NORMAL;
    }

    /**
     * Plug and unplug each pass a different fixed microphone source value to the SDK.
     */
    public void onHeadsetPlugged() {
        Logger.debug(TAG, "Headset plugged");
        sdkApi.setMicrophoneSource(7);
    }

    public void onHeadsetUnplugged() {
        Logger.debug(TAG, "Headset unplugged");
        sdkApi.setMicrophoneSource(5);
    }

    /**
     * Each navigation method sets leavingMainActivity after starting its activity; onResume clears
     * it again when this screen returns.
     */
    public void goToForwardActivity() {
        Intent intent = new Intent(this, Forward.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, 0);
        leavingMainActivity = true;
    }

    public void goToSettingsActivity() {
        Intent intent = new Intent(this, Settings.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, 0);
        leavingMainActivity = true;
    }

    /**
     * Dismisses the snackbar and lets the live fragment react before leaving. The extra names this
     * activity as the caller, and the result returns under CONNECTIONS_REQUEST_CODE.
     */
    public void goToConnectionsActivity() {
        CustomSnackbar.getInstance().animateOut(mainBinding.e(), orientation);
        if (getLiveFragment() != null) {
            getLiveFragment().onLeavingActivity();
        }
        Intent intent = new Intent(this, Connections.class);
        Bundle extras = new Bundle();
        extras.putString("previousActivity", Main.class.getSimpleName());
        intent.putExtras(extras);
        startActivityForResult(intent, CONNECTIONS_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_in_left, 0);
        leavingMainActivity = true;
    }

    public void goToAboutActivity() {
        Intent intent = new Intent(this, About.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, 0);
        leavingMainActivity = true;
    }

    /**
     * serviceBound is set without checking what bindService returns.
     */
    void bindForwardService() {
        Intent intent = new Intent(this, ForwardService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        serviceBound = true;
    }

    void unbindForwardService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Bitrate events go only to an attached LiveFragment; in record mode they are dropped.
     */
    public void onStreamEvent(int eventType, int eventStatus, String eventMessage, JSONObject eventObj) {
        if (getLiveFragment() != null && getLiveFragment().n()) {
            getLiveFragment().updateBitrates(eventType, eventStatus, eventMessage, eventObj);
        }
    }

    public void onSnapshotEnd(int snapshotStatus, File snapshotFile) {
        Logger.debug(TAG, "onSnapshotEnd");
        if (snapshotStatus == 0) {
            showMessage(getString(R.string.snapshotSavedSuccessfully), 2750, null);
        } else {
            showMessage(getString(R.string.unableToGenerateSnapshot), 2750, null);
        }
    }

    /**
     * Remembers the file name of the latest progress event, so getLastVideoName reflects the most
     * recent recording.
     */
    public void onRecordingProgress(long progress, int elapsed, String recordFileName) {
        if (getRecordFragment() != null) {
            getRecordFragment().onRecordSpaceInfo(progress, elapsed, recordFileName);
        }
        lastVideoName = recordFileName;
    }

    /**
     * Chooses the action by comparing the snackbar text with string resources, so a changed
     * message string must also be changed here. Unmatched messages do nothing.
     */
    @Override
    public void onSnackbarEvent(View view, String snackbarMessage, String snackbarActionButton) {
        Logger.debug(TAG, "onSnackbarActionButtonClick - message: " + snackbarMessage);
        if (snackbarMessage.equals(getString(R.string.ipAddressUndefined)) || snackbarMessage.equals(getString(R.string.unableToConnect))) {
            goToConnectionsActivity();
        } else if (snackbarMessage.equals(getString(R.string.no_network_connection))) {
            // Opens the system Wi-Fi settings; request code 0 is not handled in onActivityResult.
            startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
        } else if (snackbarMessage.equals(getString(R.string.remoteForwardingMessage))) {
            // Asks the forward service, through its broadcast filter, to stop all forwards.
            Intent intent = new Intent("com.ralvevia.dmngapp.forwardServiceIntentFilter");
            intent.putExtra("com.ralvevia.dmngapp.FILTER_ACTION", "com.ralvevia.dmngapp.ACTION_STOP_FORWARD_ALL");
            sendBroadcast(intent);
            showMessage(getString(R.string.forwardStopping), 1500, null);
        }
    }

    /**
     * Stores the new mode, which saveDataToSharedPreferences persists on the next onPause, and
     * passes it to the attached live and settings fragments.
     */
    @Override
    public void setProfileType(SettingsMode profile) {
        Logger.debug(TAG, "onSettingsModeChanged - settingsMode: " + profile);
        settingsMode = profile;
        if (getLiveFragment() != null && getLiveFragment().n()) {
            getLiveFragment().setStatusListener(settingsMode);
        }
        if (getSettingsFragment() != null && getSettingsFragment().n()) {
            getSettingsFragment().setSettingsMode(settingsMode);
        }
    }

    public void setOrientation(Orientation orientationToSet) {
        orientation = orientationToSet;
        Logger.debug(TAG, "setOrientation - orientationToSet: " + orientationToSet + " - orientation: " + orientation);
    }

    /**
     * The OnStop screen reports back through onActivityResult under ON_STOP_REQUEST_CODE.
     */
    public void goToOnStopActivity(File file) {
        Logger.debug(TAG, "goToOnStopActivity - file: " + file);
        Intent intent = new Intent(this, OnStop.class);
        intent.putExtra("filePath", file.getAbsolutePath());
        startActivityForResult(intent, ON_STOP_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    /**
     * Besides relaying time info to the attached fragments, it brings the forwarding notice back
     * while the session is FORWARDING and the snackbar is hidden or showing some other message.
     */
    public void onTimeInfoCallback(String remoteForwardInfo) {
        Logger.debug(TAG, "getTimeInfoCallback");
        if (getLiveFragment() != null && getLiveFragment().n()) {
            getLiveFragment().onTimeInfoReceived(remoteForwardInfo);
        }
        if (getRecordFragment() != null && getRecordFragment().n()) {
            getRecordFragment().onTimeInfo(remoteForwardInfo);
        }
        if (sdkApi.getState() == SessionState.FORWARDING) {
            if (!CustomSnackbar.getInstance().isShown()) {
                showRemoteForwardingNotification();
            } else {
                if (!CustomSnackbar.getInstance().getMessage().equals(getString(R.string.remoteForwardingMessage))) {
                    showRemoteForwardingNotification();
                }
            }
        }
    }

    public void showMessage(String message, int visibilityState, String actionButtonText) {
        CustomSnackbar.getInstance().show(this, mainBinding.e(), message, actionButtonText, visibilityState, orientation);
    }

    /**
     * File events go to whichever camera fragment is attached; at most one of the two can be in
     * the camera frame at a time.
     */
    public void onFileEvent(String eventType, JSONObject eventSourceInfo, String eventMessage) {
        if (getLiveFragment() != null && getLiveFragment().n()) {
            getLiveFragment().onMessageReceived(eventType, eventSourceInfo, eventMessage);
        }
        if (getRecordFragment() != null && getRecordFragment().n()) {
            getRecordFragment().onMessage(eventType, eventSourceInfo, eventMessage);
        }
    }

    public void onAutofocusResult(boolean autofocusResult) {
        if (autofocusResult) {
            Logger.info(TAG, "Autofocus is successful");
            if (getLiveFragment() != null && getLiveFragment().n()) {
                getLiveFragment().onAutofocusSuccess();
            }
            if (getRecordFragment() != null && getRecordFragment().n()) {
                getRecordFragment().onAutofocusSuccess();
            }
        } else {
            Logger.error(TAG, "Could not autofocus");
            if (getLiveFragment() != null && getLiveFragment().n()) {
                getLiveFragment().onAutofocusFail();
            }
            if (getRecordFragment() != null && getRecordFragment().n()) {
                getRecordFragment().onAutofocusFail();
            }
        }
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public String getLastVideoName() {
        return lastVideoName;
    }

    /**
     * Returns whatever the lookup by cameraFragmentFrameLayout yields, but only when it is a
     * LiveFragment; otherwise null. The record and settings getters follow the same pattern.
     */
    public LiveFragment getLiveFragment() {
        android.support.v4.app.w fragment = e()
                .a(R.id.cameraFragmentFrameLayout);
        if (fragment instanceof LiveFragment) {
            return (LiveFragment) fragment;
        } else {
            return null;
        }
    }

    public RecordFragment getRecordFragment() {
        android.support.v4.app.w fragment = e()
                .a(R.id.cameraFragmentFrameLayout);
        if (fragment instanceof RecordFragment) {
            return (RecordFragment) fragment;
        } else {
            return null;
        }
    }

    public SettingsFragment getSettingsFragment() {
        android.support.v4.app.w fragment = e()
                .a(R.id.settingsFragmentFrameLayout);
        if (fragment instanceof SettingsFragment) {
            return (SettingsFragment) fragment;
        } else {
            return null;
        }
    }

    public boolean isLeavingMainActivity() {
        Logger.debug(TAG, "isLeavingMainActivity: " + leavingMainActivity);
        return leavingMainActivity;
    }

    /**
     * The drawer panel handlers only record activePanel, stop settings updates and call into the
     * drawer; the navigation itself happens in checkForSelectedDrawerItem.
     */
    @Override
    public void onAboutClick(View view) {
        Logger.debug(TAG, "onAboutClick");
        activePanel = ActivePanel.ABOUT;
        mainBinding.setShowControls(true);
        if (getSettingsFragment() != null && getSettingsFragment().n()) {
            getSettingsFragment().stopUpdates();
        }
        mainBinding.drawerLayout.b();
    }

    /**
     * An OnStop result maps a known action key to a confirmation message, and an unknown key shows
     * nothing. For Connections, getInt returns 0 when the key is absent, so a bundle without
     * actionNeededType also triggers onConnectionsResult.
     */
    @Override
    protected void onActivityResult(int mRequestCode, int mResultCode, Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);
        if (mRequestCode == ON_STOP_REQUEST_CODE) {
            if (mDataIntent != null) {
                String onStopActionResult;
                Bundle bundle = mDataIntent.getExtras();
                if (bundle != null) {
                    onStopActionResult = bundle.getString("onStopActionResult");
                } else {
                    return;
                }
                if (onStopActionResult != null) {
                    String successMessage;
                    switch (onStopActionResult) {
                        case "videoForwardedSuccessfully":
                            successMessage = getString(R.string.videoForwardedSuccessfully);
                            break;
                        case "videoSavedSuccessfully":
                            successMessage = getString(R.string.videoSavedSuccessfully);
                            break;
                        case "videoDeletedSuccessfully":
                            successMessage = getString(R.string.videoDeletedSuccessfully);
                            break;
                        default:
                            successMessage = null;
                            break;
                    }
                    if (successMessage != null) {
                        showMessage(successMessage, 2750, null);
                    }
                }
            }
        } else if (mRequestCode == CONNECTIONS_REQUEST_CODE) {
            if (mDataIntent != null) {
                int actionNeededType;
                Bundle bundle = mDataIntent.getExtras();
                if (bundle != null) {
                    actionNeededType = bundle.getInt("actionNeededType");
                } else {
                    return;
                }
                if (actionNeededType == 0) {
                    if (getLiveFragment() != null) {
                        getLiveFragment().onConnectionsResult();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the SDK reports a busy state
        if ((getLiveFragment() != null && getLiveFragment().n() && getLiveFragment().isNetworkInfoVisible())) {
            // The network info overlay is closed first, even while live is active.
            getLiveFragment().hideNetworkInfo();
        } else if (!AppUtils.isLiveActive(sdkApi.getState())) {
            if (getSettingsFragment() != null && getSettingsFragment().n() && getSettingsFragment().isDetailPanelOpen()) {
                getSettingsFragment().closeDetailPanel();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Logger.info(TAG, "onConfigurationChanged");
    }

    /**
     * While a forward is active, the panel is not changed; the stop-forward dialog is shown
     * instead. onSettingsClick uses the same rule.
     */
    @Override
    public void onConnectionsClick(View view) {
        Logger.debug(TAG, "onConnectionsClick");
        if (!AppUtils.isForwardActive(sdkApi.getState())) {
            activePanel = ActivePanel.CONNECTIONS;
            mainBinding.setShowControls(true);
            if (getSettingsFragment() != null && getSettingsFragment().n()) {
                getSettingsFragment().stopUpdates();
            }
            mainBinding.drawerLayout.b();
        } else {
            showStopForwardDialog();
        }
    }

    /**
     * Order matters: the controllers and bindings must exist before updateLayoutOrientation uses
     * them, and orientation must be set before that call.
     */
    @SuppressLint("CommitTransaction")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        mainBinding = (ActivityMainBinding) android.a.f.a(this, R.layout.activity_main);

        // Keeps the camera screen fullscreen and stops the display from sleeping while this
        // activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Each controller registers this activity so SDK callbacks can reach it; the SDK listeners
        // themselves are registered in onResume.
        sdkApi = DMNGAppSdk.getInstance();
        applicationInterface = new ApplicationController();
        applicationInterface.registerActivity(this);
        cameraInterface = new CameraController();
        cameraInterface.registerActivity(this);
        connectionInterface = new MainStreamController();
        connectionInterface.registerActivity(this);
        forwardInterface = new ForwardController();
        forwardInterface.registerActivity(this);
        networkMonitor = NetworkStateController.getInstance();
        networkMonitor.registerActivity(this);

        mainBinding.drawerButton.setOnClickListener(new MainDrawerClickListener(this));
        mainBinding.drawerLayout.a(new MainDrawerListener(this));

        // contentBinding binds the drawer content inside mainRelativeLayout, which is where
        // forwardLayout and the screen actions live.
        contentBinding = (DrawerBinding) android.a.f.a(findViewById(R.id.mainRelativeLayout));
        contentBinding.setActions(new MainScreenHandler(this));
        // Usually 0 at this point because layout has not happened yet; see
        // updateLayoutOrientation.
        landscapeWidth = contentBinding.forwardLayout.getWidth();

        mainBinding.setShowControls(true);
        // The settings fragment is added once here, unlike the camera fragments, which are added
        // in getDataFromSharedPreferences.
        settingsFragment = new SettingsFragment();
        e().a().a(R.id.settingsFragmentFrameLayout, settingsFragment).d();

        // Receives headset plug events
        headsetReceiver = new HeadsetPlugReceiver(this);
        // Starts in landscape until the sensor listener reports otherwise.
        orientation = Orientation.ORIENTATION_LANDSCAPE;
        mainBinding.setMenuState(orientation);
        initSensorListeners();
        bindForwardService();
        updateLayoutOrientation();
        // Created here but registered and unregistered in onResume and onPause on API 24 and later
        // only.
        connectivityReceiver = new ConnectivityReceiver();
    }

    /**
     * Releases the SDK, detaches from the shared network monitor and unbinds the service;
     * unbindForwardService does nothing if the bind flag is already cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        if (sdkApi.destroy() != 0) {
            Logger.error(TAG, "Unable to onDestroy");
        }
        networkMonitor.unregisterActivity(this);
        if (getSettingsFragment() != null && getSettingsFragment().n()) {
            getSettingsFragment().stopUpdates();
        }
        unbindForwardService();
    }

    @Override
    public void onForwardClick(View view) {
        Logger.debug(TAG, "onForwardClick");
        activePanel = ActivePanel.FORWARD;
        mainBinding.setShowControls(true);
        if (getSettingsFragment() != null && getSettingsFragment().n()) {
            getSettingsFragment().stopUpdates();
        }
        mainBinding.drawerLayout.b();
    }

    /**
     * Switching to a new mode updates previewMode and marks a swap; pressing the current mode
     * clears any pending swap. The fragment itself is replaced later in
     * checkForSelectedDrawerItem.
     */
    @Override
    public void onLiveClick(View view) {
        Logger.debug(TAG, "onLiveClick");
        if (activePanel != ActivePanel.LIVE) {
            previewMode = ConnectionType.LIVE;
            mainBinding.setStreamMode(previewMode);
            pendingFragmentSwap = true;
            mainBinding.setShowControls(true);
            if (getSettingsFragment() != null && getSettingsFragment().n()) {
                getSettingsFragment().stopUpdates();
            }
        } else {
            pendingFragmentSwap = false;
        }
        activePanel = ActivePanel.LIVE;
        mainBinding.drawerLayout.b();
    }

    /**
     * Mirrors onResume: modes are saved, SDK listeners and the snackbar listener removed, the
     * sensor unregistered, settings updates stopped and receivers unregistered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Logger.info(TAG, "onPause");
        // Save whatever attributes that might be changed and need to be persisted
        saveDataToSharedPreferences();
        // SDK calls report failure as a nonzero return; failures are only logged and the rest of
        // the teardown still runs.
        if (sdkApi.pause() != 0) {
            Logger.error(TAG, "Unable to onPause");
        }
        if (sdkApi.unregisterApplicationListener(applicationInterface) != 0) {
            Logger.error(TAG, "Unable to Unregister Application Interface");
        }
        if (sdkApi.checkCameraErrors() != 0) {
            Logger.error(TAG, "Unable to Unregister Camera Interface");
        }
        if (sdkApi.unregisterForwardListener(forwardInterface) != 0) {
            Logger.error(TAG, "Unable to Unregister Forward Interface");
        }
        CustomSnackbar.getInstance().removeListener(this);
        unregisterOrientationSensor();
        if (getSettingsFragment() != null && getSettingsFragment().n()) {
            getSettingsFragment().stopUpdates();
        }
        // Registered in every onResume, so this unregister is always paired with a prior register.
        unregisterReceiver(headsetReceiver);
        // onPause unregister for broadcast updates, when resuming re-register
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The version check must match the one in onResume; unregistering a receiver that was
            // never registered throws IllegalArgumentException.
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    public void onRecordClick(View view) {
        Logger.debug(TAG, "onRecordClick");
        if (activePanel != ActivePanel.RECORD) {
            previewMode = ConnectionType.RECORD;
            mainBinding.setStreamMode(previewMode);
            pendingFragmentSwap = true;
            mainBinding.setShowControls(true);
            if (getSettingsFragment() != null && getSettingsFragment().n()) {
                getSettingsFragment().stopUpdates();
            }
        } else {
            pendingFragmentSwap = false;
        }
        activePanel = ActivePanel.RECORD;
        mainBinding.drawerLayout.b();
    }

    /**
     * Re-registers what onPause removed, restores saved modes (which can add a camera fragment)
     * and refreshes the connection state shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume");
        if (sdkApi.resume() != 0) {
            Logger.error(TAG, "Unable to onResume");
        }
        if (sdkApi.registerApplicationListener(applicationInterface) != 0) {
            Logger.error(TAG, "Unable to Register Application Interface");
        }
        if (sdkApi.registerCameraListener(cameraInterface) != 0) {
            Logger.error(TAG, "Unable to Register Camera Interface");
        }
        if (sdkApi.registerForwardListener(forwardInterface) != 0) {
            Logger.error(TAG, "Unable to Register Forward Interface");
        }
        CustomSnackbar.getInstance().addListener(this);
        registerOrientationSensor();
        getDataFromSharedPreferences();
        mainBinding.setConnectionState(sdkApi.getState());
        // Returning to this screen from any launched activity clears the leaving flag.
        leavingMainActivity = false;

        IntentFilter headsetFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetReceiver, headsetFilter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(connectivityReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (stopForwardDialog != null) {
            stopForwardDialog.setOrientation(orientation);
        }
    }

    @Override
    public void onSettingsClick(View view) {
        Logger.debug(TAG, "onSettingsClick");
        if (!AppUtils.isForwardActive(sdkApi.getState())) {
            activePanel = ActivePanel.SETTINGS;
            mainBinding.setShowControls(true);
            if (getSettingsFragment() != null && getSettingsFragment().n()) {
                getSettingsFragment().stopUpdates();
            }
            mainBinding.drawerLayout.b();
        } else {
            showStopForwardDialog();
        }
    }

    public SettingsMode getSettingsMode() {
        return settingsMode;
    }

    /**
     * Relays each SDK state change to the bindings and fragments, then acts on transitions.
     * Example: onSettingsReset sets startLivePending and autoRecordPending; the next change clears
     * bandwidthTestPending; on LIVE_READY the second branch renames autorecord and opens OnStop.
     */
    public void onStatusChanged() {
        SessionState currentStatus = sdkApi.getState();

        Logger.debug(TAG, "onStatusChanged - state: " + currentStatus);
        mainBinding.setConnectionState(sdkApi.getState());

        if (getLiveFragment() != null && getLiveFragment().n()) {
            getLiveFragment().onStatusChanged();
        }
        if (getRecordFragment() != null && getRecordFragment().n()) {
            getRecordFragment().onStatusChanged();
        }
        if (getSettingsFragment() != null && getSettingsFragment().n()) {
            getSettingsFragment().onStatusChanged();
        }

        // Switch to the Live fragment while a bandwidth test is running
        if (currentStatus == SessionState.TESTING_BANDWIDTH) {
            // Forces the live fragment into the camera frame if record mode was showing, updating
            // both mode fields and the bindings directly rather than through pendingFragmentSwap.
            bandwidthTestPending = true;
            if (getLiveFragment() == null) {
                previewMode = ConnectionType.LIVE;
                activePanel = ActivePanel.LIVE;
                if (liveFragment == null) {
                    liveFragment = new LiveFragment();
                }
                Logger.debug(TAG, "Replace with LiveFragment");
                e().a().b(R.id.cameraFragmentFrameLayout, liveFragment).b();
                leavingMainActivity = false;
                pendingFragmentSwap = false;
                mainBinding.setShowControls(true);
                mainBinding.setStreamMode(previewMode);
                mainBinding.setEdition(settingsMode);
            }
        }

        // A start request cancels the silent bandwidth-test rename, leaving autoRecordPending to
        // decide what happens on LIVE_READY.
        if (startLivePending) {
            bandwidthTestPending = false;
        }

        if (currentStatus == SessionState.LIVE_READY) {
            // Rename the automatic recording without leaving this screen
            if (bandwidthTestPending) {
                // Renames without opening OnStop; clearing autoRecordPending here keeps the next
                // branch from also firing.
                if (SdkInfo.isAutoRecordEnabled()) {
                    renameRecordedFile("autorecord", false);
                }
                autoRecordPending = false;
                startLivePending = false;
                bandwidthTestPending = false;
            }
            // Rename the automatic recording after a live stop and open the OnStop screen
            if (autoRecordPending) {
                if (SdkInfo.isAutoRecordEnabled()) {
                    renameRecordedFile("autorecord", true);
                }
                autoRecordPending = false;
                startLivePending = false;
                bandwidthTestPending = false;
            }
        }

        // A recording just stopped: rename it and open the OnStop screen
        if ((currentStatus == SessionState.PREVIEW_STARTED || currentStatus == SessionState.LIVE_READY) && previousStatus == SessionState.RECORD_STOPPING) {
            // Any recording that leaves RECORD_STOPPING for preview or live-ready is renamed from
            // sampleRecord and shown in OnStop, and every pending flag is reset.
            renameRecordedFile("sampleRecord", true);
            autoRecordPending = false;
            startLivePending = false;
            bandwidthTestPending = false;
        }

        // The forwarding notice appears as soon as a forward starts; onTimeInfoCallback keeps it
        // visible afterwards.
        if (currentStatus == SessionState.FORWARD_STARTING) {
            showRemoteForwardingNotification();
        }

        // Dismisses the snackbar only on the transition out of a forward-active state, not on
        // every inactive state.
        if (!AppUtils.isForwardActive(currentStatus) && AppUtils.isForwardActive(previousStatus)) {
            CustomSnackbar.getInstance().animateOut(mainBinding.e(), orientation);
        }

        // Both states count as a successful connection for the server profile timestamp.
        if (currentStatus == SessionState.CONNECTED || currentStatus == SessionState.LIVE_READY) {
            updateServerProfileLastConnectionTimestamp();
        }

        // Reacts only when a forward stop finishes, by calling into the dialog if
        // showStopForwardDialog has created it.
        if ((currentStatus == SessionState.CONNECTED || currentStatus == SessionState.LIVE_READY)
                && previousStatus == SessionState.FORWARD_STOPPING) {
            if (stopForwardDialog != null) {
                stopForwardDialog.a();
            }
        }

        // Must stay last, so that every comparison above sees the state from before this call.
        previousStatus = currentStatus;
    }

    /**
     * Hides the main controls and starts settings updates with the live reference level;
     * onShowControls does the same with the record output type.
     */
    @Override
    public void onSettingsShown() {
        Logger.debug(TAG, "onLivePreviewStarted");
        mainBinding.setShowControls(false);
        if (getSettingsFragment() != null && getSettingsFragment().n()) {
            getSettingsFragment().updateReferenceLevel(OutputType.LIVE);
            getSettingsFragment().startUpdates();
            getSettingsFragment().updateSettings(false);
        }
    }

    /**
     * Passes true where onSettingsShown passes false, and runs even when the fragment does not
     * pass the n() check.
     */
    public void refreshSettingsFragment() {
        if (getSettingsFragment() != null) {
            getSettingsFragment().updateSettings(true);
        }
    }

    /**
     * Only marks a start request; the effect appears in onStatusChanged.
     */
    @Override
    public void onSettingsHidden() {
        Logger.debug(TAG, "onStartLiveClick");
        startLivePending = true;
    }

    /**
     * Marks both a start request and a pending auto-record rename for the next LIVE_READY.
     */
    @Override
    public void onSettingsReset() {
        Logger.debug(TAG, "onStopLiveClick");
        startLivePending = true;
        autoRecordPending = true;
    }

    @Override
    public void onShowControls() {
        Logger.debug(TAG, "onRecordPreviewStarted");
        mainBinding.setShowControls(false);
        if (getSettingsFragment() != null && getSettingsFragment().n()) {
            getSettingsFragment().updateReferenceLevel(OutputType.RALVEVIA_RECORD);
            getSettingsFragment().startUpdates();
            getSettingsFragment().updateSettings(false);
        }
    }

    /**
     * These three callbacks only log.
     */
    @Override
    public void onRecordStarted() {
        Logger.debug(TAG, "onStartRecordClick");
    }

    @Override
    public void onRecordStopped() {
        Logger.debug(TAG, "onStopRecordClick");
    }

    @Override
    public void onChanged() {
        Logger.debug(TAG, "onSwitchCameraClick");
    }

    /**
     * Network loss resets the live fragment or makes the record fragment exit its state, depending
     * on which one is attached.
     */
    public void onNetworkDisconnected() {
        Logger.debug(TAG, "onNetworkDisconnected");
        if (getLiveFragment() != null && getLiveFragment().n()) {
            getLiveFragment().onLiveReset();
        }
        if (getRecordFragment() != null && getRecordFragment().n()) {
            getRecordFragment().onStateExit();
        }
    }

    /**
     * The reverse of onNetworkDisconnected: the live fragment may reconnect and the record
     * fragment re-enters its state.
     */
    public void onNetworkConnected(NetworkInfo networkInfo) {
        Logger.debug(TAG, "onNetworkConnected - networkInfo: " + networkInfo);
        if (getLiveFragment() != null && getLiveFragment().n()) {
            getLiveFragment().reconnectIfEnabled();
        }
        if (getRecordFragment() != null && getRecordFragment().n()) {
            getRecordFragment().onStateEnter();
        }
    }
}
