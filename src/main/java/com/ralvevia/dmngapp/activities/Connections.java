/*
 * Shows the server connection profiles stored in the application config, lets the user pick one,
 * and sends the pick to the DMNGAppSdk session as config items. Profiles are read from the
 * config's "serverProfile" object, parsed with Gson into ConnectionProfile entries and handed to
 * ConnectionAdapter. Add and edit go through AddConnection, whose results come back in
 * onActivityResult. Progress after that is driven by SDK session states seen in onStatusChanged,
 * steered by shared boolean flags. While resumed, an ApplicationController is registered as the
 * SDK's application listener; it is unregistered on pause.
 */
package com.ralvevia.dmngapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v7.a.u;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.m;
import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.adapters.ConnectionAdapter;
import com.ralvevia.dmngapp.data.ApplicationController;
import com.ralvevia.dmngapp.databinding.ActivityConnectionsBinding;
import com.ralvevia.dmngapp.listeners.ConnectionListBinder;
import com.ralvevia.dmngapp.listeners.ConnectionListListener;
import com.ralvevia.dmngapp.models.ConnectionProfile;
import com.ralvevia.dmngapp.models.gson.ConnectionGson;
import com.ralvevia.dmngapp.utils.ActionsBottomSheetBehavior;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngapp.utils.ServerType;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The click methods of ConnectionListListener are overridden below, and an instance is handed to
 * ConnectionListBinder in onCreate.
 */
public class Connections extends u implements ConnectionListListener
{
    /**
     * Both request codes are handled the same way in onActivityResult, which tells add, edit and
     * delete apart by the returned "connectionActionType" extra rather than by this code.
     */
    private static final int RESULT_ADD_CONNECTION_REQUEST_CODE = 0;
    private static final int RESULT_EDIT_CONNECTION_REQUEST_CODE = 1;
    ActivityConnectionsBinding binding;
    ConnectionAdapter adapter;

    /**
     * This same list is passed to ConnectionAdapter in onCreate. onConnectClick and
     * goToEditConnectionActivity read profiles and the selected flag straight from it.
     */
    private ArrayList<ConnectionProfile> connections;
    private LinearLayoutManager layoutManager;
    /**
     * connectionsChanged makes leaving go through reloadConfig first. finishAfterReload and
     * goToMainAfterReload choose what happens when the session returns to STARTED. navigating
     * blocks repeat launches and finishes until onResume. waitingForReload and configLoading
     * together defer profile parsing until STARTED.
     */
    private boolean connectionsChanged, finishAfterReload, goToMainAfterReload, navigating, waitingForReload, configLoading;
    private Gson gson = new Gson();
    /**
     * SDK
     */
    private DMNGAppSdk dmngAppSdk;
    /**
     * Last state handled by onStatusChanged, kept so a CONFIGURING to STARTED transition can be
     * detected.
     */
    private SessionState previousStatus;
    private ApplicationController applicationInterface = null;
    /**
     * Starts as an empty string so the equals comparisons work when the launching intent carries
     * no extras; it holds the simple class name of the screen that opened or last returned to this
     * one.
     */
    private String previousActivity = "";
    /**
     * True only inside onCreate when opened from Main; it is reset at the end of onCreate and in
     * reloadConfig.
     */
    private boolean fromMain = false;
    /**
     * Stays true only while this activity was opened from Splashscreen and has not handed off to
     * Main; it decides whether onDestroy tears down the SDK and where a successful config set
     * leads.
     */
    private boolean fromSplashscreen = true;
    /**
     * Dialogs
     */
    private h reloadDialog;
    /**
     * Assigned in onCreate when a live session must be disconnected, and dismissed once the
     * session is STARTED again or the disconnect call fails.
     */
    private h disconnectingDialog;
    /**
     * Action Buttons Items
     */
    private ActionsBottomSheetBehavior bottomSheetBehavior;
    /**
     * Process information
     */
    private int selectedPosition = -1;

