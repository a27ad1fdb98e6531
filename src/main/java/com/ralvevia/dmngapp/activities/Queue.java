package com.ralvevia.dmngapp.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v4.view.b.a_2;
import android.support.v7.a.u;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.bu;
import android.view.MenuItem;
import android.view.View;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.adapters.QueueAdapter;
import com.ralvevia.dmngapp.animations.HorizontalCollapseAnimation;
import com.ralvevia.dmngapp.animations.HorizontalExpandAnimation;
import com.ralvevia.dmngapp.data.ApplicationController;
import com.ralvevia.dmngapp.data.ForwardController;
import com.ralvevia.dmngapp.data.NetworkStateController;
import com.ralvevia.dmngapp.data.QueueController;
import com.ralvevia.dmngapp.databinding.ActivityQueueBinding;
import com.ralvevia.dmngapp.listeners.TransferListBinder;
import com.ralvevia.dmngapp.listeners.TransferListListener;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.ActionsBottomSheetBehavior;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.ConnectivityReceiver;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.ForwardStatus;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the forward queue and sends user actions to the forward service as broadcasts on
 * com.ralvevia.dmngapp.forwardServiceIntentFilter. Replies arrive through ForwardResponseReceiver
 * while the activity is resumed.
 */
public class Queue extends u implements TransferListListener {

    static String TAG = Queue.class.getSimpleName();

    DMNGAppSdk sdkClient;

    ActivityQueueBinding binding;
    QueueAdapter queueAdapter;

    private ConnectivityReceiver connectivityReceiver;

    boolean autoConnectEnabled;

    /**
     * One intent is reused for every broadcast. Extras persist between sends, so an earlier
     * FILE_PATH or FILE_PATH_ARRAY stays attached when a later call only changes FILTER_ACTION. It
     * is null until onCreate, so no send may run before that.
     */
    private Intent actionIntent;
    private BroadcastReceiver forwardResponseReceiver;

    private ActionsBottomSheetBehavior actionsSheetBehavior;

    private boolean connectedNoticePending;

    /**
     * -1 means no row is tracked; every use checks the range 0 to itemCount - 1 first.
     */
    int currentForwardingPosition = -1;
    boolean connectionFailed = false;
    private int previousFileCount = 0;
    /**
     * While true, success and error results for the matched row skip the normal handling in
     * onForwardStatus and are reported once in its stopRequested block.
     */
    boolean stopRequested = false;
    boolean allActionsEnabled = true;

    private ApplicationController applicationCallback = null;
    private ForwardController forwardCallback = null;
    private NetworkStateController appStateReceiver = null;

    private SessionState previousConnectionState;


    private void sendAction(String action) {
        actionIntent.putExtra("com.ralvevia.dmngapp.FILTER_ACTION", action);
        sendBroadcast(actionIntent);
    }

    private void sendActionForFile(String action, String filePath) {
        actionIntent.putExtra("com.ralvevia.dmngapp.FILE_PATH", filePath);
        actionIntent.putExtra("com.ralvevia.dmngapp.FILTER_ACTION", action);
        sendBroadcast(actionIntent);
    }

    private void sendFilePathList(ArrayList<String> filePathArray) {
        actionIntent.putExtra("com.ralvevia.dmngapp.FILE_PATH_ARRAY", filePathArray);
        actionIntent.putExtra("com.ralvevia.dmngapp.FILTER_ACTION", "com.ralvevia.dmngapp.ACTION_ADD_FILES");
        sendBroadcast(actionIntent);
    }

    private void sendActionForPath(String action, String filePath) {
        actionIntent.putExtra("com.ralvevia.dmngapp.FILE_PATH", filePath);
        actionIntent.putExtra("com.ralvevia.dmngapp.FILTER_ACTION", action);
        sendBroadcast(actionIntent);
    }

