/*
 * Runs the launch screen: it requests five runtime permissions, initializes and starts the
 * DMNGAppSdk singleton, and then opens either the Main or the Connections screen. When the screen
 * is launched with a file ending in .awc, onCreate verifies the file as a signed JWT and keeps its
 * serverProfile entries. onStatusChanged then imports one entry per call made while the SDK is
 * STARTED, checking every field before addConfigServer. When the entries run out, or when there is
 * no file, startConfiguring moves configStep through a fixed series of config writes over later
 * calls and then navigates. onResume and onPause pair the SDK resume and pause calls, the listener
 * and the network receiver.
 */
package com.ralvevia.dmngapp.activities;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.b.a_2;
import android.support.v7.a.u;
import android.util.Log;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.data.ActivityExceptionHandler;
import com.ralvevia.dmngapp.data.ApplicationController;
import com.ralvevia.dmngapp.data.CrashReportController;
import com.ralvevia.dmngapp.data.NetworkStateController;
import com.ralvevia.dmngapp.databinding.ActivitySplashscreenBinding;
import com.ralvevia.dmngapp.models.ConnectionProfile;
import com.ralvevia.dmngapp.models.KeyValueEntry;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.ConnectivityReceiver;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngapp.utils.ServerType;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.MalformedJwtException;
import io.jsonwebtoken.MissingClaimException;
import io.jsonwebtoken.SignatureException;
import io.jsonwebtoken.impl.TextCodec;
import io.fabric.sdk.android.Fabric;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Splashscreen extends u {
    private static final String TAG = "Splashscreen";
    ActivitySplashscreenBinding binding;
    private DMNGAppSdk dmngAppSdk;
    private ApplicationController appInterface = null;
    private NetworkStateController activityTracker = null;
    private ConnectivityReceiver networkReceiver;
    /**
     * Set the first time a rationale dialog is shown and never cleared here, so at most one
     * permission dialog appears for this activity, even when several permissions need a rationale.
     */
    boolean permissionsRequested = false;
    private boolean permissionsGranted = false;
    /**
     * Each flag becomes true in checkAllPermissions once its permission is found granted, and no
     * code here sets it back to false. Together the five flags gate initSdk in the dialog's
     * dismiss listener and the back-button rule.
     */
    private boolean coarseLocationGranted = false;
    private boolean phoneStateGranted = false;
    private boolean cameraGranted = false;
    private boolean microphoneGranted = false;
    private boolean storageGranted = false;
    /**
     * Counts checkAllPermissions calls. The system request is made only while the count, taken
     * after incrementing, is below 3, so only the first two calls can request. Example: a third
     * IDLE onResume with a permission still missing raises the count to 3 and requests nothing.
     */
    int permissionAttempts = 0;
    private AlertDialog alertDialog;
    /**
     * Cleared when an opened file is rejected, either for a wrong extension or for any read or
     * verification failure. While it is false, onResume does not call initSdk and onStatusChanged
     * skips its import and routing branch. That branch is also what reads configKeys, which stays
     * null in this case.
     */
    private boolean proceedAfterLoad = true;
    private Intent intent;
    private JSONObject serverProfile;
    /**
     * Iterates over the keys of the serverProfile object and is set only after a file parses.
     * onStatusChanged advances it by one key per call, and serverCount counts every key consumed,
     * including rejected entries.
     */
    private Iterator configKeys;
    private int serverCount;
    private boolean needsConnectionSetup = false;
    /**
     * Holds the profile of the most recent entry that passed validation, with its id replaced by
     * the existing profile's id when it is already known. Step 1 of the configuration sequence
     * sends it through setConnectionConfigItem.
     */
    private ConnectionProfile connectionConfig = null;
    private boolean needsConfigReload = false;
    /**
     * Set by a configuration step that finished without handing work to the SDK. It tells
     * onStatusChanged to run the next step at once by calling itself. A step that leaves it false
     * waits for the next onStatusChanged call.
     */
    private boolean recallOnStatusChanged = false;
    /**
     * The state seen by the previous onStatusChanged call, kept to detect a drop to IDLE that
     * comes straight from UNINITIALIZING or STARTING.
     */
    private SessionState lastSdkState;
    /**
     * Is -1 while no configuration sequence runs, and startConfiguring sets it to 0. Each
     * onStatusChanged call in STARTED runs step configStep and then increments it. Values 0 to 3
     * are config writes; 4 or more attempt navigation.
     */
    private int configStep = -1;
    private Uri dataUri;
    private boolean goToConnections = false;
    private boolean goToMain = false;
    private com.afollestad.materialdialogs.h progressDialog;

    /**
     * Writes the chosen server profile id and device identifier as one JSON object through
     * setConfigItems. A null connection, or an empty id or identifier, is logged and nothing is
     * sent. It is called from configuration step 1, which does not set recallOnStatusChanged, so
     * the sequence continues on the next STARTED call.
     */
    private void setConnectionConfigItem(ConnectionProfile connection) {
        if (connection == null) {
            Logger.error(TAG, "Connection is null");
            } else {
                Logger.info(TAG, "setConnectionConfigItem - connection.id: " + connection.id + " - deviceIdentifier: " + connection.deviceIdentifier);
                if ( connection.id.equals("") || connection.deviceIdentifier.equals("")) {
                Logger.error(TAG, "Connection id or device identifier should not be empty");
                } else {
                    JSONObject connectionJsonObject = new JSONObject();
                    try {
                        connectionJsonObject.put("serverProfileID", connection.id);
                        connectionJsonObject.put("device.Identifier", connection.deviceIdentifier);
                        } catch (JSONException e) {
                            e.printStackTrace();
        }
        Logger.info(TAG, "setConnectionConfigItem - connectionJsonObject: " + connectionJsonObject);

        // A non-zero return is only logged. onStatusChanged still increments configStep after this
        // returns, so the sequence moves on either way.
        int ret = dmngAppSdk.setConfigItems(connectionJsonObject);
        if (ret != 0) {
            Logger.error(TAG, "Unable to setConfigItem");
            }
        }
    }
}

    /**
     * Turns the crash text file in the app files directory into a KeyValueEntry stored through
     * CrashReportController. The first line goes to crashReport.a, and every later line, each
     * followed by a newline, goes to crashReport.b. Example: lines "d", "x", "y" give "d" and
     * "x\ny\n". If reading fails partway, the text read so far, possibly empty, is still stored.
     * If there is no file, nothing happens.
     */
    private void storeTemporaryCrashReport() {
        Logger.info(TAG, "storeTemporaryCrashReport");
        File log = new File(getFilesDir() + "/dmng-app-crash-report.txt");
        if (log.exists()) {
            KeyValueEntry crashReport = new KeyValueEntry();
            StringBuilder text = new StringBuilder();
            BufferedReader br;
            try {
                br = new BufferedReader(new FileReader(log));
                String line = br.readLine();
                String date = null;
                if (line != null) {
                    date = line;
                    crashReport.a(date);
                }
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String message = text.toString();
            crashReport.b(message);
            Logger.info(TAG, "crashReport.date: " + crashReport.a());
            Logger.info(TAG, "crashReport.message: " + crashReport.b());
            CrashReportController.getInstance(this).addCrashReport(crashReport);
        }
    }

    private void checkForOlderCrashReports() {
        Logger.info(TAG, "checkForOlderCrashReports");
        CrashReportController.getInstance(this).removeOldCrashReports(5);
    }

    /**
     * Initializes the SDK with the app files directory only from IDLE. Any other state is logged
     * and skipped, so a call that arrives after the SDK has left IDLE only logs. Starting the SDK
     * is a separate step, done by onStatusChanged once the state reaches INITIALIZED.
     */
    private void initSdk() {
        Logger.info(TAG, "initSdk");
        if (dmngAppSdk.getState() == SessionState.IDLE) {
            File appDir = getFilesDir();
            Logger.info(TAG, "Application directory is " + appDir.getAbsolutePath());

            Logger.info(TAG, "dmngAppSdk.initialize");
            int ret = dmngAppSdk.initialize(this, appDir);
            if (ret != 0) {
                Logger.info(TAG, "Unable to init SDK");
            }
        } else {
            Logger.info(TAG, "SDK state is not IDLE, -> current state: " + dmngAppSdk.getState());
        }
    }

    final void finishWithSlideOut() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * Checks five permissions in the same way. A granted permission sets its flag. A missing one
     * either opens the explanation dialog, when the platform says a rationale should be shown, or
     * is added to this call's request list. Returns true only when all five flags are set;
     * otherwise it requests the listed permissions with request code 0, which
     * onRequestPermissionsResult handles.
     */
    final boolean checkAllPermissions() {
        boolean granted = false;
        Logger.info(TAG, "checkAllPermissions");
        permissionAttempts++;
        List<String> permissionList = new ArrayList<>();

        // A permission that needs a rationale is left out of this call's request list, and only
        // the dialog is shown for it, subject to permissionsRequested.
        if ( a_2.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (!permissionsRequested) {
                    showPermissionDialog();
                    permissionsRequested = true;
                }
            } else {
                Logger.info(TAG, "Add location permission to request list");
                if (!permissionList.contains(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    permissionList.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
                } else {
                    Logger.info(TAG, "Manifest.permission.ACCESS_COARSE_LOCATION already added in request list");
                }
            }
        } else {
            coarseLocationGranted = true;
        }

        if ( a_2.checkSelfPermission(this,android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)) {
                if (!permissionsRequested) {
                    showPermissionDialog();
                    permissionsRequested = true;
                }
            } else {
                Logger.info(TAG, "Add phone permission to request list");
                if (!permissionList.contains(android.Manifest.permission.READ_PHONE_STATE)) {
                    permissionList.add(android.Manifest.permission.READ_PHONE_STATE);
                } else {
                    Logger.info(TAG, "Manifest.permission.READ_PHONE_STATE already added in request list");
                }
            }
        } else {
            phoneStateGranted = true;
        }

        if ( a_2.checkSelfPermission(this,android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                if (!permissionsRequested) {
                    showPermissionDialog();
                    permissionsRequested = true;
                }
            } else {
                Logger.info(TAG, "Add camera permission to request list");
                if (!permissionList.contains(android.Manifest.permission.CAMERA)) {
                    permissionList.add(android.Manifest.permission.CAMERA);
                } else {
                    Logger.info(TAG, "Manifest.permission.CAMERA already added in request list");
                }
            }
        } else {
            cameraGranted = true;
        }

        if ( a_2.checkSelfPermission(this,android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.RECORD_AUDIO)) {
                if (!permissionsRequested) {
                    showPermissionDialog();
                    permissionsRequested = true;
                }
            } else {
                Logger.info(TAG, "Add microphone permission to request list");
                if (!permissionList.contains(android.Manifest.permission.RECORD_AUDIO)) {
                    permissionList.add(android.Manifest.permission.RECORD_AUDIO);
                } else {
                    Logger.info(TAG, "Manifest.permission.RECORD_AUDIO already added in request list");
        }
    }
} else {
            microphoneGranted = true;
        }

        if ( a_2.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!permissionsRequested) {
                    showPermissionDialog();
                    permissionsRequested = true;
                }
            } else {
                Logger.info(TAG, "Add storage permission to request list");
                if (!permissionList.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    Logger.info(TAG, "Manifest.permission.WRITE_EXTERNAL_STORAGE already added in request list");
                }
            }
        } else {
            storageGranted = true;
                }

        // The list can be empty even when a flag is false, for example when every missing
        // permission needs a rationale. In that case no request is made and false is returned.
        if (!(coarseLocationGranted && phoneStateGranted && cameraGranted && microphoneGranted && storageGranted)) {
            String[] permissionsArray = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                permissionsArray[i] = permissionList.get(i);
                Logger.info(TAG, "permissionsArray[" + i + "]: " + permissionsArray[i]);
            }
            if (permissionsArray != null && permissionsArray.length > 0) {
                if (permissionAttempts < 3) {
                    ActivityCompat.requestPermissions(this, permissionsArray, 0);
                }
            }
        } else {
            granted = true;
        }
        return granted;
    }

    /**
     * Builds a non-cancelable explanation dialog and keeps it in alertDialog so onResume can
     * dismiss it once every permission is granted. OK dismisses it and Cancel finishes the
     * activity. Dismissing it runs the dismiss listener, which initializes the SDK only if all
     * five flags are already set.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        finish();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.permission_dialog_title));
        builder.setMessage(getString(R.string.permission_dialog_message, getString(R.string.app_name)));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.ok), listener);
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (coarseLocationGranted && phoneStateGranted && cameraGranted && microphoneGranted && storageGranted) {
                    initSdk();
                }
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Queries the content provider for the URI's display-name column and returns the value in the
     * first row. It returns "" when the query gives no cursor. onCreate uses it only to read the
     * file extension.
     */
    public String getFileDisplayName(Context context, Uri uri) {
        String result = "";

        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    public void onGetConfigResult(int resultCallback, JSONObject resultParams) {
        Logger.info(TAG, "getConfigResultCallback " + resultCallback);
    }

    public void onNetworkConnected(NetworkInfo networkInfo) {
        Logger.info(TAG, "onNetworkConnected - networkInfo: " + networkInfo);
    }

    /**
     * Handles only INFO messages named awappsdk_app_state_calibration. A progress value below 90
     * is shown directly; from 90 up, the display is handed to ProgressTickRunnable after 200 ms. A
     * message without an integer progress throws JSONException, which is caught before the loading
     * flag is set.
     */
    public void onMessageInfo(String messageInfo, JSONObject messageParams, String messageLevel) {
        Logger.info(TAG, "getMessageInfoCallback - messageInfo: " + messageInfo + " - messageParams: " + messageParams + " - messageLevel: " + messageLevel);

        if (messageLevel.equals("INFO")) {
            if (messageInfo.equals("awappsdk_app_state_calibration")) {
                try {
                    // The value is kept in a one-element array so that this method and the
                    // runnable share one mutable slot instead of a copied int.
                    int[] calibrationValue = {messageParams.getInt("progress")};
                    if (calibrationValue[0] < 90){
                        binding.setProgress(calibrationValue[0]);
                    } else {
                        final Handler progressBarHandler = new Handler();
                        progressBarHandler.postDelayed(new ProgressTickRunnable(this, calibrationValue, progressBarHandler), 200L);
                    }
                    binding.setLoading(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        }
                    }
                }
            }

    /**
     * The central state handler, called from onResume, from startConfiguring and recursively from
     * itself; each call acts on the SDK's current state. INITIALIZED starts the SDK. In STARTED it
     * runs one configuration step when configStep is 0 or more. Otherwise, while proceedAfterLoad
     * holds, it imports the next file entry, or with no file picks a destination and starts
     * configuring. Example with one valid entry: step 0 recurses, step 1 sends the profile and
     * stops at 2. The next call runs step 2, recurses, reloads at step 3 and stops at 4. The
     * following call opens Main.
     */
    public void onStatusChanged() {
        SessionState session = dmngAppSdk.getState();
        Logger.info(TAG, "onStatusChanged - state: " + session);
        if (session == SessionState.INITIALIZED) {
            if (dmngAppSdk.startSdk() != 0) {
                Logger.error(TAG, "Unable to start SDK");
            }
        }
        if (session == SessionState.STARTED) {
            // The disconnect progress dialog from onCreate, if one was shown, is closed once the
            // SDK is back in STARTED.
            if(progressDialog != null) {
                progressDialog.dismiss();
            }

            if (configStep >= 0) {
                switch (configStep) {
                    case 0:
                        String streamResolution = SdkInfo.getStoreVideoResolution();
                        List<String> supportedResolutions16_9 = SdkInfo.getStoreResolution("backOnly", "16:9");
                        List<String> frontVideoList16_9 = SdkInfo.getStoreResolution("frontOnly", "16:9");
                        List<String> selectedResolutions16_9 = new ArrayList<>();
                        // Keeps the back-camera 16:9 resolutions that the front camera also lists,
                        // in back-list order. The last one kept is written as the stored video
                        // resolution when it differs from the current one. Example: back [A, B, C]
                        // and front [B, C] give [B, C], so C is written. With no shared resolution
                        // nothing is written; either way the step recurses.
                        for (int i = 0; i < supportedResolutions16_9.size(); i++) {
                            if (frontVideoList16_9.contains(supportedResolutions16_9.get(i))) {
                                selectedResolutions16_9.add(supportedResolutions16_9.get(i));
                            }
                        }
                        if (selectedResolutions16_9.size() > 0) {
                            String max16_9Resolution = selectedResolutions16_9.get(selectedResolutions16_9.size() - 1);
                            if (!streamResolution.equals(max16_9Resolution)) {
                                Logger.info(TAG, "Set config item for videoResolution");
                                int ret = dmngAppSdk.setConfigItem("storeProfile.default.videoResolution", max16_9Resolution);
                                if (ret != 0) {
                                    Logger.error(TAG, "Unable to setConfigItem - ret: " + ret);
                            }
                        }
                    }
                    recallOnStatusChanged = true;
                    break;
                    case 1:
                        // Sending the connection config leaves recallOnStatusChanged false, so
                        // step 2 waits for the next STARTED call. Without a single imported
                        // profile, the step is skipped at once.
                        if (needsConnectionSetup) {
                            setConnectionConfigItem(connectionConfig);
                        } else {
                            recallOnStatusChanged = true;
                        }
                        break;
                    case 2:
                        String originalMediaPath = SdkInfo.getMediaPath();
                        Logger.info(TAG, "originalMediaPath: " + originalMediaPath);
                        // A media path that already contains DCIM is left alone. Otherwise the
                        // first "/mnt/sdcard" is replaced by the public DCIM directory, so
                        // "/mnt/sdcard/Media" becomes "<DCIM dir>/Media". A path without that text
                        // is written back unchanged.
                        if (!originalMediaPath.contains("DCIM")) {
                            File publicMediaPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                            String mediaPath = originalMediaPath.replaceFirst("/mnt/sdcard", publicMediaPath.getAbsolutePath());
                            dmngAppSdk.setConfigItem("mediaPath", mediaPath);
                        }
                        recallOnStatusChanged = true;
                        break;
                    case 3:
                        // Reloading the configuration waits for the next call instead of
                        // recursing. The flag is cleared so a later run of the sequence does not
                        // reload again.
                        if (needsConfigReload) {
                            reloadConfig();
                        } else {
                            recallOnStatusChanged = true;
                        }
                        needsConfigReload = false;
                        break;
                    // Navigation happens at step 4 or later. With neither flag set, as with a file
                    // that has no entries, no screen is opened and configStep keeps growing on
                    // later calls.
                    default:
                        if (goToConnections) {
                            goToConnectionsActivity();
                        } else if (goToMain) {
                            goToMainActivity();
                        }
                        break;
                }
                // configStep is incremented before recursing, so the recursive call runs the
                // following step. The recursion stops at the first step that leaves
                // recallOnStatusChanged false; the default case never sets it, so the recursion
                // ends there at the latest.
                configStep++;
                Logger.info(TAG, "configuring++ -> new value: " + configStep + " - needToRecallOnStatusChanged: " + recallOnStatusChanged);

                if (recallOnStatusChanged) {
                    recallOnStatusChanged = false;

                    onStatusChanged();
                }
            }

            // Runs only when no sequence is active. Once startConfiguring sets configStep to 0,
            // later calls go through the sequence above instead.
            if (configStep < 0 && proceedAfterLoad) {
                if (dataUri != null) {
                    // Each call imports at most one entry. After a successful addConfigServer
                    // nothing is scheduled here, so the next entry is taken on the following
                    // STARTED call.
                    if (configKeys.hasNext()) {
                        serverCount++;
                        boolean broken = false;
                        JSONObject configEntry = null;
                        String key = (String) configKeys.next();
                        try {
                            configEntry = serverProfile.getJSONObject(key);
                            } catch (JSONException e) {
                                Logger.error(TAG, "Could not get key " + key);
                                broken = true;
                                }

                        if (configEntry != null) {
                            String name = "";
                            String id = "";
                            String ipAddress = "";
                            String channelProfileID = "AUTO";
                            String atpPort = "";
                            String username = "";
                            String password = "";
                            String deviceIdentifier = "";
                            String lastConnectionTimestamp = "0";
                            boolean aesKeyEnabled = false;
                            ServerType serverType = ServerType.STREAMHUB;

                            // Name
                            if (configEntry.has("name")) {
                                // Name rules: trimmed length from 1 to 30, and AppUtils.isSafeText
                                // on the untrimmed text; "  Cam  " counts as 3. Every later field
                                // is still checked after a failure, so a single pass logs all the
                                // problems in an entry.
                                name = configEntry.optString("name");
                                if (name == null) {
                                    Logger.error(TAG, "Missing name");
                                    broken = true;
                                    } else if (name.trim().length() == 0 || name.trim().length() > 30) {
                                        Logger.error(TAG, "Name length is " + name.trim().length());
                                        broken = true;
                                    }
                                    else {
                                        if (!AppUtils.isSafeText(name)) {
                                            Logger.error(TAG, "Invalid name " + name);
                                            broken = true;
                                        }
                                    }
                                } else {
                                    Logger.error(TAG, "Missing name");
                                    broken = true;
                                }
                                // ID
                                id = UUID.randomUUID().toString();
                                id = id.replaceAll(" ", "-");
                                try {
                                    configEntry.put("id", id);
                            } catch (JSONException e) {
                                Logger.error(TAG, "Could not add id " + id);
                                broken = true;
                            }
                                // Server type
                                if (configEntry.has("serverType")) {
                                    String serverTypeStr = configEntry.optString("serverType");
                                    if (serverTypeStr == null) {
                                        Logger.error(TAG, "Missing serverType");
                                        broken = true;
                            } else {
                                        // Must parse as 0, 1 or 2. A non-number leaves -1 and
                                        // fails the range check, so "abc" becomes -1 and marks the
                                        // entry broken.
                                        int serverTypeInt = -1;
                                        try {
                                            serverTypeInt = Integer.parseInt(serverTypeStr);
                                        } catch (NumberFormatException nfe) {
                                            Logger.error(TAG, "serverType is not a number: " + serverTypeStr);
                                        }
                                        if (serverTypeInt < 0 || serverTypeInt > 2) {
                                            Logger.error(TAG, "Unknown server type " + serverTypeInt);
                                            broken = true;
                                        } else {
                                            serverType = AppUtils.intToServerType(serverTypeInt);
                                        }
                                    }
                                } else {
                                    Logger.error(TAG, "Missing serverType");
                                    broken = true;
                                }
                                // ip address
                                if (configEntry.has("ipAddress")) {
                                    ipAddress = configEntry.optString("ipAddress");
                                    if (ipAddress == null) {
                                        Logger.error(TAG, "Missing ipAddress");
                                        broken = true;
                            } else {
                                        if (ipAddress.trim().length() == 0) {
                                            Logger.error(TAG, "IpAddress length is " + ipAddress.trim().length());
                                            broken = true;
                            } else {
                                            if (!AppUtils.isValidHostname(ipAddress)) {
                                                Logger.error(TAG, "Invalid ipAddress " + ipAddress);
                                                broken = true;
                                            }
                                        }
                                    }
                                } else {
                                    Logger.error(TAG, "Missing ipAddress");
                                    broken = true;
                                }
                                // channelProfileID
                                if (configEntry.has("channelProfileID")){
                                    // A channelProfileID that is present must be non-blank and
                                    // listed in SdkInfo.getChannelProfiles(). One that is absent
                                    // is written into the entry as AUTO, which matches the local
                                    // default.
                                    channelProfileID = configEntry.optString("channelProfileID");
                                    if (channelProfileID == null) {
                                        try {
                                            configEntry.put("channelProfileID", channelProfileID);
                                        } catch (JSONException e) {
                                            Logger.error(TAG, "Could not add channelProfileID " + channelProfileID);
                                            broken = true;
                        }
                                    } else {
                                        if (channelProfileID.trim().length() == 0) {
                                            Logger.error(TAG, "ChannelProfileID length is " + channelProfileID.trim().length());
                                            broken = true;
                    } else {
                                            List<String> menuEntries = SdkInfo.getChannelProfiles();
                                            if (!menuEntries.contains(channelProfileID)) {
                                                Logger.error(TAG, "Invalid channelProfileID " + channelProfileID);
                                                broken = true;
                                            }
                                        }
                            }
                        } else {
                                    try {
                                        configEntry.put("channelProfileID", "AUTO");
                                        } catch (JSONException e) {
                                        Logger.error(TAG, "Could not add channelProfileID " + "AUTO");
                                        broken = true;
                                        }
                                    }
                                // atpPort
                                if (configEntry.has("atpPort")) {
                                    atpPort = configEntry.optString("atpPort");
                                    if (atpPort == null) {
                                        Logger.error(TAG, "Missing atpPort");
                                        broken = true;
                    } else {
                                        if (atpPort.trim().length() == 0) {
                                            Logger.error(TAG, "atpPort length is " + atpPort.trim().length());
                                            broken = true;
                            } else {
                                            // The accepted range after parsing is 0 to 65535:
                                            // "70000" fails the range, and "x" becomes -1 and
                                            // fails too. The string, not the parsed number, goes
                                            // into the profile.
                                            int atpPortInt = -1;
                                            try {
                                                atpPortInt = Integer.parseInt(atpPort);
                                                } catch (NumberFormatException nfe) {
                                                nfe.getStackTrace();
                                                Logger.error(TAG, "atpPort is not a number: " + atpPort);
                                                }
                                            if (atpPortInt < 0 || atpPortInt > 65535) {
                                                Logger.error(TAG, "Invalid atpPort " + atpPort);
                                                    broken = true;
                                                }
                                            }
                                        }
                                    } else {
                                    Logger.error(TAG, "Missing atpPort");
                                    broken = true;
                                }
                                // aesKeyEnabled
                                if (configEntry.has("aesKeyEnabled")) {
                                    // An aesKeyEnabled value that is present but not a boolean is
                                    // overwritten with false in the entry, and the local flag
                                    // stays false. An absent one is added as false. A missing
                                    // aesKey is added as an empty string.
                                    try {
                                        aesKeyEnabled = configEntry.getBoolean("aesKeyEnabled");
                                        } catch (JSONException e) {
                                        try {
                                            configEntry.put("aesKeyEnabled", false);
                                            } catch (JSONException e2) {
                                            Logger.error(TAG, "Could not add aesKeyEnabled " + false);
                                            broken = true;
                                        }
                                    }
                        } else {
                                    try {
                                        configEntry.put("aesKeyEnabled", false);
            } catch (JSONException e) {
                                        Logger.error(TAG, "Could not add aesKeyEnabled " + false);
                                        broken = true;
                                    }
                                }
                                // aesKey
                                if (!configEntry.has("aesKey")) {
                                    try {
                                        configEntry.put("aesKey", "");
                } catch (JSONException e) {
                                        Logger.error(TAG, "Could not add aesKey " + "");
                                        broken = true;
                                    }
                                }
                                // username
                                if (configEntry.has("username")) {
                                    username = configEntry.optString("username");
                                    if (username == null) {
                                        Logger.error(TAG, "Missing username");
                                        broken = true;
                    } else {
                                        // Username rules: trimmed length from 1 to 20, and
                                        // AppUtils.isAlphanumericUnderscore. The password below
                                        // has the same character check but only a lower length
                                        // limit.
                                        if (username.trim().length() == 0 || username.trim().length() > 20) {
                                            Logger.error(TAG, "Username length is " + username.trim().length());
                                            broken = true;
                                        } else {
                                            if (!AppUtils.isAlphanumericUnderscore(username)) {
                                                Logger.error(TAG, "Invalid username " + username);
                                                broken = true;
                                            }
                                        }
                                    }
                                } else {
                                    Logger.error(TAG, "Missing username");
                                    broken = true;
                                }
                                // password
                                if (configEntry.has("password")) {
                                    password = configEntry.optString("password");
                                    if (password == null) {
                                        Logger.error(TAG, "Missing password");
                                        broken = true;
                    } else {
                                        if (password.trim().length() == 0) {
                                            Logger.error(TAG, "Password length is " + password.trim().length());
                                            broken = true;
                                        } else {
                                            if (!AppUtils.isAlphanumericUnderscore(password)) {
                                                Logger.error(TAG, "Invalid password");
                                                broken = true;
                                            }
                                        }
                                    }
                                } else {
                                    Logger.error(TAG, "Missing password");
                                    broken = true;
                                }
                                // deviceIdentifier
                                if (configEntry.has("deviceIdentifier")) {
                                    deviceIdentifier = configEntry.optString("deviceIdentifier");
                                    if (deviceIdentifier == null) {
                                        Logger.error(TAG, "Missing deviceIdentifier");
                                        broken = true;
                                    } else {
                                        // deviceIdentifier rules: trimmed length from 1 to 23, and
                                        // AppUtils.isValidAddress.
                                        if (deviceIdentifier.trim().length() == 0 || deviceIdentifier.trim().length() > 23) {
                                            Logger.error(TAG, "deviceIdentifier length is " + deviceIdentifier.trim().length());
                                            broken = true;
                                        } else {
                                            if (!AppUtils.isValidAddress(deviceIdentifier)) {
                                                Logger.error(TAG, "Invalid deviceIdentifier " + deviceIdentifier);
                                                broken = true;
                                            }
                                        }
                                    }
                                } else {
                                    Logger.error(TAG, "Missing deviceIdentifier");
                                    broken = true;
                                }
                                // lastConnectionTimestamp
                                if (configEntry.has("lastConnectionTimestamp")) {
                                    // A lastConnectionTimestamp that is present is kept as given;
                                    // an absent one is added as "0".
                                    lastConnectionTimestamp = configEntry.optString("lastConnectionTimestamp");
                                    if (lastConnectionTimestamp == null) {
                                        try {
                                            configEntry.put("lastConnectionTimestamp", lastConnectionTimestamp);
                                        } catch (JSONException e) {
                                            Logger.error(TAG, "Could not add lastConnectionTimestamp " + lastConnectionTimestamp);
                                            broken = true;
                                        }
                                    }
                                } else {
                                    try {
                                        configEntry.put("lastConnectionTimestamp", "0");
                                    } catch (JSONException e) {
                                        Logger.error(TAG, "Could not add lastConnectionTimestamp " + "0");
                                        broken = true;
                                    }
                                }

                            if (!broken) {
                                // Add SDK profile
                                ConnectionProfile connection = new ConnectionProfile(id, name, serverType, ipAddress, channelProfileID, atpPort, aesKeyEnabled, "", username, password, deviceIdentifier, lastConnectionTimestamp);
                                // ret starts at -3, so a profile already found by
                                // AppUtils.findServerProfileId, which skips addConfigServer, still
                                // leaves ret non-zero and takes the delayed path below.
                                int ret = -3;
                                String existingEntry = AppUtils.findServerProfileId(this, connection);
                                if (existingEntry == null) {
                                    ret = dmngAppSdk.addConfigServer(connection.id, configEntry);
                                    if (ret != 0) {
                                        Logger.error(TAG, "Unable to addConfigServer ret: " + ret);
                                    }
                                } else {
                                    connection.id = existingEntry;
                                    Logger.error(TAG, "Connection already exists: " + connection.name);
                                }
                                // connectionConfig is overwritten by each valid entry, so with
                                // several entries it ends up as the last valid one. It is only
                                // sent when exactly one key was read.
                                connectionConfig = connection;
                                if (ret != 0){
                                    final Handler splashJumpHandler = new Handler();
                                    splashJumpHandler.postDelayed(new SplashJumpRunnable(this), 1500L);
                                }
                        }
                        }
                        // A rejected entry sends nothing to the SDK, so the next one follows the
                        // same delayed path as a failed add.
                        if (broken && configKeys.hasNext()) {
                            new Handler().postDelayed(new SplashJumpRunnable(this), 1500L);
                        }
                    }
                    // Checked after this call's key has been consumed, so the last entry triggers
                    // routing in the same call. serverCount counts every key read, valid or not.
                    // Two or more open Connections; exactly one sets up the connection config, a
                    // reload and Main; zero sets nothing.
                    if (!configKeys.hasNext()) {
                        if (serverCount > 1) {
                            goToConnections = true;
                        } else if (serverCount == 1) {
                            needsConfigReload = true;
                            goToMain = true;
                            needsConnectionSetup = true;
                        }
                        startConfiguring();
                    }
                } else {
                    // Without an opened file, the destination depends only on
                    // SdkInfo.getServerProfileID() being "Default", compared case-insensitively.
                    if (SdkInfo.getServerProfileID().equalsIgnoreCase("Default")) {
                        goToConnections = true;
                    } else {
                        goToMain = true;
                    }
                    startConfiguring();
                }
            }
        }
        // A drop to IDLE straight after UNINITIALIZING or STARTING counts as a failed
        // configuration. The error state is shown with an indefinite snackbar whose action is a
        // SplashClickListener.
        if (lastSdkState != null) {
            if (session == SessionState.IDLE) {
                if (lastSdkState == SessionState.UNINITIALIZING || lastSdkState == SessionState.STARTING) {
                    binding.setError(true);
                    AppUtils.showActionSnackbar(binding.e(), getString(R.string.unableToFinishConfiguration), Snackbar.LENGTH_INDEFINITE, getString(R.string.quit), new SplashClickListener(this));
                }
            }
        }
        lastSdkState = session;
    }

    /**
     * Resets the sequence to step 0 and runs it at once. The caller's own onStatusChanged
     * continues after the recursion returns, with configStep now 0 or more.
     */
    public void startConfiguring() {
        configStep = 0;
        onStatusChanged();
    }

    public void goToMainActivity() {
        Logger.info(TAG, "goToMainActivity");

        Intent mainIntent = new Intent(this, Main.class);
        startActivity(mainIntent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Passes this class's simple name as previousActivity, then finishes without a transition
     * animation, so this screen is gone from the back stack.
     */
    public void goToConnectionsActivity() {
        Logger.info(TAG, "goToConnectionsActivity");

        Intent connectionsIntent = new Intent(this, Connections.class);
        Bundle bundle = new Bundle();
        bundle.putString("previousActivity", Splashscreen.class.getSimpleName());
        connectionsIntent.putExtras(bundle);
        startActivity(connectionsIntent);
        overridePendingTransition(0, 0);
        finish();
    }

    public void onNetworkDisconnected() {
        Logger.info(TAG, "onNetworkDisconnected");
    }

    /**
     * On failure a short snackbar is shown. configStep is not rewound.
     */
    public void reloadConfig() {
        Logger.info(TAG, "reloadConfig");
        int ret = dmngAppSdk.reloadConfig();
        if (ret != 0) {
            Logger.error(TAG, "Unable to reloadConfig ret: " + ret);
            AppUtils.showSnackbar(binding.e(), getString(R.string.unableToReloadConfig), Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * Back is ignored while all five permissions are granted and the SDK has left IDLE; in every
     * other case the default handling runs.
     */
    @Override
    public void onBackPressed() {
        if (coarseLocationGranted && phoneStateGranted && cameraGranted && microphoneGranted && storageGranted) {
            if (dmngAppSdk.getState() == SessionState.IDLE) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets up the binding, the SDK singleton, the listeners and the crash handler. It then
     * processes an opened file, stores any pending crash report, and disconnects the SDK if it is
     * still connected or connecting. SDK initialization itself waits for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        binding = android.a.f.a(this, R.layout.activity_splashscreen);

        dmngAppSdk = DMNGAppSdk.getInstance();

        appInterface = new ApplicationController();
        appInterface.registerActivity(this);

        activityTracker = NetworkStateController.getInstance();
        activityTracker.registerActivity(this);

        networkReceiver = new ConnectivityReceiver();

        // The previous default handler is read before ActivityExceptionHandler is installed and is
        // handed to it. Reversing the order would hand over the new handler instead of the old
        // one.
        Thread.UncaughtExceptionHandler originalExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        ActivityExceptionHandler.setDefaultHandler(originalExceptionHandler);
        Thread.setDefaultUncaughtExceptionHandler(new ActivityExceptionHandler(this));

        binding.setLoading(false);
        binding.setError(false);
        serverCount = 0;
        intent = getIntent();
        // Only a launch that carries a data URI takes the import path. Without one,
        // onStatusChanged routes by the current server profile.
        dataUri = intent.getData();
        if (dataUri != null) {
            String displayName = getFileDisplayName(this, dataUri);
            String extension = "";
            String[] letters;
            // The extension is the text after the last dot, so "site.backup.awc" gives "awc". A
            // name without a dot is compared whole. The match ignores case, so "AWC" is accepted.
            letters = displayName.split("\\.");
            extension = letters[letters.length - 1];
            if (extension.equalsIgnoreCase("awc")) {
                ContentResolver cr = getContentResolver();
                InputStream is = null;
                String text = "";
                StringBuilder stringBuilder = new StringBuilder();
                try {
                    is = cr.openInputStream(dataUri);
                    InputStreamReader isr = new InputStreamReader(is);
                    BufferedReader reader = new BufferedReader(isr);
                    String line;
                    // Lines are joined without separators, so a token split across lines becomes
                    // one string again before parsing.
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    text = stringBuilder.toString();

                    // Verify and decode the signed configuration file
                    Jws<Claims> simple = Jwts.parser().setSigningKey(TextCodec.BASE64.decode("CONFIG_SIGNING_KEY_PLACEHOLDER")).parseClaimsJws(text);
                    // The verified claims are turned back into JSON text. If the part before the
                    // first double quote contains "{", the text is already an object (for
                    // "{\"serverProfile\":…}" that part is "{"); otherwise it is wrapped in
                    // braces. Only the serverProfile object is kept, with one key per server
                    // entry.
                    Gson gson = new Gson();
                    String target = gson.toJson(simple.getBody());
                    if (target.split("\"")[0].contains("{")) {
                        serverProfile = new JSONObject(target);
                    } else {
                        serverProfile = new JSONObject("{" + target + "}");
                    }
                    serverProfile = serverProfile.getJSONObject("serverProfile");
                    configKeys = serverProfile.keys();

                } catch (SignatureException e) {
                    // Every failure type shows the same corrupted-file message, sets the error
                    // state, clears proceedAfterLoad and posts its own runnable after 5 seconds.
                    // The stream is closed in finally in every case.
                    e.printStackTrace();
                    AppUtils.showSnackbar(binding.e(), getString(R.string.corruptedFile), Snackbar.LENGTH_LONG);
                    final Handler splashFinishHandler = new Handler();
                    splashFinishHandler.postDelayed(new SplashFinishRunnable(this), 5000L);
                    proceedAfterLoad = false;
                    binding.setError(true);
                } catch (MissingClaimException e) {
                    e.printStackTrace();
                    AppUtils.showSnackbar(binding.e(), getString(R.string.corruptedFile), Snackbar.LENGTH_LONG);
                    final Handler splashRetryHandler = new Handler();
                    splashRetryHandler.postDelayed(new SplashRetryRunnable(this), 5000L);
                    proceedAfterLoad = false;
                    binding.setError(true);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    AppUtils.showSnackbar(binding.e(), getString(R.string.corruptedFile), Snackbar.LENGTH_LONG);
                    final Handler splashSkipHandler = new Handler();
                    splashSkipHandler.postDelayed(new SplashSkipRunnable(this), 5000L);
                    proceedAfterLoad = false;
                    binding.setError(true);
                } catch (MalformedJwtException e) {
                    e.printStackTrace();
                    AppUtils.showSnackbar(binding.e(), getString(R.string.corruptedFile), Snackbar.LENGTH_LONG);
                    final Handler splashStepHandler = new Handler();
                    splashStepHandler.postDelayed(new SplashStepRunnable(this), 5000L);
                    proceedAfterLoad = false;
                    binding.setError(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showSnackbar(binding.e(), getString(R.string.corruptedFile), Snackbar.LENGTH_LONG);
                    final Handler splashDelayHandler = new Handler();
                    splashDelayHandler.postDelayed(new SplashDelayRunnable(this), 5000L);
                    proceedAfterLoad = false;
                    binding.setError(true);
                } catch (IOException e) {
                    e.printStackTrace();
                    AppUtils.showSnackbar(binding.e(), getString(R.string.corruptedFile), Snackbar.LENGTH_LONG);
                    final Handler splashFinishHandler2 = new Handler();
                    splashFinishHandler2.postDelayed(new SplashFinishRunnable2(this), 5000L);
                    proceedAfterLoad = false;
                    binding.setError(true);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // A file without the awc extension is never read; it gets the same error handling
                // with a different message.
                AppUtils.showSnackbar(binding.e(), getString(R.string.invalidFileExtension), Snackbar.LENGTH_LONG);
                final Handler splashNavigateHandler = new Handler();
                splashNavigateHandler.postDelayed(new SplashNavigateRunnable(this), 5000L);
                proceedAfterLoad = false;
                binding.setError(true);
            }
        }

        storeTemporaryCrashReport();
        checkForOlderCrashReports();

        SessionState state = dmngAppSdk.getState();
        // A session that is still connected, live-ready or connecting is disconnected behind a
        // progress dialog. The dialog is closed here if disconnect fails, and otherwise when
        // onStatusChanged sees STARTED.
        if (state == SessionState.CONNECTED || state == SessionState.LIVE_READY || state == SessionState.CONNECTING) {
            progressDialog = new com.afollestad.materialdialogs.m(this).b(getResources().getString(R.string.disconnectingDialogMessage)).a(true, 0).b(false).c();
            Logger.info(TAG, "dmngAppSdk.disconnect()");
            int ret = dmngAppSdk.disconnect();
            if (ret != 0) {
                Logger.error(TAG, "Unable to disconnect");
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Unregisters from NetworkStateController and closes the crash report store. The SDK listener
     * and the network receiver are already removed in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy() called");

        activityTracker.unregisterActivity(this);

        CrashReportController.getInstance(this).close();
    }

    /**
     * Mirrors onResume: removes the SDK listener, pauses the SDK and unregisters the network
     * receiver that onResume registered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause");

        int ret = dmngAppSdk.unregisterApplicationListener(appInterface);
        if (ret != 0) {
            Logger.error(TAG, "Unable to Unregister Application Interface");
        }
        ret = dmngAppSdk.pause();
        if (ret != 0) {
            Logger.error(TAG, "Unable to onPause");
        }

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Only records whether every requested permission was granted. The per-permission flags are
     * refreshed by the next checkAllPermissions call, which onResume makes. An empty result array
     * leaves permissionsGranted unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        Logger.info(TAG, "onRequestPermissionsResult");
        switch (permsRequestCode) {
            case 0:
                boolean allPermissionsGranted = false;
                if (grantResults.length > 0) {
                    allPermissionsGranted = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            allPermissionsGranted = false;
                        }
                    }
                    permissionsGranted = allPermissionsGranted;
                    if (permissionsGranted) {
                        Logger.info(TAG, "All permissions granted");
                    } else {
                        Logger.info(TAG, "Not all permissions are granted");
                    }
                }
                break;
        }
    }

    /**
     * Resumes the SDK and registers its listener before reading the state. From IDLE, the SDK is
     * initialized only when every permission is granted and no file was rejected. In any other
     * state onStatusChanged runs directly, so the current state is handled without waiting for the
     * next change.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");

        int ret = dmngAppSdk.resume();
        if (ret != 0) {
            Logger.error(TAG, "Unable to onResume");
        }

        ret = dmngAppSdk.registerApplicationListener(appInterface);
        if (ret != 0) {
            Logger.error(TAG, "Unable to Register Application Interface");
        }

        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkFilter);

        SessionState state = dmngAppSdk.getState();
        Log.i(TAG, "onResume - state: " + state);
        switch (state) {
            case IDLE:
                if (checkAllPermissions()) {
                    // Dismissing a permission dialog that is still showing also runs its dismiss
                    // listener. With every flag now set, that listener calls initSdk before the
                    // call below, and initSdk's own IDLE check handles the second call.
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    if (proceedAfterLoad) {
                        initSdk();
                    }
                }
                break;
            default:
                onStatusChanged();
                break;
        }
    }
}
