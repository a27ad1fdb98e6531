/*
 * Receives command broadcasts registered by ForwardService and dispatches on the action string
 * carried in an extra. Each command reads or mutates the service's shared state: the forwardFiles
 * list, currentForwardIndex, and the forwardStarted, forwardListStarted and forwardListInterrupted
 * flags. It then calls back into the service to start or stop SDK forwarding, or to answer with
 * response broadcasts. Adding files and starting the list are separate commands:
 * ACTION_START_FORWARD_ALL only counts its paths, so the files must already have been added with
 * ACTION_ADD_FILES. The receiver holds no state of its own.
 */
package com.ralvevia.dmngapp.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;

import java.io.File;
import java.util.ArrayList;

class ForwardReceiver extends BroadcastReceiver {

    private static final String TAG = "ForwardService";

    final ForwardService service;

    ForwardReceiver(ForwardService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(TAG,"broadcastReceiver::onReceive");

        // The extra must be present: the switch dereferences the string, so a missing action
        // cannot reach the default branch.
        String action = intent.getStringExtra("com.ralvevia.dmngapp.FILTER_ACTION");
        switch (action) {
            case "com.ralvevia.dmngapp.ACTION_CONNECT": {
                Logger.info(TAG, "ACTION_CONNECT");
                break;
            }
            case "com.ralvevia.dmngapp.ACTION_DISCONNECT": {
                Logger.info(TAG, "ACTION_DISCONNECT");
                // A result of 0 is treated as success. Setting forwardListInterrupted then stops
                // onStatusChanged from sending RESPONSE_CONNECTION when the state moves from
                // DISCONNECTING to STARTED.
                int result = service.sdkApi.disconnect();
                if (result == 0) {
                    service.sendForwardServiceResponse( "com.ralvevia.dmngapp.RESPONSE_DISCONNECTED");
                    service.forwardListInterrupted = true;
                } else {
                    Logger.error(TAG, "Unable to disconnect");
                }
                break;
            }
            case "com.ralvevia.dmngapp.ACTION_START_FORWARD_ONE": {
                Logger.info(TAG, "ACTION_START_FORWARD_ONE");
                service.forwardStarted = true;
                // Persisted before the file is located, so the started flag is stored even when
                // the SDK turns out to be busy.
                service.persistForwardStarted(service.forwardStarted);
                String filePath = intent.getStringExtra("com.ralvevia.dmngapp.FILE_PATH");

                // The loop does not break, so if a path occurs twice every match is reset to not
                // completed and the last match becomes the index.
                int indexOfFileInList = -1;
                for (int i = 0; i < service.forwardFiles.size(); i++) {
                    if (service.forwardFiles.get(i).g().equals(filePath)) {
                        service.forwardFiles.get(i).completed = false;
                        indexOfFileInList = i;
                    }
                }
                // An unknown path is appended and becomes the last index; for example, with three
                // entries it becomes index 3.
                if (indexOfFileInList == -1) {
                    ForwardFile forwardFile = new ForwardFile(service.getApplicationContext(), filePath);
                    service.forwardFiles.add(forwardFile);
                    indexOfFileInList = service.forwardFiles.size() - 1;
                }

                // If the SDK is already forwarding, the file is only marked not completed and is
                // picked up later by startForwardNextFile.
                if (!AppUtils.isForwardActive(service.sdkApi.getState())) { // If we are not already forwarding
                    // Start single forward
                    if (indexOfFileInList > -1) {
                        // Pointing currentForwardIndex at this entry makes onForwardStatus update
                        // this file's state and remove it on success.
                        service.currentForwardIndex = indexOfFileInList;

                        Logger.info(TAG, "Start forward single file");
                        ForwardFile forwardFile = service.forwardFiles.get(service.currentForwardIndex);
                        File file = new File(forwardFile.g());
                        service.startForward(file);
                    }
                }
                break;
            }
            case "com.ralvevia.dmngapp.ACTION_STOP_FORWARD_ONE": {
                Logger.info(TAG, "ACTION_STOP_FORWARD_ONE");
                String filePath = intent.getStringExtra("com.ralvevia.dmngapp.FILE_PATH");

                for (int i = 0; i < service.forwardFiles.size(); i++) {
                    if (service.forwardFiles.get(i).g().equals(filePath)) {
                        // Marking it completed makes startForwardNextFile skip it; only the first
                        // matching entry is handled because of the break below.
                        service.forwardFiles.get(i).completed = true;

                        // Stop forward only if it is the current file
                        if (i == service.currentForwardIndex) {
                            // stopForward also returns 0 when nothing was forwarding, so
                            // RESPONSE_FORWARD_STOPPED_ONE is sent even if the SDK was idle.
                            if (service.stopForward() == 0) {
                                if (service.currentForwardIndex > -1) {
                                    ForwardFile forwardFile = service.forwardFiles.get(service.currentForwardIndex);
                                    if (forwardFile != null) {
                                        Intent broadcaster = new Intent("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse");
                                        broadcaster.putExtra("com.ralvevia.dmngapp.RESPONSE_EXTRA_FILE_NAME", forwardFile.getFileName());
                                        broadcaster.putExtra("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse", "com.ralvevia.dmngapp.RESPONSE_FORWARD_STOPPED_ONE");
                                        service.sendBroadcast(broadcaster);
                                    }
                                }
                            }
                        }

                        break;
                    }
                }
                break;
            }
            // This case falls through to the next one, so both array actions do nothing.
            case "com.ralvevia.dmngapp.ACTION_START_FORWARD_ARRAY":

            case "com.ralvevia.dmngapp.ACTION_STOP_FORWARD_ARRAY":
                break;
            case "com.ralvevia.dmngapp.ACTION_START_FORWARD_ALL": {
                Logger.info(TAG, "ACTION_START_FORWARD_ALL");
                service.forwardStarted = true;
                service.persistForwardStarted(service.forwardStarted);
                // Clearing forwardListStarted lets startForwardProcess call startForwardList,
                // which restarts the run from index 0.
                service.forwardListStarted = false;
                service.forwardListInterrupted = false;
                // The list is used only for its size, and the extra must be present because size()
                // is called on it.
                ArrayList<String> filePathList = intent.getStringArrayListExtra("com.ralvevia.dmngapp.FILE_PATH_ARRAY");
                Logger.info(TAG, "filePathList.size(): " + filePathList.size());
                // With an empty list no response is sent, yet forwardStarted has already been
                // persisted as true.
                if (filePathList.size() > 0) {
                    service.sendForwardServiceResponse("com.ralvevia.dmngapp.RESPONSE_FORWARD_STARTED_ALL");
                    service.startForwardProcess();
                }
                break;
            }
            case "com.ralvevia.dmngapp.ACTION_STOP_FORWARD_ALL": {
                Logger.info(TAG, "ACTION_STOP_FORWARD_ALL");
                service.forwardStarted = false;
                service.persistForwardStarted(service.forwardStarted);
                // stopAll persists forwardStarted again, but only when the SDK stop succeeds.
                service.stopAll();
                break;
            }
            case "com.ralvevia.dmngapp.ACTION_ADD_FILES": {
                Logger.info(TAG, "ACTION_ADD_FILES");
                // Paths are deduplicated against existing entries by exact string match; new
                // entries are appended to the end in the order given.
                ArrayList<String> filePathList = intent.getStringArrayListExtra("com.ralvevia.dmngapp.FILE_PATH_ARRAY");
                if (filePathList.size() > 0) {
                    for (int i = 0; i < filePathList.size(); i++) {
                        // Check if we already have that file
                        boolean exists = false;
                        for (int j = 0; j < service.forwardFiles.size(); j++) {
                            if (filePathList.get(i).equals(service.forwardFiles.get(j).g())) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            service.forwardFiles.add(new ForwardFile(service.getApplicationContext(), filePathList.get(i)));
                        } else {
                            Logger.info(TAG, "File already exists in list");
                        }
                    }
                }

                // Resets completed on every entry, not only the new ones, so files that were
                // stopped earlier become eligible again.
                service.setAllFilesStopped(false);
                break;
            }
            case "com.ralvevia.dmngapp.ACTION_RETURN_FILES_INFO": {
                Logger.info(TAG, "ACTION_RETURN_FILES_INFO");
                // Clears the interrupted flag before replying with the names and states of all
                // entries.
                service.forwardListInterrupted = false;
                service.sendForwardServiceResponseFilesInfo();
                break;
            }
            case "com.ralvevia.dmngapp.ACTION_REMOVE_FILE": {
                Logger.info(TAG, "ACTION_REMOVE_FILE");

                String fileToRemovePath = intent.getStringExtra("com.ralvevia.dmngapp.FILE_PATH");
                Logger.info(TAG, "fileToRemovePath: " + fileToRemovePath);

                // Scans from the end and removes only the last entry with the given path.
                for (int i = service.forwardFiles.size() - 1; i >= 0; i--) {
                    ForwardFile forwardFile = service.forwardFiles.get(i);
                    if ((forwardFile != null) && (forwardFile.g().equals(fileToRemovePath))) {
                        service.forwardFiles.remove(i);
                        // Keeps currentForwardIndex on the same file: with a current index of 3,
                        // removing index 1 moves it to 2. Removing the current entry itself leaves
                        // the index on the entry that followed it.
                        if (i < service.currentForwardIndex) {
                            service.currentForwardIndex--;
                        }
                        break;
                    }
                }

                break;
            }
            case "com.ralvevia.dmngapp.ACTION_REMOTE_FORWARDING": {
                Logger.info(TAG, "ACTION_REMOTE_FORWARDING");
                service.forwardStarted = true;
                service.persistForwardStarted(service.forwardStarted);
                // Marking the list as started makes onStatusChanged post ForwardNextTask on
                // reconnection, instead of restarting the list from index 0.
                service.forwardListStarted = true;
                service.forwardListInterrupted = false;

                break;
            }
            default:
                // Unknown actions are only logged; no state changes.
                Logger.info(TAG, "Non-implemented action: " + action);
        }
    }
}