    // Update bottom bars reveal animation
    final void updateRevealAnimation() {

        // get the number of files currently selected
        int currentFileCount = queueAdapter.getSelectedCount();
        // Expand only when the selection drops from several files to exactly one, and collapse
        // only on the reverse; changes between 0 and 1 do not animate. Example: 3 selected, then
        // 1, expands to 540 px on a 1080 px screen.
        if (currentFileCount == 1 && previousFileCount > 1) {
            int screenWidth = AppUtils.getScreenWidth(Queue.this);
            int halfScreenWidth = screenWidth / 2;

            HorizontalExpandAnimation horizontalExpandAnimation = new HorizontalExpandAnimation(binding.stopRestartMainRelativeLayout, halfScreenWidth);
            horizontalExpandAnimation.setDuration(getResources().getInteger(R.integer.settingsRevealDuration));
            horizontalExpandAnimation.setInterpolator(new a_2());
            binding.stopRestartMainRelativeLayout.startAnimation(horizontalExpandAnimation);

        }

        if (currentFileCount > 1 && previousFileCount == 1) {
            int screenWidth = AppUtils.getScreenWidth(Queue.this);
            int halfScreenWidth = screenWidth / 2;

            HorizontalCollapseAnimation horizontalCollapseAnimation = new HorizontalCollapseAnimation(binding.stopRestartMainRelativeLayout, halfScreenWidth);
            horizontalCollapseAnimation.setDuration(getResources().getInteger(R.integer.settingsRevealDuration));
            horizontalCollapseAnimation.setInterpolator(new a_2());
            binding.stopRestartMainRelativeLayout.startAnimation(horizontalCollapseAnimation);
        }

        // Must run on every call, or the next transition is measured against a stale count.
        previousFileCount = currentFileCount;
    }

    private void setUpBottomSheet() {
        // The cast fails with ClassCastException unless the object returned for
        // actionsBottomRelativeLayout is an ActionsBottomSheetBehavior.
        actionsSheetBehavior = (ActionsBottomSheetBehavior) BottomSheetBehavior.a(binding.actionsBottomRelativeLayout);
        actionsSheetBehavior.a(new QueueSheetCallback(Queue.this));
        hideActionsBottomSheet();
    }

