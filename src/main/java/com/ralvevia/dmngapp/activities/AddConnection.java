/*
 * Shows a form for creating or editing one server connection profile, validates it, and writes it
 * through the DMNGAppSdk singleton, returning the outcome to the caller as intent extras. onCreate
 * reads the mode from the launching intent and, in edit mode, the profile fields as well. It keeps
 * a snapshot copy of that profile and binds the working profile to the layout. Saving validates
 * every field, then sets flags that onStatusChanged consumes once the SDK session reports STARTED:
 * a serverProfile fetch armed in onResume runs first, then the add or update request. SDK result
 * callbacks end the activity through finishWithResult, which packs the profile back into a result
 * bundle.
 */
package com.ralvevia.dmngapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.data.ApplicationController;
import com.ralvevia.dmngapp.databinding.ActivityAddConnectionBinding;
import com.ralvevia.dmngapp.listeners.ConnectionFormBinder;
import com.ralvevia.dmngapp.listeners.ConnectionFormListener;
import com.ralvevia.dmngapp.models.ConnectionProfile;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngapp.utils.ServerType;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ConnectionFormListener; a ConnectionFormBinder built around this instance is set as
 * the layout presenter in onCreate.
 */
public class AddConnection extends android.support.v7.a.u implements ConnectionFormListener {
    ActivityAddConnectionBinding binding;
    DMNGAppSdk sdkApi;
    /**
     * Form mode: 0 adds a new profile and 1 edits the one passed in the extras. It stays 0 when
     * the intent has no extras. finishWithResult also reports 2 for a removal and 3 for a cancel.
     */
    private int actionType;
    private ApplicationController applicationCallbacks = null;
    /**
     * Working profile bound to the layout. It stays null until onCreate fills it from the extras
     * (edit) or creates an empty one (add).
     */
    ConnectionProfile connection = null;
    /**
     * Snapshot of the profile as received in edit mode. updateServerConfig compares against it to
     * decide whether to reset the last connection timestamp.
     */
    private ConnectionProfile originalConnection = null;
    /**
     * AES key as received, blank when the extras had AES disabled. A key equal to this counts as
     * unchanged: validation skips its format checks and updates do not resend it.
     */
    private String originalAesKey = "";
    /**
     * Set while onStatusChanged should act on the next STARTED state. It is cleared only when a
     * STARTED status arrives with neither of the other two flags set.
     */
    private boolean awaitingStatus = false;
    /**
     * Armed in onResume when the session is not yet STARTED, so the first STARTED status requests
     * the serverProfile config item before anything else.
     */
    private boolean needsConfigFetch = false;
    /**
     * Set by a save click that passes validation; onStatusChanged consumes it by issuing the add
     * or update call.
     */
    private boolean savePending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("AddConnection", "onCreate");

        super.onCreate(savedInstanceState);

        binding = android.a.f.a(this, R.layout.activity_add_connection);
        binding.setPresenter(new ConnectionFormBinder(this));

