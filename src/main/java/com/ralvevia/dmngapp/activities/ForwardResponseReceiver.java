/*
 * Broadcast receiver owned by Queue that turns forwarding-service responses into queue and screen
 * updates. Each intent carries a response code in the forwardServiceIntentFilterResponse extra,
 * and onReceive switches on it. The handler changes Queue state directly: queueAdapter rows, the
 * binding's count, empty and stopped flags, currentForwardingPosition, stopRequested,
 * autoConnectEnabled and connectionFailed. Per-file responses find their row by calling
 * getItemPosition on the file-name extra, and they leave rows untouched when it returns -1. Codes
 * with no case reach the empty default and are ignored.
 */
package com.ralvevia.dmngapp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

import java.util.ArrayList;

class ForwardResponseReceiver extends BroadcastReceiver {
    final Queue queue;

    ForwardResponseReceiver(Queue queue) {
        this.queue = queue;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getStringExtra("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse")) {
            case "com.ralvevia.dmngapp.RESPONSE_CONNECTION":
                Logger.a(Queue.TAG, "RESPONSE_CONNECTION - isAutoConnectEnabled: " + this.queue.autoConnectEnabled);
                // A new connection is started only when the client is neither CONNECTED nor
                // CONNECTING, so a repeat broadcast while a connection is under way makes no
                // second connectToServer call.
                if (this.queue.autoConnectEnabled) {
                    SessionState state = this.queue.sdkClient.getState();
                    if (state != SessionState.CONNECTED && state != SessionState.CONNECTING) {
                        this.queue.connectToServer();
                    }
                }
                break;
            case "com.ralvevia.dmngapp.RESPONSE_REMOTE_FORWARDING":
                Logger.a(Queue.TAG, "RESPONSE_REMOTE_FORWARDING");
                String filePath = intent.getStringExtra("com.ralvevia.dmngapp.FILE_PATH");
                ForwardFile newFile = new ForwardFile(this.queue.getApplicationContext(), filePath);
                // A remotely forwarded file enters the queue as failed. It replaces an entry with
                // the same path, or else is added, at the top in both cases.
                newFile.failed = true;
                // The search is linear and the first match wins. Both variables are set together,
                // so the test below is true exactly when a match was found.
                boolean alreadyExists = false;
                int foundPosition = -1;
                for (int i = 0; i < this.queue.queueAdapter.a(); i++) {
                    if (this.queue.queueAdapter.getItem(i).g().equals(newFile.g())) {
                        alreadyExists = true;
                        foundPosition = i;
                        break;
                    }
                }
                Logger.a(Queue.TAG, "RESPONSE_REMOTE_FORWARDING - alreadyExists: " + alreadyExists + " - foundPosition: " + foundPosition);
                if (alreadyExists && foundPosition > -1) {
                    this.queue.queueAdapter.moveItem(foundPosition, 0, newFile);
                } else {
                    this.queue.queueAdapter.insertRemoteItem(newFile);
                }
                // stopRequested is raised and the forwarding position goes back to 0, the top row.
                // A later RESPONSE_FORWARD_STOPPED_ONE for row 0 clears stopRequested again.
                this.queue.stopRequested = true;
                if (this.queue.currentForwardingPosition != 0) {
                    this.queue.currentForwardingPosition = 0;
                }
                // The count is pushed from queueAdapter.a() after the replace or insert, so it
                // reflects the new row.
                this.queue.binding.setCount(this.queue.queueAdapter.a());
                break;
            // There is no break here: RESPONSE_DISCONNECTED_FROM_REMOTE logs, then runs every
            // RESPONSE_DISCONNECTED step below.
            case "com.ralvevia.dmngapp.RESPONSE_DISCONNECTED_FROM_REMOTE":
                Logger.a(Queue.TAG, "RESPONSE_DISCONNECTED_FROM_REMOTE");
            case "com.ralvevia.dmngapp.RESPONSE_DISCONNECTED":
                Logger.a(Queue.TAG, "RESPONSE_DISCONNECTED");
                // A disconnect turns auto-connect off, so a later RESPONSE_CONNECTION won't call
                // connectToServer until autoConnectEnabled is set again. All rows are selected,
                // and the screen goes to the empty and stopped state.
                this.queue.autoConnectEnabled = false;
                this.queue.currentForwardingPosition = 0;
                this.queue.queueAdapter.selectAllItems();
                this.queue.connectionFailed = true;
                this.queue.binding.setIsEmpty(this.queue.connectionFailed);
                this.queue.binding.setIsStopped(true);
                this.queue.stopRequested = false;
                break;
            case "com.ralvevia.dmngapp.RESPONSE_FORWARD_STARTED_ONE":
                String fileName = intent.getStringExtra("com.ralvevia.dmngapp.RESPONSE_EXTRA_FILE_NAME");
                Logger.a(Queue.TAG, "RESPONSE_FORWARD_STARTED_ONE for file with name: " + fileName);
                int position = this.queue.queueAdapter.getItemPosition(fileName);
                // The row is marked active and recorded as currentForwardingPosition. The stopped
                // flag clears only when that row is the sole selected one; for example, one
                // selected row at position 2 and a start for position 2 clears it.
                if (position > -1) {
                    this.queue.queueAdapter.setItemActive(position, true);
                    this.queue.currentForwardingPosition = position;

                    if (this.queue.queueAdapter.getSelectedCount() == 1 && this.queue.queueAdapter.getFirstSelectedPosition() == position) {
                        this.queue.binding.setIsStopped(false);
                    }
                }
                break;
            case "com.ralvevia.dmngapp.RESPONSE_FORWARD_STOPPED_ONE":
                String fileName1 = intent.getStringExtra("com.ralvevia.dmngapp.RESPONSE_EXTRA_FILE_NAME");
                Logger.a(Queue.TAG, "RESPONSE_FORWARD_STOPPED_ONE for file with name: " + fileName1);
                int position1 = this.queue.queueAdapter.getItemPosition(fileName1);
                if (position1 > -1) {
                    this.queue.queueAdapter.setItemActive(position1, false);
                    // This mirrors the start case: the stopped flag is raised only when the
                    // stopped row is the single selected row.
                    if (this.queue.queueAdapter.getSelectedCount() == 1 && this.queue.queueAdapter.getFirstSelectedPosition() == position1) {
                        this.queue.binding.setIsStopped(true);
                    }

                    // Stopping row 0 ends the stop that was requested when a remote file was
                    // placed at the top.
                    if (position1 == 0) {
                        this.queue.stopRequested = false;
                    }
                }
                break;
            case "com.ralvevia.dmngapp.RESPONSE_FORWARD_STARTED_ALL":
                Logger.a(Queue.TAG, "RESPONSE_FORWARD_STARTED_ALL");
                // Forwarding restarts from row 0, every row is unlocked, and the screen shows the
                // running, non-empty state.
                this.queue.currentForwardingPosition = 0;
                this.queue.queueAdapter.unlockAllItems();
                this.queue.binding.setIsEmpty(false);
                this.queue.binding.setIsStopped(false);
                break;
            case "com.ralvevia.dmngapp.RESPONSE_FORWARD_FINISHED_ALL":
                Logger.a(Queue.TAG, "RESPONSE_FORWARD_FINISHED_ALL");
                // There is no break at the end of this case. It closes the actions sheet when
                // nothing is selected and sets the count to 0 when queueAdapter.a() is 0, then
                // runs every RESPONSE_FORWARD_STOPPED_ALL step below.
                if (this.queue.queueAdapter.getSelectedCount()==0) {
                    this.queue.closeActionsBottomSheet();
                }
                if (this.queue.queueAdapter.a()==0){
                    this.queue.binding.setCount(0);
                }
            case "com.ralvevia.dmngapp.RESPONSE_FORWARD_STOPPED_ALL":
                Logger.a(Queue.TAG, "RESPONSE_FORWARD_STOPPED_ALL");
                // The stopped-all state resets the position to 0, selects all rows, shows empty
                // and stopped, and clears stopRequested.
                this.queue.currentForwardingPosition = 0;
                this.queue.queueAdapter.selectAllItems();
                this.queue.binding.setIsEmpty(true);
                this.queue.binding.setIsStopped(true);
                this.queue.stopRequested = false;
                break;
            case "com.ralvevia.dmngapp.RESPONSE_FILES_INFO":
                Logger.a(Queue.TAG, "RESPONSE_FILES_INFO");
                ArrayList<String> fileNames = intent.getStringArrayListExtra("com.ralvevia.dmngapp.RESPONSE_FILES_INFO_FILE_NAMES");
                ArrayList<Integer> fileStates = intent.getIntegerArrayListExtra("com.ralvevia.dmngapp.RESPONSE_FILES_INFO_FILE_STATES");

                // The two lists are read together, so a missing extra for either one drops the
                // whole response.
                if (fileNames == null || fileStates == null) {
                    break;
                }

                if (this.queue.queueAdapter.a() > 0) {
                    // Rows are walked from last to first. For each row, the first name in
                    // fileNames equal to its file name supplies the state at the same index; for
                    // example, names [a, b] with states [s1, s2] give the row named b the state
                    // s2. Rows with no matching name keep their state.
                    for (int i = this.queue.queueAdapter.a() - 1; i >= 0; i--) {
                        for (int j = 0; j < fileNames.size(); j++) {
                            ForwardFile rvi = this.queue.queueAdapter.getItem(i);
                            if (rvi.getFileName().equals(fileNames.get(j))) {
                                this.queue.refreshForwardState(fileStates.get(j), i);
                                break;
                            }
                        }
                    }
                }
                break;
            case "com.ralvevia.dmngapp.RESPONSE_REMOVE_ADAPTER_ITEM":
                Logger.a(Queue.TAG, "RESPONSE_REMOVE_ADAPTER_ITEM");
                String fileName2 = intent.getStringExtra("com.ralvevia.dmngapp.RESPONSE_EXTRA_FILE_NAME");
                int index = this.queue.queueAdapter.getItemPosition(fileName2);
                if (index > -1) {
                    Logger.a(Queue.TAG, "rvAdapter.removeItem(" + index + ")");
                    this.queue.queueAdapter.removeItem(index);
                }
                // The count and reveal animation are refreshed even when no row matched the name.
                this.queue.updateForwardFileCountUI();
                this.queue.updateRevealAnimation();
                break;
            case "com.ralvevia.dmngapp.RESPONSE_ERROR_FILE_NOT_FOUND":
                Logger.a(Queue.TAG, "RESPONSE_ERROR_FILE_NOT_FOUND");
                String fileName3 = intent.getStringExtra("com.ralvevia.dmngapp.RESPONSE_EXTRA_FILE_NAME");
                // The snackbar is shown whatever the lookup returns, and its text is the
                // invalidFile string with the file name appended directly.
                String message = this.queue.getString(R.string.invalidFile) + fileName3;
                AppUtils.showSnackbar(this.queue.binding.e(), message, -1);
                int index1 = this.queue.queueAdapter.getItemPosition(fileName3);
                if (index1 > -1) {
                    this.queue.queueAdapter.removeItem(index1);
                    // This check runs after removeItem, so it compares index1 against the
                    // selection that is left once the row is gone.
                    if (this.queue.queueAdapter.getSelectedCount() == 1 && this.queue.queueAdapter.getFirstSelectedPosition() == index1) {
                        this.queue.binding.setIsStopped(true);
                    }
                    this.queue.updateForwardFileCountUI();
                }
                break;
            default:
        }
    }
}