    final void showActionsBottomSheet() {
        int bottomSheetState = actionsSheetBehavior.a();

        // Settling is included so a sheet still animating is driven to expanded; the view is made
        // visible first.
        if (bottomSheetState == BottomSheetBehavior.STATE_HIDDEN || bottomSheetState == BottomSheetBehavior.STATE_SETTLING) {
            binding.actionsBottomRelativeLayout.setVisibility(View.VISIBLE);
            actionsSheetBehavior.b(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    final void closeActionsBottomSheet() {
        Logger.debug(TAG, "closeActionsBottomSheet");
        int bottomSheetState = actionsSheetBehavior.a();

        // Only an expanded or settling sheet is hidden; a hidden one is left as it is.
        if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED || bottomSheetState == BottomSheetBehavior.STATE_SETTLING) {
            hideActionsBottomSheet();
        }
    }

    // Hide the actions bottom sheet
    private void hideActionsBottomSheet() {
        actionsSheetBehavior.b(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void exitWithResult() {
        Intent returnIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putString("previousActivity", Queue.class.getSimpleName());
        returnIntent.putExtras(extras);
        setResult(Activity.RESULT_OK, returnIntent);
        exitQueue();
    }

    private void exitQueue() {

        queueAdapter.cancelAllTasks();

        // Leave the current Activity
        finish();

        // Slide right transition
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }


    private boolean isForwardStarted()
    {
        boolean isForwardStarted = false;
        // Mode 0 is MODE_PRIVATE. A missing key reads as false, and onPause then uses pause()
        // rather than pauseSdk(true).
        SharedPreferences settings = getSharedPreferences("appData", 0);
        if (settings != null){
            isForwardStarted = settings.getBoolean("isForwardStarted", false);
        }
        return isForwardStarted;
    }

    private void registerForwardReceiver(){
        forwardResponseReceiver = new ForwardResponseReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse");
        registerReceiver(forwardResponseReceiver, intentFilter);
    }

    // Update the file count and close bottom bars if there are no selected files
    final void updateForwardFileCountUI() {
        Logger.debug(TAG, "updateForwardFileCountUI");

        // update total number of queued files
        binding.setCount(queueAdapter.a());

        // check if the number of selected files is zero
        if (queueAdapter.getSelectedCount() == 0) {
            closeActionsBottomSheet();
        }

        // if there are no more items, update the app bar layout
        if (queueAdapter.a() == 0) {
            binding.appBarLayout.a(true, false);
        }

    }

    //Public Interface
    public void refreshForwardState(int forwardState, int position) {
        Logger.debug(TAG, "refreshForwardState");

        // The status is decoded from the raw code first; a negative position then skips every row
        // update.
        ForwardStatus requestState = ForwardStatus.fromCode(forwardState);

        // Check if the position is valid
        if (position > -1) {

            // Set and show the decoded state
            queueAdapter.setItemRequest(position, requestState);

            // Check for success states
            if (AppUtils.isForwardSuccess(requestState)) {

                // Set flag that the item was forwarded successfully
                queueAdapter.setItemForwardSuccess(position, true);
                queueAdapter.removeItem(position);

                AppUtils.showForwardSuccess(binding.e(), requestState);

                // Clear the list and close the bottom sheet when all files are forwarded
                if (queueAdapter.a() == 0) {
                    queueAdapter.removeAllItems();
                    closeActionsBottomSheet();

                    Logger.debug(TAG, "All files forwarded");
                }

                // Update count
                binding.setCount(queueAdapter.a());
            }

            // Check for error states
            if (AppUtils.isForwardError(requestState)) {

                // Set flag that the item was forwarded with errors
                queueAdapter.setItemForwardError(position, true);
            }
        }
    }

    public void onFileClick(int position, ForwardFile rowItem) {
        Logger.debug(TAG, "onFileClick - position: " + position);

        // Detect if the file was removed
        boolean fileRemoved = !new File(rowItem.g()).exists();
        if (fileRemoved) {
            // Remove the item from the adapter
            if (position > -1) {
                // A missing file drops its row but processing continues, so the counts below
                // reflect the removal.
                queueAdapter.removeItem(position);
            }

            // Show a Snackbar to notify the user
            AppUtils.showSnackbar(binding.e(), getString(R.string.theFileNoLongerExists), Snackbar.LENGTH_SHORT);
        }

        int selectedFileCount = queueAdapter.getSelectedCount();

        // Update the selected count used by the stop/restart items
        binding.setUnused(selectedFileCount);

        // Update the total count
        binding.setCount(queueAdapter.a());

        // If there is only one file selected
        if (selectedFileCount == 1) {
            // Update isStopped status
            List <ForwardFile> selectedItems = queueAdapter.getSelectedItems();
            // With one file selected, the stop/restart state follows that file's completed flag.
            binding.setIsStopped(selectedItems.get(0).completed);

            // Set locked status
            if (position > -1 && !fileRemoved) {
                queueAdapter.setItemLocked(position, queueAdapter.getItem(position).completed);
            }
        }

        // Update Animations
        if (selectedFileCount >= 1) {
            showActionsBottomSheet();
        } else if (selectedFileCount == 0) {
            closeActionsBottomSheet();
        }

        // detect if there are no more items
        if (queueAdapter.a() == 0) {
            binding.appBarLayout.a(true, false);
        }

        updateRevealAnimation();
    }

    // Update the current forwarding item
    public void onForwardStatus(int fileOffset, File file, int progress, ForwardStatus forwardState) {
        // Tracks which adapter row the SDK is forwarding. A position of -1, or one at or beyond
        // the item count, disables matching, so nothing updates until a position is set, as
        // onResume does when a forward is active.
        Logger.info(TAG, "onForwardStatus: index: " + fileOffset + " file: " + file + " progress: "+ progress  + " forwardState: " + forwardState);

        // Variable to detect if we have found a match for the the current file
        boolean isGoodMatch = false;

        // Test if the file matches the current item
        if (currentForwardingPosition > -1 && currentForwardingPosition < queueAdapter.a() && file != null) {

            // Rows are matched by file name only, not full path, so two queued files with the same
            // name in different folders cannot be told apart here.
            if (queueAdapter.getItem(currentForwardingPosition).getFileName().equals(file.getName()))
            {
                isGoodMatch = true;
                if (!queueAdapter.getItem(currentForwardingPosition).inProgress)
                {
                    queueAdapter.setItemActive(currentForwardingPosition, true);
                }

            } else {

                // On a mismatch the tracked position moves one step per callback and wraps to 0
                // past the last row; the new row is only tested on the next callback. Example:
                // tracking 2 of 5 while row 4's file reports, the first callback moves to 3, the
                // second to 4, and only the third matches.
                if (queueAdapter.getItem(currentForwardingPosition).inProgress)
                {
                    queueAdapter.setItemActive(currentForwardingPosition, false);
                }

                // Increment counter to look ahead
                currentForwardingPosition++;

                // Reset the counter to check the next item
                if (currentForwardingPosition >= queueAdapter.a()) {
                    currentForwardingPosition = 0;
                }
            }
        }

        // If we have a match and still in range
        if (currentForwardingPosition > -1 && currentForwardingPosition < queueAdapter.a() && isGoodMatch) {
            // Set the response for current connection state
            queueAdapter.setItemResponse(currentForwardingPosition, sdkClient.getState());

            // Set the response for current forward state
            queueAdapter.setItemRequest(currentForwardingPosition, forwardState);

            if (forwardState == ForwardStatus.FORWARD_IN_PROGRESS)
            {
                queueAdapter.setItemProgress(currentForwardingPosition, progress);
            }

            // Show success only if no stop was requested
            if (AppUtils.isForwardSuccess(forwardState) && !stopRequested) {

                // Display Snackbar with success
                AppUtils.showForwardSuccess(binding.e(), forwardState);

                // Update order count
                updateForwardFileCountUI();
            }

            // Mark errors only if no stop was requested
            if (AppUtils.isForwardError(forwardState) && !stopRequested) {

                // Set flag that the item was forwarded with errors
                queueAdapter.setItemForwardError(currentForwardingPosition, true);

                // Send next item
                currentForwardingPosition++;

            } else {
                // Remove the error flag from next item if in range
                if (currentForwardingPosition < queueAdapter.a()) {
                    // Clear the error flag
                    queueAdapter.setItemForwardError(currentForwardingPosition, false);
                }
            }

            // While a stop is pending, the success and error handling above is skipped. The first
            // terminal state for the matched row is reported here and clears stopRequested, so
            // later results take the normal path again.
            if (stopRequested) {
                if (AppUtils.isForwardError(forwardState) || AppUtils.isForwardSuccess(forwardState)) {

                    if (AppUtils.isForwardSuccess(forwardState)) {
                        // Display Snackbar with success
                        AppUtils.showForwardSuccess(binding.e(), forwardState);
                    }

                    if (AppUtils.isForwardError(forwardState)) {
                        // Display Snackbar with error info
                        AppUtils.showForwardError(binding.e(), forwardState);
                    }

                    // Reset Flags
                    stopRequested = false;

                    // Update order count
                    updateForwardFileCountUI();
                }
            }
        }
    }

    public void onNetworkConnected(NetworkInfo networkInfo) {
        Logger.debug(TAG, "onNetworkConnected - networkInfo: " + networkInfo);
        AppUtils.showSnackbar(binding.e(), getString(R.string.connectedToNetwork), Snackbar.LENGTH_SHORT);
        connectedNoticePending = true;
    }

    public void onMessageInfo(String messageInfo, JSONObject messageParams, String messageLevel){
        Logger.debug(TAG, "getMessageInfoCallback - " +
                "messageInfo: " + messageInfo +
                " - messageParams: " + messageParams +
                " - messageLevel: " + messageLevel);

        // Show Error Snackbars
        if (messageLevel.equals("ERROR")) {
            // messageLevel must be non-null, since equals is called on it. ERROR messages always
            // show a Snackbar.
            AppUtils.showMessageSnackbar(Queue.this, binding.e(), messageInfo, messageParams);
        } else if (messageLevel.equals("INFO")
                && connectedNoticePending
                && messageInfo.equals("awappsdk_app_state_connected_receiver")) {

            String connectedNotice;

            try {
                // getInt throws JSONException when "channel" is missing or not numeric, and the
                // notice falls back to the text without a channel.
                connectedNotice = getString(R.string.awappsdk_app_state_connected_receiver_on_channel,
                        messageParams.getInt("channel"));
            } catch (JSONException e) {
                e.printStackTrace();
                connectedNotice = getString(R.string.awappsdk_app_state_connected_receiver);
            }

            // Show connected message
            AppUtils.showSnackbar(binding.e(), connectedNotice, Snackbar.LENGTH_SHORT);

            // Cleared so the notice shows once per re-arm from onNetworkConnected or onResume.
            connectedNoticePending = false;
        }

        // Update empty list layout if the connection failed
        if (messageLevel.equals("ERROR") && messageInfo.equals("awappsdk_receiver_connection_failed")) {
            // A failed connection shows the empty layout and selects every item.
            connectionFailed = true;
            binding.setIsEmpty(connectionFailed);
            queueAdapter.selectAllItems();
        }
    }

    public void onPreviewClick(final int fileOffset, final ForwardFile forwardFile) {

        Logger.debug(TAG, "onPreviewClick");

        // Checks run in order: connecting, then an active forward, then file existence. Only the
        // last can remove a row.
        SessionState state = sdkClient.getState();

        // Preview is disabled while connecting
        if (state == SessionState.CONNECTING) {
            AppUtils.showSnackbar(binding.e(), getString(R.string.previewDisabledWhileConnecting), Snackbar.LENGTH_SHORT);
        }
        // Prevent queued items preview while a forward is taking place
        else if (AppUtils.isForwardActive(state)) {
            AppUtils.showSnackbar(binding.e(), getString(R.string.previewDisabledWhileForwarding), Snackbar.LENGTH_SHORT);
        } else {

            // Detect if the file was removed
            if (!new File(forwardFile.g()).exists()) {
                // Remove the item from the adapter
                if (fileOffset > -1) {
                    queueAdapter.removeItem(fileOffset);
                }

                // Show a Snackbar to notify the user
                AppUtils.showSnackbar(binding.e(), getString(R.string.theFileNoLongerExists), Snackbar.LENGTH_SHORT);
            }
            else {
                // Launch Preview Activity
                Intent previewIntent = new Intent(Queue.this, Preview.class);
                previewIntent.putExtra("filePath", forwardFile.g());
                startActivity(previewIntent);

                // Slide in from the left
                overridePendingTransition(R.anim.slide_in_left, 0);
            }
        }
    }

    public void connectToServer() {
        Logger.debug(TAG, "connectToServer");

        // Make sure we have network
        if (AppUtils.ensureNetwork(Queue.this, binding.e(), true)) {

            // Make sure we have an IP Address stored
            if (SdkInfo.getIpAddress().equals(""))
            {
                // An empty receiver IP blocks connecting and offers an edit action instead.
                AppUtils.showActionSnackbar(binding.e(), getString(R.string.ipAddressUndefined), Snackbar.LENGTH_SHORT,
                        getString(R.string.edit), new OpenConnectionsClickListener(Queue.this)
                );
            }
            else 
            {
                // Call connect, if return value is not 0 show network error
                if (!AppUtils.isForwardActive(sdkClient.getState())) {
                    // connect() is skipped while a forward is active. A non-zero return marks the
                    // connection as failed, selects all rows and shows them stopped.
                    if (sdkClient.connect() != 0) {
                        Logger.error(TAG, "Unable to connect");

                        // Display Snackbar
                        AppUtils.showSnackbar(binding.e(), getString(R.string.unableToConnect), Snackbar.LENGTH_SHORT);

                        // Show connection failed layout
                        connectionFailed = true;
                        binding.setIsEmpty(connectionFailed);
                        queueAdapter.selectAllItems();
                        binding.setIsStopped(true);
                    }
                }
            }

        } else {
            // Send intent to stop the forwarding threads
            sendAction("com.ralvevia.dmngapp.ACTION_STOP_FORWARD_ALL");
        }
    }

    public void onStatusChanged() {

        // Get the SDK state
        SessionState state = sdkClient.getState();

        Logger.debug(TAG, "onStatusChanged - state: " + state);

        // Show Forwarding progress only for connecting
        binding.setIsRunning(state == SessionState.CONNECTING);

        if (currentForwardingPosition > -1 && currentForwardingPosition < queueAdapter.a() && queueAdapter.a() > 0) {
            queueAdapter.setItemResponse(currentForwardingPosition, state);

            Logger.debug(TAG, "onStatusCHanged - rvAdapter.setItemIsStopped: " + queueAdapter.getItem(currentForwardingPosition).completed);

            queueAdapter.setItemLocked(currentForwardingPosition, queueAdapter.getItem(currentForwardingPosition).completed);
        }

        Logger.debug(TAG, "onStatusChanged - state: " + state + " - previousState: " + previousConnectionState);


        previousConnectionState = state;

    }

    public void onNetworkDisconnected() {
        Logger.debug(TAG, "onNetworkDisconnected");

        // Show snackbar with settings button
        AppUtils.showActionSnackbar(binding.e(), getString(R.string.no_network_connection), Snackbar.LENGTH_SHORT,
                getString(R.string.settings), new OpenWifiSettingsClickListener(Queue.this)
        );

        // Send intent to stop the forwarding threads
        sendAction("com.ralvevia.dmngapp.ACTION_STOP_FORWARD_ALL");
    }

    @Override
    public void onBackPressed() {
        // Exit the queue and set the result
        exitWithResult();
    }

    @Override
    public void onConnectingClick(View v) {
        Logger.debug(TAG, "onConnectingClick");
        sendAction("com.ralvevia.dmngapp.ACTION_DISCONNECT");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Call the base implementation
        super.onCreate(savedInstanceState);

        // Set the content view with data binding
        binding = android.a.f.a(this, R.layout.activity_queue);

        // Set the SDK Client
        sdkClient = DMNGAppSdk.getInstance();

        // The controllers are handed this activity. The SDK listeners are registered in onResume
        // and unregistered in onPause, while the network-state registration lasts until onDestroy.
        applicationCallback = new ApplicationController();
        applicationCallback.registerActivity(this);

        forwardCallback = new ForwardController();
        forwardCallback.registerActivity(this);

        appStateReceiver = NetworkStateController.getInstance();
        appStateReceiver.registerActivity(this);

        // Created once here; registered in onResume and unregistered in onPause.
        connectivityReceiver = new ConnectivityReceiver();

        //Set the actionBar
        a(binding.toolbar);

        // Configure the action bar
        f().b(false);
        f().a(true);
        f().e(true);

        // Set the transfer list handler click listener
        binding.setHandler(new TransferListBinder(this));

        // Create the recycler view adapter
        queueAdapter = new QueueAdapter(Queue.this);

        // Set the recycler view adapter
        binding.queueRecyclerView.setAdapter(queueAdapter);

        // All layout objects will keep their width & height fixed for efficiency
        binding.queueRecyclerView.setHasFixedSize(true);

        // Set the item animator
        binding.queueRecyclerView.setItemAnimator(new bu());

        // Set a linear LayoutManager on the RecyclerView
        binding.queueRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Set the initial value for the unused field that toggles the Stop Restart items flag
        binding.setUnused(queueAdapter.getSelectedCount());

        // Hide the connection failed layout
        binding.setIsEmpty(connectionFailed);

        // Setup and hide the bottom sheets with app actions
        setUpBottomSheet();

        // Clear selected items
        queueAdapter.clearSelection();

        // Set last in onCreate. setPackage limits delivery to receivers in this app's package.
        actionIntent = new Intent("com.ralvevia.dmngapp.forwardServiceIntentFilter");
        actionIntent.setPackage(getPackageName());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.debug(TAG, "onDestroy");

        // Unregister from network state updates
        appStateReceiver.unregisterActivity(this);

        // QueueController is closed only on destroy, while onResume reads from it on every resume.
        QueueController.getInstance(this).close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle back button item click event
        int id = item.getItemId();

        // Home also falls through to super, which runs after exitWithResult has already called
        // finish().
        if (id == android.R.id.home) {
            exitWithResult();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {

        // Call the base implementation
        super.onPause();

        Logger.info(TAG, "onPause");

        // isForwardStarted() is read twice, once for the log and once to choose pauseSdk(true)
        // over pause().
        Logger.debug(TAG, "isForwardStarted: " + isForwardStarted());

        // Pause the SDK, log an error if return value is not 0
        int ret = isForwardStarted() ? sdkClient.pauseSdk(true) : sdkClient.pause();

        if (ret != 0) {
            Logger.error(TAG, "Unable to onPause");
        }

        // Unsubscribe from Application events
        ret = sdkClient.unregisterApplicationListener(applicationCallback);

        // If return value is not 0 log an error
        if (ret != 0) {
            Logger.error(TAG, "Unable to Unregister Application Interface");
        }

        // Unregister forward callback
        ret = sdkClient.unregisterForwardListener(forwardCallback);

        // If return value is not 0 log an error
        if (ret != 0) {
            Logger.error(TAG, "Unable to Unregister Forward Interface");
        }

        // Both receivers were registered in onResume, which must always run before this.
        if (forwardResponseReceiver != null){
            unregisterReceiver(forwardResponseReceiver);
        }
        if (connectivityReceiver != null)
        {
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    public void onRemoveAllClick(View v) {
        // The action depends on state: FORWARD_STARTING and FORWARDING send stop-all, CONNECTING
        // sends disconnect, and any other state sends nothing before the list is cleared.
        Logger.debug(TAG, "onRemoveAllClick");

        // Get the SDK state
        SessionState state = sdkClient.getState();

        // Check current connection state
        if (state == SessionState.FORWARD_STARTING
                || state == SessionState.FORWARDING
                ) {
            Logger.debug(TAG, "onRemoveAllClick -> ACTION_STOP_FORWARD_ALL");
            sendAction("com.ralvevia.dmngapp.ACTION_STOP_FORWARD_ALL");
        } else if (state == SessionState.CONNECTING) {
            Logger.debug(TAG, "onRemoveAllClick -> ACTION_DISCONNECT");
            sendAction("com.ralvevia.dmngapp.ACTION_DISCONNECT");
        }

        // Clear old selection and remove all
        binding.queueRecyclerView.d();

        // Delayed UI update
        new Handler().postDelayed(new UpdateCountRunnable(Queue.this), 100);

        closeActionsBottomSheet();

        binding.appBarLayout.a(true, false);
    }

    @Override
    public void onRemoveClick(View view) {
        Logger.debug(TAG, "onRemoveClick");

        List <ForwardFile> selectedItems = queueAdapter.getSelectedItems();

        // Get the selected items and remove them from the queue
        for ( int i = 0; i < selectedItems.size(); i++ ) {

            // onStopClick only acts when exactly one item is selected; with several selected this
            // call does nothing, and ACTION_REMOVE_FILE is still sent for the item.
            if (selectedItems.get(i).inProgress) {
                onStopClick(null);
            }

            sendActionForFile("com.ralvevia.dmngapp.ACTION_REMOVE_FILE", selectedItems.get(i).g());
        }

        // Clear old selection and remove all
        binding.queueRecyclerView.d();

        // Delayed UI update
        new Handler().postDelayed(new ResetQueueRunnable(Queue.this), 100);
    }

    @Override
    public void onRestartAllClick(View v) {
        Logger.debug(TAG, "onRestartAllClick");

        // Ensure connectivity and prompt user to enable wifi if necessary.
        if (AppUtils.ensureNetwork(Queue.this, binding.e(), true)) {

            // Repeat taps are ignored while the flag is false; it is cleared here and a runnable
            // is posted 500 ms later.
            if (allActionsEnabled) {
                allActionsEnabled = false;

                Logger.debug(TAG, "isAutoConnectEnabled = true");
                autoConnectEnabled = true;

                ArrayList<String> filePath = new ArrayList<>();

                for (int i = 0; i < queueAdapter.a(); i++) {
                    // Null rows are skipped, so the list can be shorter than the item count.
                    if (queueAdapter.getItem(i) != null) {
                        filePath.add(queueAdapter.getItem(i).g());
                    }
                }

                // The path list goes out as ACTION_ADD_FILES before ACTION_START_FORWARD_ALL, and
                // the array extra also stays on the shared intent for the second broadcast.
                sendFilePathList(filePath);
                sendAction("com.ralvevia.dmngapp.ACTION_START_FORWARD_ALL");

                new Handler().postDelayed(new EnableFlagDelayedRunnable(Queue.this), 500);
            }
        } else {

            // Send intent to stop the forwarding threads
            sendAction("com.ralvevia.dmngapp.ACTION_STOP_FORWARD_ALL");
        }
    }

    @Override
    public void onRestartClick(View view) {
        Logger.debug(TAG, "onRestartClick");

        // Ensure connectivity and prompt user to enable wifi if necessary.
        if (AppUtils.ensureNetwork(Queue.this, binding.e(), true) && queueAdapter.getSelectedCount() == 1) {

            Logger.debug(TAG, "isAutoConnectEnabled = true");
            autoConnectEnabled = true;

            // The row is unlocked and shown as not stopped before ACTION_START_FORWARD_ONE is
            // sent; a null item gets the UI change without a request.
            int itemPosition = queueAdapter.getFirstSelectedPosition();

            if (itemPosition > -1)
            {
                queueAdapter.setItemLocked(itemPosition, false);

                binding.setIsStopped(false);

                ForwardFile item = queueAdapter.getItem(itemPosition);

                if (item != null) {

                    sendActionForPath("com.ralvevia.dmngapp.ACTION_START_FORWARD_ONE", item.g());
                }
            }
        }
    }

    @Override
    protected void onResume() {

        // Call the base implementation
        super.onResume();

        Logger.info(TAG, "onResume");

        // Resume the SDK, log an error if return value is not 0
        if (sdkClient.resume() != 0) {
            Logger.error(TAG, "Unable to onResume");
        }

        // Register callback
        int ret = sdkClient.registerApplicationListener(applicationCallback);

        // If return value is not 0 log an error
        if (ret != 0) {
            Logger.error(TAG, "Unable to Register Application Interface");
        }

        // Register callback to listen to forward events
        ret = sdkClient.registerForwardListener(forwardCallback);

        // If return value is not 0 log an error
        if (ret != 0) {
            Logger.error(TAG, "Unable to Register Forward Interface");
        }

        // Register receiver to listen to connectivity changes
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        Logger.debug(TAG, "isAutoConnectEnabled = true");
        autoConnectEnabled = true;

        List <ForwardFile> queueFiles = QueueController.getInstance(Queue.this).getFiles();

        // compare file paths of adapter with actual database
        for (int i = queueAdapter.a() - 1; i >= 0; i--)
        {
            boolean matchFound = false;

            for (int j = 0; j < queueFiles.size(); ++j) {
                // Reconciliation is by file name. An adapter row whose name is not in the database
                // list is dropped from the adapter, and the service is told to remove its path.
                if (queueAdapter.getItem(i).getFileName().equals(queueFiles.get(j).getFileName()))
                {
                    matchFound = true;
                }
            }

            if (!matchFound)
            {
                Logger.debug(TAG, "Item " + i + " not found -> removeItem()");

                sendActionForFile("com.ralvevia.dmngapp.ACTION_REMOVE_FILE", queueAdapter.getItem(i).g());
                queueAdapter.removeItem(i);
            }
        }

        // The count shown comes from the database list, which can differ from the adapter's item
        // count.
        Logger.debug(TAG, "queueFiles.size(): " + queueFiles.size());

        // Set the count
        binding.setCount(queueFiles.size());

        // Get the SDK State
        SessionState state = sdkClient.getState();

        Logger.debug(TAG, "onResume -> Refresh item sdkState: " + state);

       if (AppUtils.isForwardActive(state)) {

           Logger.debug(TAG, "Forwarding -> Set currentForwardingFilePosition to 0");

           // Start tracking from the first item
           currentForwardingPosition = 0;

           // An active forward found on resume restarts tracking at the first row and sends
           // ACTION_REMOTE_FORWARDING.
           sendAction("com.ralvevia.dmngapp.ACTION_REMOTE_FORWARDING");
       }

        // Refresh the current item
        if (currentForwardingPosition > -1 && currentForwardingPosition < queueAdapter.a()) {

            queueAdapter.setItemResponse(currentForwardingPosition, sdkClient.getState());

            Logger.debug(TAG, "rvAdapter.getItem(" + currentForwardingPosition + ").isStopped: " + queueAdapter.getItem(currentForwardingPosition).completed);
        }

        // Set Stop / Connecting layout visibility while connecting
        binding.setIsRunning(state == SessionState.CONNECTING);

        // Re-armed on every resume, so the next INFO "awappsdk_app_state_connected_receiver"
        // message shows the connected Snackbar once.
        connectedNoticePending = true;

        // Initialize the width of the stop restart all layout with half the screen width for expand/collapse animation
        int screenWidth = AppUtils.getScreenWidth(this);
        int halfScreenWidth = screenWidth / 2;

        // Starts the stop/restart layout at half the screen width, the width the expand/collapse
        // animations use; a 1080 px wide screen gives 540.
        binding.stopRestartMainRelativeLayout.getLayoutParams().width = halfScreenWidth;

        // A new receiver is registered on each resume and onPause unregisters it.
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the two must stay paired.
        registerForwardReceiver();

        if (queueAdapter.a() > 0) {

            // With queued rows, every resume asks the service for file info, resends all paths and
            // starts forwarding them all.
            sendAction("com.ralvevia.dmngapp.ACTION_RETURN_FILES_INFO");

            ArrayList <String> filePathArray = new ArrayList<>();

            for (int i = 0; i < queueAdapter.a(); i++) {
                if (queueAdapter.getItem(i) != null) {
                    filePathArray.add(queueAdapter.getItem(i).g());
                }
            }

            sendFilePathList(filePathArray);
            sendAction("com.ralvevia.dmngapp.ACTION_START_FORWARD_ALL");
        }
    }

    @Override
    public void onStopAllClick(View v) {
        Logger.debug(TAG, "onStopAllClick");

        // Same 500 ms gate as restart-all; taps while the flag is false send nothing.
        if (allActionsEnabled) {
            // Mark the all actions flag as busy
            allActionsEnabled = false;

            sendAction("com.ralvevia.dmngapp.ACTION_STOP_FORWARD_ALL");

            new Handler().postDelayed(new EnableFlagRunnable(Queue.this), 500);
        }
    }

    @Override
    public void onStopClick(View v) {
        Logger.debug(TAG, "onStopClick");

        // Acts only with exactly one selected item. The row is locked and marked inactive even
        // when getItem returns null and no request is sent.
        if (queueAdapter.getSelectedCount() == 1) {

            int itemPosition = queueAdapter.getFirstSelectedPosition();

            if (itemPosition > -1) {
                ForwardFile item = queueAdapter.getItem(itemPosition);

                if (item != null) {
                    sendActionForPath("com.ralvevia.dmngapp.ACTION_STOP_FORWARD_ONE", item.g());
                }

                // Lock the item and mark it inactive
                queueAdapter.setItemLocked(itemPosition, true);
                queueAdapter.setItemActive(itemPosition, false);

                binding.setIsStopped(true);
            }
        }
    }

    @Override
    public void onToolbarTitleClick(View view){
        exitWithResult();
    }
}