        Bundle data = getIntent().getExtras();
        if (data != null) {
            actionType = data.getInt("connectionActivityType");

            // Edit mode rebuilds the profile from the same extra keys that finishWithResult
            // writes.
            if (actionType == 1) {
                String id = data.getString("id");
                String name = data.getString("name");
                // Server type travels as an int. 1 is MANAGER, and anything else becomes
                // STREAMHUB, including the 0 that Bundle.getInt returns for a missing key.
                // finishWithResult uses the same encoding.
                ServerType serverType = Integer.valueOf(data.getInt("serverType")).equals(1) ? ServerType.MANAGER : ServerType.STREAMHUB;
                String ipAddress = data.getString("ipAddress");
                String channelProfileId = data.getString("channelProfileId");
                String atpPort = data.getString("atpPort");
                Boolean aesKeyEnabled = data.getBoolean("aesKeyEnabled");
                String aesKey = data.getString("aesKey");
                String username = data.getString("username");
                String password = data.getString("password");
                String deviceIdentifier = data.getString("deviceIdentifier");
                String lastConnectionTimestamp = data.getString("lastConnectionTimestamp");

                // With AES disabled, any key in the extras is dropped, so originalAesKey and the
                // form both start blank.
                if (!aesKeyEnabled) aesKey = "";
                originalAesKey = aesKey;

                // A missing or empty port falls back to the per-type default, 7900 for STREAMHUB
                // and 9000 for MANAGER, the same values onTypeSelected applies.
                if (atpPort == null || atpPort.equals("")) {
                    atpPort = serverType == ServerType.STREAMHUB ? "7900" : "9000";
                }

                connection = new ConnectionProfile(id, name, serverType, ipAddress, channelProfileId, atpPort, aesKeyEnabled, aesKey, username, password, deviceIdentifier, lastConnectionTimestamp);

                // Keeps an independent copy before the form starts mutating connection, so later
                // edits can be detected with isSameAs.
                originalConnection = new ConnectionProfile();
                originalConnection.copyFrom(connection);
            }
        }

        binding.setMode(actionType);

        // The clear icon appears only when editing a profile that is neither the SDK's current
        // server profile nor the one with id default. The actionType test must stay first, because
        // in add mode connection is still null here.
        if (actionType == 1 && connection.id != null && !connection.id.equals(SdkInfo.getServerProfileID()) && !connection.id.equals("default")) {
            binding.setShowClearIcon(true);
        } else {
            binding.setShowClearIcon(false);
        }

        // Add mode gets its fresh empty profile only after the clear-icon check, so that check
        // never sees it.
        if (actionType == 0) {
            connection = new ConnectionProfile();
        }

        binding.setConnection(connection);

        sdkApi = DMNGAppSdk.getInstance();

        // The controller is registered with the SDK as a listener in onResume and unregistered in
        // onPause, not here.
        applicationCallbacks = new ApplicationController();
        applicationCallbacks.registerActivity(this);

        // Use the toolbar as the action bar
        a(binding.toolbar);