    /**
     * @brief   Receive the new configuration from the AddConnection activity.
     * @note    Update the values in the adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("Connections", "onActivityResult - requestCode: " + requestCode);
        String id, name;
        ServerType serverType;
        String ipAddress;
        String channelProfileId;
        String atpPort;
        Boolean aesKeyEnabled;
        String aesKey;
        String username;
        String password;
        String deviceIdentifier;
        String lastConnectionTimestamp;
        // Without extras, connection stays null and the action type stays -1, so a RESULT_OK only
        // sets connectionsChanged.
        ConnectionProfile connection = null;
        int connectionActionType = -1;
        if (requestCode == RESULT_ADD_CONNECTION_REQUEST_CODE ||
                requestCode == RESULT_EDIT_CONNECTION_REQUEST_CODE)
        {
            if (data != null)
            {
                Bundle bundle = data.getExtras();
                if (bundle != null)
                {
                    // Overwrites the caller name, which changes later back handling and makes
                    // reloadConfig pick the "reloading" title after a return from AddConnection.
                    previousActivity = bundle.getString("previousActivity");
                    connectionActionType = bundle.getInt("connectionActionType", -1);
                    // Only add (0) and edit (1) carry a full profile; delete (2) relies on
                    // selectedPosition alone.
                    if (connectionActionType == 0 || connectionActionType == 1)
                    {
                        id = bundle.getString("id");
                        name = bundle.getString("name");
                        // Same encoding as goToEditConnectionActivity: 1 means MANAGER, any other
                        // value, including the 0 default for a missing key, means STREAMHUB.
                        serverType = bundle.getInt("serverType") == 1 ? ServerType.MANAGER : ServerType.STREAMHUB;
                        ipAddress = bundle.getString("ipAddress");
                        channelProfileId = bundle.getString("channelProfileId");
                        atpPort = bundle.getString("atpPort");
                        aesKeyEnabled = bundle.getBoolean("aesKeyEnabled");
                        aesKey = bundle.getString("aesKey");
                        username = bundle.getString("username");
                        password = bundle.getString("password");
                        deviceIdentifier = bundle.getString("deviceIdentifier");
                        lastConnectionTimestamp = bundle.getString("lastConnectionTimestamp");
                        connection = new ConnectionProfile(id, name, serverType, ipAddress, channelProfileId, atpPort,
                                aesKeyEnabled, aesKey, username, password, deviceIdentifier, lastConnectionTimestamp);
                    }
                }
            }
            if (resultCode == RESULT_OK)
            {
                if (connectionActionType == 0)
                {
                    if (connection != null)
                    {
                        // New profiles are inserted at the top, index 0, rather than appended.
                        adapter.insertItem(0, connection);
                        binding.setCount(adapter.a());
                        AppUtils.showSnackbar(binding.e(), getString(R.string.connectionAddedSuccessfully), Snackbar.LENGTH_SHORT);
                    }
                }
                else if (connectionActionType == 1)
                {
                    if (connection != null)
                    {
                        // Replaces the row that was selected when goToEditConnectionActivity
                        // launched the editor.
                        adapter.changeItem(selectedPosition, connection);
                        AppUtils.showSnackbar(binding.e(), getString(R.string.connectionEditedSuccessfully), Snackbar.LENGTH_SHORT);
                    }
                }
                else if (connectionActionType == 2)
                {
                    // Removes the row at selectedPosition, the one that was open in the editor.
                    adapter.removeItem(selectedPosition);
                    binding.setCount(adapter.a());
                    AppUtils.showSnackbar(binding.e(), getString(R.string.connectionDeletedSuccessfully), Snackbar.LENGTH_SHORT);
                }
                // Any RESULT_OK counts as a change, so leaving afterwards triggers reloadConfig
                // before finishing.
                connectionsChanged = true;
            }
        }
    }

    @Override
    public void onAddConnectionClick(View activity)
    {
        Logger.info("Connections", "onAddConnectionClick");
        goToAddConnectionActivity();
    }

    @Override
    public void onBackPressed()
    {
        // Back is ignored entirely unless the session is STARTED, and super is never called, so
        // the system default never runs.
        if (dmngAppSdk.getState() == SessionState.STARTED)
        {
            // When opened from Splashscreen, back finishes directly with no reload, even if
            // connections changed.
            if (previousActivity.equals(Splashscreen.class.getSimpleName()))
            {
                if (!navigating)
                {
                    finish();
                    overridePendingTransition(0, R.anim.slide_out_bottom);
                }
            }
            else
            {
                // The finish is deferred: reloadConfig runs, and onStatusChanged calls
                // finishWithResult once the state goes from CONFIGURING to STARTED.
                if (connectionsChanged)
                {
                    finishAfterReload = true;
                    reloadConfig();
                }
                else
                {
                    finishActivity();
                }
            }
        }
    }

    @Override
    public void onConnectClick(View activity)
    {
        Logger.info("Connections", "onConnectClick");
        int currentlySelectedPosition = -1;
        String errorMessage = "";
        boolean ipAddressOk = false, deviceIdentifierOk = false;
        // Scans every entry; if several were flagged selected, the last one wins.
        for (int i = 0; i < connections.size(); i++)
        {
            if (connections.get(i).selected)
            {
                Logger.info("Connections", "Currently selected connection item: position: " + i + " - id: " + connections.get(i).id);
                currentlySelectedPosition = i;
            }
        }
        if (currentlySelectedPosition > -1)
        {
            // Generic message used when the basic checks pass but validateConnection fails. The
            // device identifier check runs second and overwrites it, so an entry with both IP and
            // identifier empty reports the identifier message.
            errorMessage = getString(R.string.invalidConnection);
            String ipAddress = connections.get(currentlySelectedPosition).ipAddress;
            if (ipAddress == null || ipAddress.equals(""))
            {
                errorMessage = getString(R.string.ipAddressUndefined);
            }
            else
            {
                ipAddressOk = true;
            }
            String deviceIdentifier = connections.get(currentlySelectedPosition).deviceIdentifier;
            if (deviceIdentifier == null || deviceIdentifier.equals(""))
            {
                errorMessage = getString(R.string.deviceIdentifierUndefined);
            }
            else
            {
                deviceIdentifierOk = true;
            }
            // Short-circuit: validateConnection only runs once both fields are non-empty.
            if (ipAddressOk && deviceIdentifierOk && validateConnection(connections.get(currentlySelectedPosition)))
            {
                // The server answers later through onSetConfigResult, which starts the reload.
                setConnectionConfigItem(connections.get(currentlySelectedPosition));
            }
            else
            {
                // The snackbar offers an edit action handled by ConnectionsClickListener.
                AppUtils.showActionSnackbar(binding.e(), errorMessage, Snackbar.LENGTH_SHORT, getString(R.string.edit), new ConnectionsClickListener(this));
            }
        }
        else
        {
            Logger.info("Connections", "No item selected");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = android.a.f.a(this, R.layout.activity_connections);
        Bundle extra = getIntent().getExtras();
        if (extra != null)
        {
            previousActivity = extra.getString("previousActivity");
            Logger.info("Connections", "onCreate - previousActivity: " + previousActivity);
        }
        binding.setPresenter(new ConnectionListBinder(this));
        dmngAppSdk = DMNGAppSdk.getInstance();
        applicationInterface = new ApplicationController();
        applicationInterface.registerActivity(this);
        a(binding.toolbar);
        // Coming from Splashscreen, the two toolbar calls get false and fromSplashscreen stays
        // true; from anywhere else they get true and fromSplashscreen is cleared.
        if (previousActivity.equals(Splashscreen.class.getSimpleName()))
        {
            f().a(false);
            f().e(false);
        }
        else
        {
            f().a(true);
            f().e(true);
            fromSplashscreen = false;
        }
        /**
         * Setup the Recycler View
         */
        connections = new ArrayList<>();
        adapter = new ConnectionAdapter(this, connections);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.connectionsRecyclerView.setAdapter(adapter);
        binding.connectionsRecyclerView.setHasFixedSize(true);
        binding.connectionsRecyclerView.setLayoutManager(layoutManager);
        binding.setCount(adapter.a());
        // The bottom sheet starts hidden and only appears once an item is clicked.
        setupBottomSheet();
        if (previousActivity.equals(Main.class.getSimpleName()))
        {
            fromMain = true;
        }
        // Not from Main: profiles are parsed right away from the stored application config.
        if (!fromMain)
        {
            configLoading = true;
            parseServerProfiles(getServerProfileJson());
        }
        else
        {
            // From Main: parsing waits until onStatusChanged sees STARTED with waitingForReload
            // set. For example, if the state is already STARTED, nothing more happens here, and
            // the onStatusChanged call at the end of onResume loads the list.
            configLoading = true;
            waitingForReload = true;
            SessionState currentState = dmngAppSdk.getState();
            if (currentState != SessionState.STARTED)
            {
                // An active or connecting session is disconnected first, and the list loads once
                // the session reports STARTED.
                if (currentState == SessionState.CONNECTED ||
                        currentState == SessionState.LIVE_READY ||
                        currentState == SessionState.CONNECTING)
                {
                    disconnectingDialog = new m(this)
                            .b(getResources().getString(R.string.disconnectingDialogMessage))
                            .a(true, 0)
                            .b(false)
                            .c();
                    Logger.info("Connections", "dmngAppSdk.disconnect()");
                    int ret = dmngAppSdk.disconnect();
                    // On failure only the dialog is dismissed; waitingForReload stays set, so a
                    // later STARTED still loads the list.
                    if (ret != 0)
                    {
                        Logger.warning("Connections", "Unable to disconnect");
                        disconnectingDialog.dismiss();
                    }
                }
            }
        }
        fromMain = false;
    }

    @Override
    protected void onDestroy()
    {
        Logger.info("Connections", "onDestroy");
        super.onDestroy();
        // The SDK is destroyed only when this screen was the splash-launched one that never handed
        // off to Main.
        if (fromSplashscreen)
        {
            int ret = dmngAppSdk.destroy();
            if (ret != 0)
            {
                Logger.warning("Connections", "Unable to onDestroy");
            }
        }
    }

    @Override
    public void onEditClick(View connectionsActivity)
    {
        Logger.info("Connections", "onEditClick");
        goToEditConnectionActivity();
    }

    @Override
    public void onImportConnectionClick(View connectionsActivity)
    {
        // Only logs; no import is performed.
        Logger.info("Connections", "onImportConnectionClick");
    }

    @Override //  Handle menu item selection
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Logger.info("Connections", "onOptionsItemSelected");
        // Home acts like back for non-splash callers, but without the STARTED check that
        // onBackPressed applies.
        if (item.getItemId() == android.R.id.home)
        {
            if (connectionsChanged)
            {
                finishAfterReload = true;
                reloadConfig();
            }
            else
            {
                finishActivity();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Logger.debug("Connections", "onPause");
        // Pauses the SDK, then unregisters the listener; onResume does the reverse.
        int ret = dmngAppSdk.pause();
        if (ret != 0)
        {
            Logger.warning("Connections", "Unable to onPause");
        }
        //  Remove Callback functions
        ret = dmngAppSdk.unregisterApplicationListener(applicationInterface);
        if (ret != 0)
        {
            Logger.warning("Connections", "Unable to Unregister Application Interface");
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Logger.debug("Connections", "onResume");
        // Returning here means any launched child has ended, so navigation is allowed again.
        navigating = false;
        int ret = dmngAppSdk.resume();
        if (ret != 0)
        {
            Logger.warning("Connections", "Unable to onResume");
        }
        //  Define callback functions
        ret = dmngAppSdk.registerApplicationListener(applicationInterface);
        if (ret != 0)
        {
            Logger.warning("Connections", "Unable to Register Application Interface");
        }
        // Catches up on any state change that happened while the listener was unregistered.
        onStatusChanged();
    }

    @Override
    public void onToolbarTitleClick(View activity)
    {
        // Ignored when opened from Splashscreen, matching the back handling there.
        if (!previousActivity.equals(Splashscreen.class.getSimpleName()))
        {
            if (connectionsChanged)
            {
                finishAfterReload = true;
                reloadConfig();
            }
            else
            {
                finishActivity();
            }
        }
    }

    /**
     * Creates a Configuration Item:
     * "serverProfileID": <SERVER_PROFILE_ID>
     */
    private void setConnectionConfigItem(ConnectionProfile connection)
    {
        Logger.info("Connections", "setConnectionConfigItem - connection.id: " + connection.id + " - deviceIdentifier: " + connection.deviceIdentifier);
        // Empty id or device identifier aborts without contacting the SDK.
        if (connection.id.equals("") || connection.deviceIdentifier.equals(""))
        {
            Logger.warning("Connections", "Connection id or device identifier should not be empty");
        }
        else
        {
            // Both keys go in one object, and a single setConfigItems call sends them together.
            JSONObject connectionJsonObject = new JSONObject();
            try
            {
                connectionJsonObject.put("serverProfileID", connection.id);
                connectionJsonObject.put("device.Identifier", connection.deviceIdentifier);
            }
            catch (JSONException e)
            {
                // On a put failure the object is still sent with whatever keys were added.
                e.printStackTrace();
            }
            Logger.info("Connections", "setConnectionConfigItem - connectionJsonObject: " + connectionJsonObject);
            int ret = dmngAppSdk.setConfigItems(connectionJsonObject);
            if (ret != 0)
            {
                Logger.warning("Connections", "Unable to setConfigItem");
            }
        }
    }

    /**
     * Called by the Application every time a SetConfigItem(s) has received a response from the server.
     *
     * @param res     Code received from the server (0 in case of success otherwise an error occurred).
     * @param itemTag List of SetConfig items formatted in a STRING.
     */
    public void onSetConfigResult(int res, String itemTag)
    {
        Logger.info("Connections", "setConfigResultCallback - res: " + res + " - itemTag: " + itemTag);
        // Non-zero results and any tag other than "MultipleItems" are ignored.
        if (res == 0)
        {
            if (itemTag.equals("MultipleItems"))
            {
                // From Splashscreen, a completed reload leads to Main; otherwise it finishes with
                // a result for the caller.
                if (fromSplashscreen)
                {
                    goToMainAfterReload = true;
                }
                else
                {
                    finishAfterReload = true;
                }
                reloadConfig();
            }
        }
    }

    /**
     * Called by the Application every time a GetConfigItem(s) has received a response from the server.
     *
     * @param res    Code received from the server (0 in case of success otherwise an error occurred).
     * @param config Object containing the Configuration Item(s) formatted in JSON.
     */
    public void onGetConfigResult(int res, JSONObject config)
    {
        Logger.info("Connections", "getConfigResultCallback");
        // The received config is not used. Clearing configLoading here means that if this arrives
        // before STARTED, onStatusChanged skips parsing.
        configLoading = false;
    }

    /**
     * @param connection Selected connection.
     * @param position   Selected position.
     * @brief Called by the Adapter.
     * @note Manages item selection and shows or hides the bottom sheet.
     */
    public void onConnectionItemClick(ConnectionProfile connection, int position)
    {
        Logger.info("Connections", "onConnectionItemClick");
        Logger.info("Connections", "connection.atpPort: " + connection.atpPort);
        // Toggles the clicked item, then clears every other one, so at most one entry stays
        // selected.
        adapter.setSelected(position, !connection.selected);
        adapter.clearSelectionExcept(position);
        // A different item always opens the sheet. A second click on the same item opens it if the
        // item is now selected, or hides it if not. For example, clicking row 2 twice opens and
        // then hides the sheet.
        if (position != selectedPosition)
        {
            expandBottomSheet();
        }
        else
        {
            if (connection.selected)
            {
                expandBottomSheet();
            }
            else
            {
                collapseBottomSheetIfShown();
            }
        }
        selectedPosition = position;
    }

    /**
     * Called when the Config is received from the Server or when an error occurred in the application.
     *
     * @param res Code received from the server (0 in case of success otherwise an error occurred).
     */
    public void onReloadConfigResult(int res)
    {
        // Only logs; reload completion is detected through session state in onStatusChanged
        // instead.
        Logger.info("Connections", "reloadConfigResultCallback");
    }

    public void goToMainActivity(int reason)
    {
        Logger.info("Connections", "goToMainActivity - actionNeededType: " + reason);
        // The navigating guard stops a second Main launch if the result and state callbacks both
        // arrive.
        if (!navigating)
        {
            navigating = true;
            // Cleared so onDestroy does not tear down the SDK that Main goes on to use.
            fromSplashscreen = false;
            Intent intent = new Intent(Connections.this, Main.class);
            startActivity(intent);
            if (previousActivity.equals(Splashscreen.class.getSimpleName()))
            {
                overridePendingTransition(0, 0);
            }
            else
            {
                overridePendingTransition(0, R.anim.slide_out_left);
            }
            // Finishing removes this screen from the back stack under Main.
            finish();
        }
    }

    public void onStatusChanged()
    {
        SessionState state = dmngAppSdk.getState();
        Logger.info("Connections", "onStatusChanged - state: " + state);
        // STARTED clears the disconnect dialog and runs any pending profile load.
        if (state == SessionState.STARTED)
        {
            if (disconnectingDialog != null)
            {
                disconnectingDialog.dismiss();
            }
            if (waitingForReload)
            {
                waitingForReload = false;
                // configLoading stays true from onCreate unless onGetConfigResult cleared it
                // first.
                if (configLoading)
                {
                    parseServerProfiles(getServerProfileJson());
                }
            }
        }
        else if (state == SessionState.IDLE)
        {
            if (waitingForReload)
            {
                if (reloadDialog != null)
                {
                    reloadDialog.dismiss();
                }
                waitingForReload = false;
            }
            AppUtils.showSnackbar(binding.e(), getString(R.string.unableToReloadConfig), Snackbar.LENGTH_SHORT);
        }
        // Completion is detected only on a CONFIGURING to STARTED transition. A repeated STARTED
        // without CONFIGURING in between does not finish or navigate.
        if (state == SessionState.STARTED && previousStatus == SessionState.CONFIGURING && (finishAfterReload || goToMainAfterReload))
        {
            if (reloadDialog != null)
            {
                reloadDialog.dismiss();
            }
            if (finishAfterReload)
            {
                // Returns RESULT_OK with actionNeededType 0 to the caller.
                finishWithResult(RESULT_OK, 0);
            }
            else if (goToMainAfterReload)
            {
                goToMainActivity(0);
                goToMainAfterReload = false;
            }
        }
        // Remembered so the next call can see the transition.
        previousStatus = state;
    }

    public void reloadConfig()
    {
        Logger.info("Connections", "reloadConfig");
        SessionState state = dmngAppSdk.getState();
        // A second request while already CONFIGURING is refused instead of stacking dialogs and
        // reloads.
        if (state != SessionState.CONFIGURING)
        {
            waitingForReload = true;
            Logger.info("Connections", "reloadConfig - previousActivity: " + previousActivity);
            String dialogTitle = previousActivity.equals(AddConnection.class.getSimpleName()) ? getResources().getString(R.string.reloadingConfig) : getResources().getString(R.string.loadingConfig);
            reloadDialog = new m(this)
                    .b(dialogTitle)
                    .a(true, 0)
                    .a(false)
                    .c();
            // Success is reported through the session state, not the return value; on a non-zero
            // return the dialog is dismissed and a snackbar is shown.
            int ret = dmngAppSdk.reloadConfig();
            if (ret != 0)
            {
                Logger.warning("Connections", "Unable to reloadConfig ret: " + ret);
                if (reloadDialog != null)
                {
                    reloadDialog.dismiss();
                }
                AppUtils.showSnackbar(binding.e(), getString(R.string.unableToReloadConfig), Snackbar.LENGTH_SHORT);
            }
            fromMain = false;
        }
        else
        {
            Logger.warning("Connections", "Configuration is already reloading");
        }
    }

    private void parseServerProfiles(JSONObject serverProfiles)
    {
        Logger.info("Connections", "parseServerProfiles");
        // Each key of "serverProfile" is one profile, except the "default" key, which is skipped.
        Iterator<String> iter = serverProfiles.keys();
        while (iter.hasNext())
        {
            String key = iter.next();
            if (!key.equals("default"))
            {
                try
                {
                    ConnectionGson connectionGson;
                    // getString gives the nested object's JSON text, which Gson maps to
                    // ConnectionGson. A JSONException skips only that key.
                    connectionGson = gson.fromJson(serverProfiles.getString(key), ConnectionGson.class);
                    ConnectionProfile connection = new ConnectionProfile();
                    connection.updateFrom(connectionGson);
                    adapter.addItem(connection);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        binding.connectionsRecyclerView.a(adapter.a() - 1);
        // Refreshes the bound count after all profiles have been added.
        binding.setCount(adapter.a());
    }

    private boolean validateConnection(ConnectionProfile connection)
    {
        Logger.info("Connections", "checkForDataValidation");
        boolean isNameValidated = false, isDeviceIdentifierValidated = false, isServerTypeValidated = false, isIpAddressValidated = false,
                isUsernameValidated = false, isPasswordValidated = false, isAtpPortValidated = false, isAesKeyValidated = false, allValidated = false;
        // Every flag starts false and is only set inside its null check, so any null field fails
        // validation.
        if (connection.name != null)
        {
            // Name rule: trimmed length 1 to 30, then AppUtils.isSafeText on the untrimmed text.
            // For example, a 31-character name fails before the text check.
            if (connection.name.trim().length() == 0)
            {
                isNameValidated = false;
            }
            else if (connection.name.trim().length() > 30)
            {
                isNameValidated = false;
            }
            else
            {
                //  Check for invalid characters and spaces
                boolean nameStartContainSpace = AppUtils.isSafeText(connection.name);
                isNameValidated = nameStartContainSpace;
            }
        }
        if (connection.deviceIdentifier != null)
        {
            // Device identifier rule: trimmed length 1 to 23, then AppUtils.isValidAddress.
            if (connection.deviceIdentifier.trim().length() == 0)
            {
                isDeviceIdentifierValidated = false;
            }
            else if (connection.deviceIdentifier.trim().length() > 23)
            {
                isDeviceIdentifierValidated = false;
            }
            else
            {
                //  Check for invalid characters and spaces
                boolean containsSpaceOrSpecialCharacters = AppUtils.isValidAddress(connection.deviceIdentifier);
                Logger.info("Connections", "deviceIdentifier - containsSpaceOrSpecialCharacters: " + containsSpaceOrSpecialCharacters);
                isDeviceIdentifierValidated = containsSpaceOrSpecialCharacters;
            }
        }
        if (connection.serverType != null)
        {
            isServerTypeValidated = connection.serverType == ServerType.STREAMHUB || connection.serverType == ServerType.MANAGER;
        }
        // The IP address only needs to be non-blank and pass AppUtils.isValidHostname, so
        // hostnames are accepted too.
        if (connection.ipAddress != null)
        {
            if (connection.ipAddress.trim().length() == 0)
            {
                isIpAddressValidated = false;
            }
            else
            {
                //  Check if it's a valid IP address
                boolean isIpAddressValid = AppUtils.isValidHostname(connection.ipAddress);
                Logger.info("Connections", "ipAddress - isIpAddressValid: " + isIpAddressValid);
                isIpAddressValidated = isIpAddressValid;
            }
        }
        if (connection.username != null)
        {
            // Username rule: trimmed length 6 to 20, then AppUtils.isAlphanumericUnderscore. For
            // example, "abc" fails on length.
            if (connection.username.trim().length() == 0)
            {
                isUsernameValidated = false;
            }
            else if (connection.username.trim().length() < 6 || connection.username.trim().length() > 20)
            {
                isUsernameValidated = false;
            }
            else
            {
                //  Check for spaces
                boolean containsOnlyAlphanumericCharactersAndUnderscore = AppUtils.isAlphanumericUnderscore(connection.username);
                Logger.info("Connections", "username - containsOnlyAlphanumericCharactersAndUnderscore: " + containsOnlyAlphanumericCharactersAndUnderscore);
                isUsernameValidated = containsOnlyAlphanumericCharactersAndUnderscore;
            }
        }
        if (connection.password != null)
        {
            // The password has no length bounds, only the non-blank and isAlphanumericUnderscore
            // checks.
            if (connection.password.trim().length() == 0)
            {
                isPasswordValidated = false;
            }
            else
            {
                //  Check for spaces
                boolean passwordContainsSpace = AppUtils.isAlphanumericUnderscore(connection.password);
                Logger.info("Connections", "password - containsSpaceCharacters: " + passwordContainsSpace);
                isPasswordValidated = passwordContainsSpace;
            }
        }
        if (connection.atpPort != null)
        {
            // The ATP port is checked only for non-blankness and the absence of spaces; it is not
            // parsed as a number.
            if (connection.atpPort.trim().length() == 0)
            {
                isAtpPortValidated = false;
            }
            else
            {
                //  Check for invalid characters and spaces
                boolean containsSpaceCharacters = AppUtils.hasSpace(connection.atpPort);
                Logger.info("Connections", "atpPort - containsSpaceCharacters: " + containsSpaceCharacters);
                isAtpPortValidated = !containsSpaceCharacters;
            }
        }
        if (connection.aesKeyEnabled != null)
        {
            // With AES off, the key is not examined at all. A null aesKeyEnabled leaves the flag
            // false.
            if (!connection.aesKeyEnabled)
            {
                isAesKeyValidated = true;
            }
            else
            {
                if (connection.aesKey != null)
                {
                    // An enabled key needs a trimmed length of 6 to 32 and must pass
                    // AppUtils.isAlphanumeric. For example, a 40-character key fails.
                    if (connection.aesKey.trim().length() == 0)
                    {
                        isAesKeyValidated = false;
                    }
                    else if (connection.aesKey.trim().length() < 6)
                    {
                        isAesKeyValidated = false;
                    }
                    else if (connection.aesKey.trim().length() > 32)
                    {
                        isAesKeyValidated = false;
                    }
                    else
                    {
                        //  Check for spaces
                        boolean containsOnlyAlphanumericCharacters = AppUtils.isAlphanumeric(connection.aesKey);
                        Logger.info("Connections", "aesKey - containsOnlyAlphanumericCharacters: " + containsOnlyAlphanumericCharacters);
                        isAesKeyValidated = containsOnlyAlphanumericCharacters;
                    }
                }
            }
        }
        Logger.info("Connections", "isNameValidated: " + isNameValidated);
        Logger.info("Connections", "isDeviceIdentifierValidated: " + isDeviceIdentifierValidated);
        Logger.info("Connections", "isServerTypeValidated: " + isServerTypeValidated);
        Logger.info("Connections", "isIpAddressValidated: " + isIpAddressValidated);
        Logger.info("Connections", "isUsernameValidated: " + isUsernameValidated);
        Logger.info("Connections", "isPasswordValidated: " + isPasswordValidated);
        Logger.info("Connections", "isAtpPortValidated: " + isAtpPortValidated);
        Logger.info("Connections", "isAesKeyValidated: " + isAesKeyValidated);
        // The result is true only when all eight checks pass.
        if (isNameValidated && isDeviceIdentifierValidated && isServerTypeValidated && isIpAddressValidated && isUsernameValidated &&
                isPasswordValidated && isAtpPortValidated && isAesKeyValidated)
        {
            Logger.info("Connections", "All fields are valid");
            allValidated = true;
        }
        return allValidated;
    }

    private JSONObject getServerProfileJson()
    {
        // Reads the stored application config through AppUtils and returns only its
        // "serverProfile" object.
        JSONObject applicationConfigJSONObject = AppUtils.readAppliConfig(this);
        Logger.info("Connections", "appliConfJSONObject: " + applicationConfigJSONObject);
        JSONObject serverProfileJSONObject = applicationConfigJSONObject.optJSONObject("serverProfile");
        Logger.info("Connections", "serverProfileJSONObject: " + serverProfileJSONObject);
        return serverProfileJSONObject;
    }

    /**
     * Finish this activity
     */
    private void finishActivity()
    {
        // Does nothing while a navigation is already in progress.
        if (!navigating)
        {
            Logger.info("Connections", "finishActivity - finish()");
            finish();
            overridePendingTransition(0, R.anim.slide_out_left);
        }
    }

    /**
     * Setup the Bottom Sheet
     */
    private void setupBottomSheet()
    {
        bottomSheetBehavior = (ActionsBottomSheetBehavior) BottomSheetBehavior.a(binding.actionsBottomLinearLayout);
        bottomSheetBehavior.a(new ConnectionsSheetCallback(this));
        // Starts hidden so no actions show before a selection.
        hideBottomSheet();
    }

    /**
     * Expand the Bottom Sheet
     */
    final void expandBottomSheet()
    {
        int state = bottomSheetBehavior.a();
        // Acts only from hidden or settling; a sheet that is already expanded or collapsed is left
        // alone.
        if (state == BottomSheetBehavior.STATE_HIDDEN || state == BottomSheetBehavior.STATE_SETTLING)
        {
            // The view is made visible before the state change.
            binding.actionsBottomLinearLayout.setVisibility(View.VISIBLE);
            bottomSheetBehavior.b(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Collapse the Bottom Sheet
     */
    private void collapseBottomSheetIfShown()
    {
        int state = bottomSheetBehavior.a();
        // Moves the sheet to hidden, not collapsed, when it is expanded or settling.
        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_SETTLING)
        {
            hideBottomSheet();
        }
    }

    /**
     * Hide the Bottom Sheet
     */
    private void hideBottomSheet()
    {
        bottomSheetBehavior.b(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void goToAddConnectionActivity()
    {
        Logger.info("Connections", "goToAddConnectionActivity");
        // Also refuses while the activity is finishing.
        if (!navigating && !isFinishing())
        {
            navigating = true;
            Intent intent = new Intent(Connections.this, AddConnection.class);
            Bundle bundle = new Bundle();
            //  Connection activity type
            //  0 - ADD
            //  1 - EDIT
            bundle.putInt("connectionActivityType", 0);
            intent.putExtras(bundle);
            startActivityForResult(intent, RESULT_ADD_CONNECTION_REQUEST_CODE);
            overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    /**
     * Start Edit Connection Activity passing the bundle
     */
    final void goToEditConnectionActivity()
    {
        Logger.info("Connections", "goToEditConnectionActivity");
        if (!navigating && !isFinishing())
        {
            navigating = true;
            // Requires a valid selectedPosition; the initial -1 would make this get throw
            // IndexOutOfBoundsException.
            ConnectionProfile connection = connections.get(selectedPosition);
            Intent intent = new Intent(Connections.this, AddConnection.class);
            Bundle bundle = new Bundle();
            //  Connection activity type
            //  0 - ADD
            //  1 - EDIT
            bundle.putInt("connectionActivityType", 1);
            //  Connection profile
            bundle.putString("id", connection.id);
            bundle.putString("name", connection.name);
            // Encoded to match the decoding in onActivityResult: MANAGER becomes 1, anything else
            // 0.
            bundle.putInt("serverType", connection.serverType == ServerType.MANAGER ? 1 : 0);
            bundle.putString("ipAddress", connection.ipAddress);
            bundle.putString("channelProfileId", connection.channelProfileId);
            bundle.putString("atpPort", connection.atpPort);
            bundle.putBoolean("aesKeyEnabled", connection.aesKeyEnabled);
            bundle.putString("aesKey", connection.aesKey);
            bundle.putString("username", connection.username);
            bundle.putString("password", connection.password);
            bundle.putString("deviceIdentifier", connection.deviceIdentifier);
            bundle.putString("lastConnectionTimestamp", connection.lastConnectionTimestamp);
            intent.putExtras(bundle);
            startActivityForResult(intent, RESULT_EDIT_CONNECTION_REQUEST_CODE);
            overridePendingTransition(R.anim.slide_in_bottom, 0);
            // The row is deselected and the sheet hidden, but selectedPosition is kept so the edit
            // or delete result can target it.
            adapter.setSelected(selectedPosition, false);
            hideBottomSheet();
        }
    }

    private void finishWithResult(int result_code, int connectionActionType)
    {
        if (!navigating)
        {
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            // Tells the caller which screen returned and what action it needs. Only 0 is passed
            // from this class.
            bundle.putString("previousActivity", Connections.class.getSimpleName());
            bundle.putInt("actionNeededType", connectionActionType);
            returnIntent.putExtras(bundle);
            setResult(result_code, returnIntent);
            finishActivity();
        }
    }
}
