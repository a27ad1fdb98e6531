/*
 * Bound Android service that forwards a list of files one at a time through the SDK singleton
 * obtained in onCreate. Commands arrive through ForwardReceiver, and the public methods
 * onStatusChanged, onForwardStatus and onMessageInfo react to SDK state changes, progress and
 * messages. Results go back to the UI as broadcasts that share one action name. The shared state
 * is forwardFiles, currentForwardIndex and three flags, and forwardStarted is mirrored into
 * SharedPreferences. A file is started while the SDK is CONNECTED or LIVE_READY; its success or
 * error, reported through onForwardStatus, updates the list. The next file is started once
 * onStatusChanged sees the SDK back in a connected state.
 */
package com.ralvevia.dmngapp.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.ralvevia.dmngapp.data.ApplicationController;
import com.ralvevia.dmngapp.data.ForwardController;
import com.ralvevia.dmngapp.data.QueueController;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.ForwardStatus;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class ForwardService extends Service {

    private static final String TAG = "ForwardService";

    DMNGAppSdk sdkApi;
    private ApplicationController appCallbacks = null;
    private ForwardController forwardCallbacks = null;

    /**
     * Last state seen by onStatusChanged, used to detect the DISCONNECTING to STARTED and
     * FORWARD_STOPPING to CONNECTED transitions.
     */
    private SessionState previousState;
    /**
     * Set when a start is requested while a forward is stopping; it is consumed once the state
     * reaches CONNECTED.
     */
    private boolean restartAfterStop;
    /**
     * On reconnection, decides whether the run restarts at index 0 (false) or continues with the
     * next file (true).
     */
    boolean forwardListStarted = false;
    boolean forwardStarted = false;
    boolean forwardListInterrupted = false;

    /**
     * A value of -1 means no file is selected. The index can reach size() after increments, and
     * startForwardNextFile then wraps it back to 0.
     */
    int currentForwardIndex = -1;
    /**
     * Package-private because ForwardReceiver adds, removes and flags entries directly.
     */
    ArrayList<ForwardFile> forwardFiles = new ArrayList<>();

    private BroadcastReceiver receiver;
    private final IBinder binder = new ForwardBinder(this);


    void startForward(File toForward) {
        Logger.info(TAG, "startForward - file: " + toForward);

        SessionState currentState = sdkApi.getState();
        if (!AppUtils.isForwardActive(currentState)) {
            // Outside these states the UI is asked to connect, and nothing is started.
            if ((currentState == SessionState.CONNECTED) || (currentState == SessionState.LIVE_READY)) {
                // Return codes handled are 0 for started and -2 for file not found; any other code
                // is only logged.
                int result = sdkApi.startForward(toForward);

                if (result == 0) {
                    Intent broadcaster = new Intent("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse");
                    broadcaster.putExtra("com.ralvevia.dmngapp.RESPONSE_EXTRA_FILE_NAME", toForward.getName());
                    broadcaster.putExtra("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse", "com.ralvevia.dmngapp.RESPONSE_FORWARD_STARTED_ONE");
                    sendBroadcast(broadcaster);
                } else if (result == -2) {
                    Logger.error(TAG, "File not found");
                    Intent broadcaster = new Intent("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse");
                    broadcaster.putExtra("com.ralvevia.dmngapp.RESPONSE_EXTRA_FILE_NAME", toForward.getName());
                    broadcaster.putExtra("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse", "com.ralvevia.dmngapp.RESPONSE_ERROR_FILE_NOT_FOUND");
                    sendBroadcast(broadcaster);
                    // Entries are matched by file name rather than path. currentForwardIndex is
                    // not moved, so after the removal it already points at the following entry.
                    for (int i = 0; i < forwardFiles.size(); i++) {
                        if (forwardFiles.get(i).getFileName().equals(toForward.getName())) {
                            forwardFiles.remove(i);
                        }
                    }
                    // Recurses into the next file, so a run of missing files is skipped one after
                    // another.
                    startForwardNextFile();
                } else {
                    Logger.error(TAG, "Unable to start forward");
                }
            } else {
                sendForwardServiceResponse("com.ralvevia.dmngapp.RESPONSE_CONNECTION");
            }
        } else {
            Logger.info(TAG, "File already forwarding");
        }
    }

    void persistForwardStarted(boolean isForwardStarted) {
        SharedPreferences pref = getSharedPreferences("appData", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit(); //get 'editor' instance of sharedPreferences
        editor.putBoolean("isForwardStarted", isForwardStarted);
        // apply() commits in the background; the value is stored under "isForwardStarted" in the
        // "appData" preferences.
        editor.apply();
    }

    /**
     * Passing true makes startForwardNextFile treat every entry as done; passing false makes every
     * entry pending again.
     */
    final void setAllFilesStopped(boolean completedPassedAsParam) {
        for (int i = 0; i < forwardFiles.size(); i++) {
            forwardFiles.get(i).completed = completedPassedAsParam;
        }
    }

    private void registerForwardReceiver() {
        receiver = new ForwardReceiver(this);
        IntentFilter filter = new IntentFilter("com.ralvevia.dmngapp.forwardServiceIntentFilter");
        // The export flag exists from API 33; RECEIVER_NOT_EXPORTED limits delivery to broadcasts
        // from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void startForwardList() {
        Logger.info(TAG, "startForwardList");
        // Always restarts from the first entry and clears the interruption.
        currentForwardIndex = 0;
        forwardListStarted = true;
        forwardListInterrupted = false;
        startForwardNextFile();
    }

    /**
     * Skips completed entries by recursing with the index advanced. For example, with [A done, B
     * done, C pending] and index 0, it moves to 1, then 2, and starts C. When the index is out of
     * range but some entry is pending, it wraps to 0. With index 3 of 3 and only B pending, it
     * goes to 0, skips A and starts B.
     */
    final void startForwardNextFile() {
        Logger.info(TAG, "startForwardNextFile");
        Logger.info(TAG, "currentForwardingFilePosition: " + currentForwardIndex
                + " - forwardFileList.size(): " + forwardFiles.size());
        if ((currentForwardIndex > -1) && (currentForwardIndex < forwardFiles.size()) && (forwardFiles.size() > 0)) {
            if (forwardFiles.get(currentForwardIndex).completed) {
                currentForwardIndex++;
                startForwardNextFile();
            } else {
                String filePath = forwardFiles.get(currentForwardIndex).g();
                // With a null path nothing is started and the chain stops here until a later call.
                if (filePath != null) {
                    File localFile = new File(filePath);
                    startForward(localFile);
                }
            }
        } else if (forwardFiles.size() == 0) { // Are all files forwarded?
            Logger.info(TAG, "startForwardNextFile - All files forwarded");
            forwardStarted = false;
            persistForwardStarted(forwardStarted);

            sendForwardServiceResponse("com.ralvevia.dmngapp.RESPONSE_FORWARD_FINISHED_ALL");
        } else {
            int remainingFiles = 0;
            for (int i = 0; i < forwardFiles.size(); i++) {
                if (!forwardFiles.get(i).completed) { // Remaining files
                    remainingFiles++;
                }
            }
            if (remainingFiles > 0) { // There are remaining files
                currentForwardIndex = 0;
                startForwardNextFile();
            } else {
                forwardStarted = false;
                persistForwardStarted(forwardStarted);

                sendForwardServiceResponse("com.ralvevia.dmngapp.RESPONSE_FORWARD_FINISHED_ALL");
            }
        }
    }

    /**
     * Returns 0 when the SDK is not starting or forwarding, so callers treat an idle SDK as a
     * successful stop.
     */
    final int stopForward() {
        Logger.info(TAG, "stopForward");

        // Stop forward
        int result = 0;
        SessionState currentState = sdkApi.getState();
        if ((currentState == SessionState.FORWARD_STARTING) || (currentState == SessionState.FORWARDING)) {
            result = sdkApi.stopForward();
            if (result != 0) {
                Logger.error(TAG, "Unable to stop forward");
            }
        }
        return result;
    }

    public void startForwardProcess() {
        SessionState currentState = sdkApi.getState();
        Logger.info(TAG, "startForwardProcess - state: " + currentState);

        // CONNECTING, LIVE_READY and active forward states other than FORWARD_STOPPING pass this
        // check but start nothing here. Forwarding then begins later through onStatusChanged once
        // forwardStarted is set.
        if ((currentState == SessionState.CONNECTED)
                || (currentState == SessionState.CONNECTING)
                || (currentState == SessionState.LIVE_READY)
                || (AppUtils.isForwardActive(currentState))) {
            // If we're already connected then just start; if a forward is stopping, restart once it has stopped.
            if (currentState == SessionState.CONNECTED) {
                // When a list run is already marked as started, a CONNECTED state does not restart
                // it.
                if (!forwardListStarted) {
                    startForwardList();
                }
            } else if (currentState == SessionState.FORWARD_STOPPING) {
                restartAfterStop = true;
            }
        } else {
            // If not connected
            sendForwardServiceResponse("com.ralvevia.dmngapp.RESPONSE_CONNECTION");
        }
    }

    /**
     * Called with SDK forward progress; the file is matched against the list by name only.
     */
    public void onForwardStatus(int code, File file, int progress, ForwardStatus forwardState) {
        Logger.debug(TAG, "onForwardStatus: index: " + code + " file: " + file + " progress: " + progress + " forwardState: " + forwardState);

        // Check if we started forward from external app
        boolean startedFromRemote = true;
        for (int i = 0; i < forwardFiles.size(); i++) {
            if (forwardFiles.get(i).getFileName().equals(file.getName())) {
                startedFromRemote = false;
            }
        }

        // An unknown, non-empty file name is treated as a forward started outside this app. It is
        // inserted at the front and made current, so the state update below applies to it.
        if (startedFromRemote && !TextUtils.isEmpty(file.getName())) {
            // Send broadcast for external forwarding
            Intent broadcaster = new Intent("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse");
            broadcaster.putExtra("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse", "com.ralvevia.dmngapp.RESPONSE_REMOTE_FORWARDING");
            broadcaster.putExtra("com.ralvevia.dmngapp.FILE_PATH", file.getAbsolutePath());
            sendBroadcast(broadcaster);

            ForwardFile forwardFile = new ForwardFile(getApplicationContext(), file.getPath());
            forwardFiles.add(0, forwardFile);
            currentForwardIndex = 0;
        }

        Logger.info(TAG, "onForwardStatus - currentForwardingFilePosition: " + currentForwardIndex
                + " - forwardFileList.size(): " + forwardFiles.size());
        if ((currentForwardIndex > -1) && (currentForwardIndex < forwardFiles.size())) {
            // The state is written to the entry at currentForwardIndex, on the assumption that
            // this entry is the file being reported.
            forwardFiles.get(currentForwardIndex).setForwardState(forwardState);
            if (AppUtils.isForwardSuccess(forwardState)) {

                Logger.info(TAG, "Remove file from Realm with path: " + file.getPath());
                // A fresh ForwardFile is built from the path so that the queue can find the stored
                // entry to remove.
                ForwardFile forwardFile = new ForwardFile(getApplicationContext(), file.getPath());
                QueueController.getInstance(getApplicationContext()).removeFile(forwardFile);

                // The index is left unchanged, so after the removal it points at the next file.
                forwardFiles.remove(currentForwardIndex);

                Intent broadcaster = new Intent("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse");
                broadcaster.putExtra("com.ralvevia.dmngapp.RESPONSE_EXTRA_FILE_NAME", file.getName());
                broadcaster.putExtra("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse", "com.ralvevia.dmngapp.RESPONSE_REMOVE_ADAPTER_ITEM");
                sendBroadcast(broadcaster);
            }
            if (AppUtils.isForwardError(forwardState)) {
                // On error the failed file stays in the list and the index moves past it.
                currentForwardIndex++;
            }
        }
    }

    public void sendForwardServiceResponse(String response) {
        Logger.info(TAG, "sendForwardServiceResponse - response: " + response);
        // All responses use one action and carry the response code in an extra whose key equals
        // that action name.
        Intent broadcaster = new Intent("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse");
        broadcaster.putExtra("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse", response);
        sendBroadcast(broadcaster);
    }

    public void onMessageInfo(String messageInfo, JSONObject messageParams, String messageLevel) {
        Logger.info(TAG, "getMessageInfoCallback - messageInfo: " + messageInfo + " - messageParams: " + messageParams
                + " - messageLevel: " + messageLevel);
        // Clearing forwardListStarted means that the next CONNECTED with forwardStarted still set
        // restarts the list from index 0.
        if (AppUtils.isConnectionClosed(messageInfo)) {
            Logger.info(TAG, "Disable automatic reconnection to server");

            // Disable auto forwarding
            forwardListInterrupted = true;
            forwardListStarted = false;

            // Re-persists the current, unchanged value of forwardStarted.
            persistForwardStarted(forwardStarted);

            Intent broadcaster = new Intent("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse");
            broadcaster.putExtra("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse", "com.ralvevia.dmngapp.RESPONSE_DISCONNECTED_FROM_REMOTE");
            sendBroadcast(broadcaster);
        }
    }

    public void onStatusChanged() {
        SessionState currentState = sdkApi.getState();
        Logger.info(TAG, "onStatusChanged - state: " + currentState);

        Logger.info(TAG, "isForwardStarted: " + forwardStarted + " - isForwardListInterrupted: " + forwardListInterrupted);
        if (((currentState == SessionState.CONNECTED)
                || (currentState == SessionState.LIVE_READY))
                &&
                (forwardStarted)) {
            if (!forwardListStarted) {
                startForwardList();
            } else {
                // Forward next file from list
                new Handler().postDelayed(new ForwardNextTask(this), 100);
            }
        }

        if (currentState == SessionState.STARTED) {
            // A return to STARTED right after DISCONNECTING prompts the UI to connect, unless the
            // disconnect was user-requested or remote.
            if ((previousState == SessionState.DISCONNECTING) && !forwardListInterrupted) {
                sendForwardServiceResponse("com.ralvevia.dmngapp.RESPONSE_CONNECTION");
            }
        }

        if (currentState == SessionState.CONNECTED) {
            // Resumes a start that was requested while the previous forward was stopping.
            if ((previousState == SessionState.FORWARD_STOPPING) && restartAfterStop) {
                restartAfterStop = false;
                startForwardProcess();
            }
        }

        Logger.info(TAG, "onStatusChanged - state: " + currentState
                + " - previousState: " + previousState);

        // Updated last so that every check above compares against the state before this change.
        previousState = currentState;
    }

    public void sendForwardServiceResponseFilesInfo() {
        Logger.info(TAG, "sendForwardServiceResponseFilesInfo");
        ArrayList<String> listOfFileNames = new ArrayList<>();
        ArrayList<Integer> listOfFileStates = new ArrayList<>();
        // The two lists are parallel: the same index gives a file's name and its state code.
        for (int i = 0; i < forwardFiles.size(); i++) {
            listOfFileNames.add(forwardFiles.get(i).getFileName());
            listOfFileStates.add(forwardFiles.get(i).getForwardState().getCode());
        }
        Intent broadcaster = new Intent("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse");
        broadcaster.putExtra("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse", "com.ralvevia.dmngapp.RESPONSE_FILES_INFO");
        broadcaster.putStringArrayListExtra("com.ralvevia.dmngapp.RESPONSE_FILES_INFO_FILE_NAMES", listOfFileNames);
        broadcaster.putIntegerArrayListExtra("com.ralvevia.dmngapp.RESPONSE_FILES_INFO_FILE_STATES", listOfFileStates);
        sendBroadcast(broadcaster);
    }

    public void stopAll() {
        Logger.info(TAG, "stopAll");
        // Stop forward
        if (stopForward() == 0) {

            setAllFilesStopped(true);

            // Disable forwarding
            forwardListInterrupted = true;
            forwardListStarted = false;

            // Stores the current forwardStarted value, which the STOP_ALL command has already set
            // to false.
            persistForwardStarted(forwardStarted);
            sendForwardServiceResponse("com.ralvevia.dmngapp.RESPONSE_FORWARD_STOPPED_ALL");
        } else {
            Logger.error(TAG, "Unable to stop forward");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same binder instance.
        return binder;
    }

    @Override
    public void onCreate() {
        Logger.info(TAG, "Forward service created");

        // sdkApi is assigned before the receiver is registered, so no command can reach the
        // service while sdkApi is still null.
        sdkApi = DMNGAppSdk.getInstance();

        appCallbacks = new ApplicationController();
        appCallbacks.registerService(this);

        forwardCallbacks = new ForwardController();
        forwardCallbacks.registerService(this);

        // register application callback
        if (sdkApi.registerApplicationListener(appCallbacks) != 0) {
            Logger.error(TAG, "Unable to Register Application Interface");
        }

        // register forward callback
        if (sdkApi.registerForwardListener(forwardCallbacks) != 0) {
            Logger.error(TAG, "Unable to Register Forward Interface");
        }

        registerForwardReceiver();
    }

    @Override
    public void onDestroy() {
        if (receiver != null)
            unregisterReceiver(receiver);

        // The SDK outlives the service: a destroyed service must not answer its callbacks
        sdkApi.unregisterApplicationListener(appCallbacks);
        sdkApi.unregisterForwardListener(forwardCallbacks);

        // Closes the shared queue instance obtained from QueueController.
        QueueController.getInstance(getApplicationContext()).close();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "Received start id " + startId + ": " + intent);
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service on
        // its own.
        return START_NOT_STICKY;
    }
}