        f().a(true);
        f().e(true);
    }

    /**
     * The port is reset to the chosen type's default only when the type actually changes or the
     * port is empty, so a custom port survives re-selecting the same type. Example: editing a
     * STREAMHUB profile on port 8000, choosing STREAMHUB keeps 8000 and choosing MANAGER sets
     * 9000. The binding is set again so the form shows the new port.
     */
    @Override
    public void onTypeSelected(View view, ServerType serverType) {
        Logger.debug("AddConnection", "onServerTypeItemSelectedListener - serverType: " + serverType);
        if (serverType == ServerType.STREAMHUB) {
            if (connection.serverType != serverType || connection.atpPort.equals("")) {
                connection.atpPort = "7900";
                binding.setConnection(connection);
            }
        } else if (serverType == ServerType.MANAGER) {
            if (connection.serverType != serverType || connection.atpPort.equals("")) {
                connection.atpPort = "9000";
                binding.setConnection(connection);
            }
        }

        // Assigned last because the checks above compare against the previous type.
        connection.serverType = serverType;
    }

    /**
     * Pauses the SDK and drops this activity's listener while it is not in front; failures are
     * only logged.
     */
    @Override
    protected void onPause() {
        super.onPause();

        Logger.info("AddConnection", "onPause");

        if (sdkApi.pause() != 0) Logger.error("AddConnection", "Unable to onPause");
        if (sdkApi.unregisterApplicationListener(applicationCallbacks) != 0)
            Logger.error("AddConnection", "Unable to Unregister Application Interface");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger.info("AddConnection", "onResume");

        if (sdkApi.resume() != 0) Logger.error("AddConnection", "Unable to onResume");
        if (sdkApi.registerApplicationListener(applicationCallbacks) != 0)
            Logger.error("AddConnection", "Unable to Register Application Interface");

        // If the session is not STARTED on resume, both flags are armed so onStatusChanged fetches
        // the serverProfile config item once the session starts. When it is already STARTED, no
        // fetch is scheduled.
        if (sdkApi.getState() != SessionState.STARTED) {
            needsConfigFetch = true;
            awaitingStatus = true;
        }
    }

    //----------------------------------------------------------------------------------------------

    private void finishWithResult(int resultCode, int actionType) {
        // Packs the result as extras. previousActivity names this class, and connectionActionType
        // carries the action code (0 add, 1 edit, 2 removal, 3 cancel). Except for removals, the
        // full profile follows under the keys onCreate reads. The code used is the parameter, not
        // the actionType field.
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("previousActivity", AddConnection.class.getSimpleName());
        bundle.putInt("connectionActionType", actionType);

        // A removed connection returns no connection data
        if (actionType != 2) {
            bundle.putString("id", connection.id);
            bundle.putString("name", connection.name);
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
        }

        data.putExtras(bundle);

        // The result is set before finishing so the caller receives it.
        setResult(resultCode, data);
        closeActivity();
    }

    private void closeActivity() {
        finish();

        // Called after finish so it applies to this activity's exit: there is no enter animation,
        // and this screen slides out toward the bottom.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    private void showDeleteConfirmation() {
        // Passes the confirmation message, the delete and cancel labels, the accent colour
        // resolved against the application context, and a DeleteConnectionListener bound to this
        // activity.
        new com.afollestad.materialdialogs.m(this)
                .b(getString(R.string.deleteConnectionConfirmationDialogMessage))
                .d(R.string.delete)
                .i(R.string.cancel)
                .e(android.support.v4.b.a_2.c(getApplicationContext(), R.color.accent))
                .g(android.support.v4.b.a_2.c(getApplicationContext(), R.color.accent))
                .a(android.support.v4.b.a_2.c(getApplicationContext(), R.color.accent))
                .a(new DeleteConnectionListener(this)).c();
    }

    /**
     * Checks every field without stopping at the first failure, so each invalid field shows its
     * error at once and each valid one has its error cleared. Returns true only when all eight
     * flags are set. Server type, a null AES flag and a null AES key fail without any message.
     */
    private boolean validateInputs() {
        boolean isValid = false;
        boolean isNameValidated = false;
        boolean isDeviceIdentifierValidated = false;
        boolean isServerTypeValidated = false;
        boolean isIpAddressValidated = false;
        boolean isUsernameValidated = false;
        boolean isPasswordValidated = false;
        boolean isAtpPortValidated = false;
        boolean isAesKeyValidated = false;

        Logger.debug("AddConnection", "checkForDataValidation");

        // In add mode a new random UUID becomes the id on every validation attempt, even a failing
        // one, so only the id from the last call is saved.
        if (actionType == 0) {
            connection.id = UUID.randomUUID().toString().replaceAll(" ", "-");
            Logger.debug("AddConnection", "connection.id: " + connection.id);
        }

        // Name is required and may have at most 30 characters after trimming; it must also pass
        // AppUtils.isSafeText. Example: "  Studio A  " trims to 8 characters and is length-checked
        // as such.
        if (connection.name == null || connection.name.trim().length() == 0) {
            binding.nameInputLayout.setError(getString(R.string.required));
        } else {
            if (connection.name.trim().length() > 30) {
                binding.nameInputLayout.setError(getString(R.string.nameShouldContainXCharacters, 30));
            } else if (!AppUtils.isSafeText(connection.name)) {
                binding.nameInputLayout.setError(getString(R.string.canNotContainSpecialCharacters));
            } else {
                binding.nameInputLayout.setErrorEnabled(false);
                isNameValidated = true;
            }
        }

        // Device identifier is required, at most 23 trimmed characters, and accepted only when
        // AppUtils.isValidAddress returns true.
        if (connection.deviceIdentifier == null || connection.deviceIdentifier.trim().length() == 0) {
            binding.deviceIdentifierInputLayout.setError(getString(R.string.required));
        } else {
            if (connection.deviceIdentifier.trim().length() > 23) {
                binding.deviceIdentifierInputLayout.setError(getString(R.string.deviceIdentifierShouldContainXCharacters, 23));
            } else {
                boolean containsSpaceOrSpecialCharacters = AppUtils.isValidAddress(connection.deviceIdentifier);
                Logger.debug("AddConnection", "deviceIdentifier - containsSpaceOrSpecialCharacters: " + containsSpaceOrSpecialCharacters);
                if (!containsSpaceOrSpecialCharacters) {
                    binding.deviceIdentifierInputLayout.setError(getString(R.string.canNotContainSpaceOrSpecialCharacters));
                } else {
                    binding.deviceIdentifierInputLayout.setErrorEnabled(false);
                    isDeviceIdentifierValidated = true;
                }
            }
        }

        // No error text is shown for the server type; it only feeds the final result.
        if (connection.serverType == null || !(connection.serverType == ServerType.STREAMHUB || connection.serverType == ServerType.MANAGER))
            isServerTypeValidated = false;
        else isServerTypeValidated = true;

        // The host field accepts whatever AppUtils.isValidHostname accepts.
        if (connection.ipAddress == null || connection.ipAddress.trim().length() == 0) {
            binding.ipAddressInputLayout.setError(getString(R.string.required));
        } else {
            boolean isIpAddressValid = AppUtils.isValidHostname(connection.ipAddress);
            Logger.debug("AddConnection", "ipAddress - isIpAddressValid: " + isIpAddressValid);
            if (isIpAddressValid) {
                binding.ipAddressInputLayout.setErrorEnabled(false);
                isIpAddressValidated = true;
            } else {
                binding.ipAddressInputLayout.setError(getString(R.string.invalidIpAddress));
            }
        }

        if (connection.username == null || connection.username.trim().length() == 0) {
            binding.usernameInputLayout.setError(getString(R.string.required));
        } else {
            // Username length is checked on the trimmed value and must be 6 to 20 inclusive: 5
            // characters fail and 20 pass.
            if (connection.username.trim().length() < 6 || connection.username.trim().length() > 20) {
                binding.usernameInputLayout.setError(getString(R.string.usernameShouldContainXCharacters));
            } else {
                boolean containsOnlyAlphanumericCharactersAndUnderscore = AppUtils.isAlphanumericUnderscore(connection.username);
                Logger.debug("AddConnection", "username - containsOnlyAlphanumericCharactersAndUnderscore: " + containsOnlyAlphanumericCharactersAndUnderscore);
                if (!containsOnlyAlphanumericCharactersAndUnderscore) {
                    binding.usernameInputLayout.setError(getString(R.string.restrictedToAlphanumericCharactersAndUnderscores));
                } else {
                    binding.usernameInputLayout.setErrorEnabled(false);
                    isUsernameValidated = true;
                }
            }
        }

        // The password has no length limit here, only the non-blank check and the character check.
        if (connection.password == null || connection.password.trim().length() == 0) {
            binding.passwordInputLayout.setError(getString(R.string.required));
        } else {
            boolean containsOnlyAlphanumericCharactersAndUnderscore = AppUtils.isAlphanumericUnderscore(connection.password);
            Logger.debug("AddConnection", "password - containsOnlyAlphanumericCharactersAndUnderscore: " + containsOnlyAlphanumericCharactersAndUnderscore);
            if (!containsOnlyAlphanumericCharactersAndUnderscore) {
                binding.passwordInputLayout.setError(getString(R.string.restrictedToAlphanumericCharactersAndUnderscores));
            } else {
                binding.passwordInputLayout.setErrorEnabled(false);
                isPasswordValidated = true;
            }
        }

        if (connection.atpPort == null || connection.atpPort.trim().length() == 0) {
            binding.atpPortLayout.setError(getString(R.string.required));
        } else {
            boolean containsSpaceCharacters = AppUtils.hasSpace(connection.atpPort);
            Logger.debug("AddConnection", "atpPort - containsSpaceCharacters: " + containsSpaceCharacters);
            if (containsSpaceCharacters) {
                binding.atpPortLayout.setError(getString(R.string.canNotContainSpaceCharacters));
            } else {
                // The value stays -1 when parsing fails, so a non-numeric port such as 12a4 lands
                // in the range error below rather than getting its own message. Values above
                // 65535, such as 70000, fail the same way.
                int port = -1;
                try {
                    port = Integer.parseInt(connection.atpPort);
                } catch (NumberFormatException e) {
                    e.getStackTrace();
                    Logger.error("AddConnection", "atpPort is not a number: " + connection.atpPort);
                }
                if (port < 0 || port > 65535) {
                    binding.atpPortLayout.setError(getString(R.string.portShouldBeFrom0To65535));
                } else {
                    binding.atpPortLayout.setErrorEnabled(false);
                    isAtpPortValidated = true;
                }
            }
        }

        // aesKeyEnabled is a Boolean object, so null is possible and counts as invalid.
        if (connection.aesKeyEnabled == null) {
            isAesKeyValidated = false;
        } else if (!connection.aesKeyEnabled) {
            isAesKeyValidated = true;
        } else {
            if (connection.aesKey == null) {
                isAesKeyValidated = false;
            } else if (connection.aesKey.trim().length() == 0) {
                binding.aesKeyLayout.setError(getString(R.string.required));
            } else {
                // An unchanged key, such as the stored key on an edit, is accepted without length
                // or character checks. In add mode originalAesKey keeps its initial empty value
                // and blank keys were rejected above, so every entered key gets the full checks.
                boolean aesKeyHasBeenModified = !connection.aesKey.equals(originalAesKey);
                if (!aesKeyHasBeenModified) {
                    binding.aesKeyLayout.setErrorEnabled(false);
                    isAesKeyValidated = true;
                } else {
                    // A changed key must have 6 to 32 trimmed characters and be purely
                    // alphanumeric.
                    if (connection.aesKey.trim().length() < 6 || connection.aesKey.trim().length() > 32) {
                        binding.aesKeyLayout.setError(getString(R.string.aesKeyShouldContainXCharacters));
                    } else {
                        boolean containsOnlyAlphanumericCharacters = AppUtils.isAlphanumeric(connection.aesKey);
                        Logger.debug("AddConnection", "aesKey - containsOnlyAlphanumericCharacters: " + containsOnlyAlphanumericCharacters);
                        if (!containsOnlyAlphanumericCharacters) {
                            binding.aesKeyLayout.setError(getString(R.string.restrictedToAlphanumericCharacters));
                        } else {
                            binding.aesKeyLayout.setErrorEnabled(false);
                            isAesKeyValidated = true;
                        }
                    }
                }
            }
        }

        Logger.debug("AddConnection", "isNameValidated: " + isNameValidated);
        Logger.debug("AddConnection", "isDeviceIdentifierValidated: " + isDeviceIdentifierValidated);
        Logger.debug("AddConnection", "isServerTypeValidated: " + isServerTypeValidated);
        Logger.debug("AddConnection", "isIpAddressValidated: " + isIpAddressValidated);
        Logger.debug("AddConnection", "isUsernameValidated: " + isUsernameValidated);
        Logger.debug("AddConnection", "isPasswordValidated: " + isPasswordValidated);
        Logger.debug("AddConnection", "isAtpPortValidated: " + isAtpPortValidated);
        Logger.debug("AddConnection", "isAesKeyValidated: " + isAesKeyValidated);

        if (isNameValidated && isDeviceIdentifierValidated && isServerTypeValidated && isIpAddressValidated && isUsernameValidated && isPasswordValidated && isAtpPortValidated && isAesKeyValidated) {
            Logger.debug("AddConnection", "All fields are valid");
            isValid = true;
        } else {
            Logger.debug("AddConnection", "Some fields are invalid");
            // Scrolls to the top only when the port and AES checks both passed, so the failing
            // field is among the others.
            if (isAtpPortValidated && isAesKeyValidated) {
                binding.scrollView.smoothScrollTo(0, 0);
            }
        }

        return isValid;
    }

    /**
     * Builds a flat JSON object keyed by field name and hands it to addConfigServer under the
     * profile id. Validation runs first, so parsing atpPort into an Integer succeeds. The key
     * channelProfileID differs in case from the channelProfileId extra.
     */
    private void addServerConfig() {
        Logger.debug("AddConnection", "addConfigServer");

        JSONObject configItemJson = new JSONObject();
        try {
            configItemJson.put("id", connection.id);
            configItemJson.put("name", connection.name);
            configItemJson.put("serverType", connection.serverType == ServerType.MANAGER ? 1 : 0);
            configItemJson.put("ipAddress", connection.ipAddress);
            configItemJson.put("channelProfileID", connection.channelProfileId);
            configItemJson.put("atpPort", Integer.valueOf(connection.atpPort));
            configItemJson.put("username", connection.username);
            configItemJson.put("password", connection.password);
            configItemJson.put("aesKeyEnabled", connection.aesKeyEnabled);
            configItemJson.put("aesKey", connection.aesKey);
            configItemJson.put("deviceIdentifier", connection.deviceIdentifier);
            configItemJson.put("lastConnectionTimestamp", connection.lastConnectionTimestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A non-zero return shows a snackbar at once. This method never finishes the activity;
        // onAddConfigServerResult does when given 0.
        if (sdkApi.addConfigServer(connection.id, configItemJson) != 0) {
            AppUtils.showSnackbar(binding.e(), getString(R.string.unableToAddConnection), -1);
        }
    }

    /**
     * Sends the edited profile as dotted config paths in one setConfigItems call;
     * onSetConfigResult expects the tag MultipleItems in reply.
     */
    private void updateServerConfig() {
        Logger.debug("AddConnection", "updateConfigServer");

        // Any change from the snapshot resets the last connection timestamp to "0"; an unchanged
        // save keeps it.
        if (!connection.isSameAs(originalConnection)) {
            connection.lastConnectionTimestamp = "0";
        }

        // Create config items json
        String path = "serverProfile." + connection.id + ".";
        // Keys are full paths under the profile: id abc gives serverProfile.abc.name, for example.
        JSONObject configJson = new JSONObject();
        try {
            configJson.put(path + "id", connection.id);
            configJson.put(path + "name", connection.name);
            configJson.put(path + "serverType", connection.serverType == ServerType.MANAGER ? 1 : 0);
            configJson.put(path + "ipAddress", connection.ipAddress);
            configJson.put(path + "channelProfileID", connection.channelProfileId);
            configJson.put(path + "atpPort", Integer.valueOf(connection.atpPort));
            configJson.put(path + "aesKeyEnabled", connection.aesKeyEnabled);
            // The AES key is written only when it differs from the key received, so an unchanged
            // key is not resent.
            if (!connection.aesKey.equals(originalAesKey))
                configJson.put(path + "aesKey", connection.aesKey);
            configJson.put(path + "username", connection.username);
            configJson.put(path + "password", connection.password);
            configJson.put(path + "deviceIdentifier", connection.deviceIdentifier);
            configJson.put(path + "lastConnectionTimestamp", connection.lastConnectionTimestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A non-zero return is only logged; no snackbar is shown for it here.
        if (sdkApi.setConfigItems(configJson) != 0) {
            Logger.error("AddConnection", "Unable to setConfingItem");
        }
    }

    //----------------------------------------------------------------------------------------------

    public void onAddConfigServerResult(int res) {
        // Only a 0 result finishes, with action 0 (add); anything else leaves the form open with a
        // snackbar.
        Logger.debug("AddConnection", "addConfigServerResultCallback - res: " + res);
        if (res == 0) {
            finishWithResult(RESULT_OK, 0);
        } else {
            AppUtils.showSnackbar(binding.e(), getString(R.string.unableToAddConnection), -1);
        }
    }

    public void onRemoveConfigServerResult(int res) {
        Logger.debug("AddConnection", "removeConfigServerResultCallback - res: " + res);
        // Only success finishes, with action 2 so no profile data is returned; a non-zero result
        // is ignored.
        if (res == 0) {
            finishWithResult(RESULT_OK, 2);
        }
    }

    public void onSetConfigResult(int res, String itemTag) {
        Logger.debug("AddConnection", "setConfigResultCallback - res: " + res + " - itemTag: " + itemTag);
        // Success needs both res 0 and the MultipleItems tag. A 0 result with any other tag still
        // shows the edit failure snackbar.
        if (res == 0 && itemTag.equals("MultipleItems")) {
            finishWithResult(RESULT_OK, 1);
        } else {
            AppUtils.showSnackbar(binding.e(), getString(R.string.unableToEditConnection), -1);
        }
    }

    /**
     * Works through pending tasks one per call once the session is STARTED: first the
     * serverProfile fetch, then the pending save. awaitingStatus stays set after each task and is
     * cleared only on a call with nothing left to do. Example: onResume found the session not
     * started, and a save click then arms savePending. The first STARTED call fetches, and the
     * save runs on a later call.
     */
    public void onStatusChanged() {
        SessionState state = sdkApi.getState();
        Logger.debug("AddConnection", "onStatusChanged - state: " + state);

        // Statuses are ignored while nothing is awaited or the session is not STARTED.
        if (!awaitingStatus || state != SessionState.STARTED) return;

        if (needsConfigFetch) {
            needsConfigFetch = false;

            // Returns right after the request, so a pending save waits for a later call.
            if (sdkApi.getConfigItem("serverProfile") != 0) {
                Logger.error("AddConnection", "Unable to getConfigItem(serverProfile)");
            }
            return;
        }

        if (savePending) {
            if (actionType == 0)
                addServerConfig();
            else if (actionType == 1)
                updateServerConfig();
            // Cleared after the call so the same save is not issued twice; awaitingStatus remains
            // set.
            savePending = false;
            return;
        }

        awaitingStatus = false;
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button cancels with action 3, and the item is still passed to the
        // superclass afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithResult(RESULT_CANCELED, 3);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back press cancels with action 3 instead of the default back handling, since super is not
     * called.
     */
    @Override
    public void onBackPressed() {
        finishWithResult(RESULT_CANCELED, 3);
    }

    /**
     * A tap on the toolbar title cancels the same way as back.
     */
    @Override
    public void onToolbarTitleClick(View view) {
        finishWithResult(RESULT_CANCELED, 3);
    }

    /**
     * Deletion only asks for confirmation here; nothing is removed until that dialog's listener
     * acts.
     */
    @Override
    public void onDeleteConnectionClick(View view) {
        Logger.debug("AddConnection", "onDeleteConnectionClick");

        showDeleteConfirmation();
    }

    @Override
    public void onCancelConnectionClick(View view) {
        Logger.debug("AddConnection", "onCancelConnectionClick");

        finishWithResult(RESULT_CANCELED, 3);
    }

    @Override
    public void onSaveConnectionClick(View view) {
        Logger.debug("AddConnection", "onSaveConnectionClick");

        AppUtils.closeKeyboard(this);

        // Nothing is armed when validation fails, so a later status change cannot save rejected
        // data.
        if (!validateInputs()) return;

        savePending = true;
        awaitingStatus = true;

        // Tries the save at once. If the session is already STARTED and no fetch is pending, the
        // add or update is sent in this call; otherwise it waits for a STARTED status.
        onStatusChanged();
    }
}
