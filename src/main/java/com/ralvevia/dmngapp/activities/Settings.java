/*
 * Settings screen that edits SDK configuration while the session is kept disconnected. Each
 * control callback writes one key through setConfigItem and only logs a nonzero result. Leaving by
 * back, home or a toolbar-title click sets exitRequested and calls reloadConfig. The screen then
 * closes only when onReloadConfigResult gets 0, or when onConnectionStatusChanged sees CONFIGURING
 * give way to STARTED while exitRequested is set. onResume registers the ApplicationController
 * listener with the SDK, and onPause unregisters it.
 */
package com.ralvevia.dmngapp.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.data.ApplicationController;
import com.ralvevia.dmngapp.databinding.ActivitySettingsBinding;
import com.ralvevia.dmngapp.listeners.SettingsBinder;
import com.ralvevia.dmngapp.listeners.SettingsListener;
import com.ralvevia.dmngapp.models.AppConfig;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.DeviceListItem;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

public class Settings extends android.support.v7.a.u implements SettingsListener {
    private DMNGAppSdk apiClient;
    /**
     * This controller is registered with the activity in onCreate, and with the SDK only between
     * onResume and onPause.
     */
    private ApplicationController appInterface = null;
    /**
     * reloadConfig sets this field, and it stays null until the first reload, so every dismiss
     * checks for null first.
     */
    private com.afollestad.materialdialogs.h progressDialog;
    private ActivitySettingsBinding binding;
    private AppConfig settingsModel;
    /**
     * Each exit path sets this flag, and only the CONFIGURING-to-STARTED branch of
     * onConnectionStatusChanged clears it. A failed reload leaves it set.
     */
    private boolean exitRequested;
    /**
     * This holds the state seen on the previous call. It is null until the first call, so that
     * call can never match the CONFIGURING-to-STARTED transition.
     */
    private SessionState lastState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = android.a.f.a(this, R.layout.activity_settings);

        apiClient = DMNGAppSdk.getInstance();

        appInterface = new ApplicationController();
        appInterface.registerActivity(this);

        a(binding.toolbar);
        f().b(false);
        f().a(true);
        f().e(true);

        settingsModel = new AppConfig(this);
        binding.setSettingsModel(settingsModel);

        binding.setPresenter(new SettingsBinder(this));

        // A session left CONNECTED, LIVE_READY or CONNECTING is dropped on entry, and a failure to
        // disconnect is only logged.
        if (apiClient.getState() == SessionState.CONNECTED ||
                apiClient.getState() == SessionState.LIVE_READY ||
                apiClient.getState() == SessionState.CONNECTING) {
            if (apiClient.disconnect() != 0) {
                Logger.c("Settings", "Unable to disconnect");
            }
        }
    }

    /**
     * Called when the connection state changes and on resume
     */
    public void onConnectionStatusChanged() {
        SessionState state = apiClient.getState();
        Logger.a("Settings", "onStatusChanged - state: " + state);

        // For example, a call seeing CONFIGURING followed by one seeing STARTED with exitRequested
        // true closes the screen, while STARTED after STARTED does not.
        if (state == SessionState.STARTED && lastState == SessionState.CONFIGURING) {
            if (exitRequested) {
                exitRequested = false;
                closeSettings();
            }
        }

        // The session stays disconnected while this screen is shown, including when a connection
        // completes after onCreate.
        if (state == SessionState.CONNECTED) {
            if (apiClient.disconnect() != 0) {
                Logger.c("Settings", "Unable to disconnect");
            }
        }

        // The state is recorded last, so the next call compares against this one.
        lastState = state;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button starts the same exit as back and the title click, and the super result
        // is still returned.
        if(item.getItemId() == android.R.id.home) {
            exitRequested = true;
            reloadConfig();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only through the reload outcome.
        exitRequested = true;
        reloadConfig();
    }

    private void closeSettings() {
        Logger.a("Settings", "finishActivity");

        // Any reload dialog is dismissed before finishing. In the transition call, 0 gives the
        // screen beneath no enter animation, and slide_out_left animates this one out.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        finish();
        overridePendingTransition(0, R.anim.slide_out_left);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.b("Settings", "onPause");

        // pause and resume bracket the listener registration, so SDK callbacks reach appInterface
        // only while this screen is resumed.
        if (apiClient.pause() != 0) {
            Logger.c("Settings", "Unable to onPause");
        }

        if (apiClient.unregisterApplicationListener(appInterface) != 0) {
            Logger.c("Settings", "Unable to Unregister Application Interface");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.b("Settings", "onResume");

        if (apiClient.resume() != 0) {
            Logger.c("Settings", "Unable to onResume");
        }

        if (apiClient.registerApplicationListener(appInterface) != 0) {
            Logger.c("Settings", "Unable to Register Application Interface");
        }

        // The state is checked directly on resume, because the listener was unregistered while
        // paused.
        onConnectionStatusChanged();

        // Closing the keyboard is deferred by 100 ms through DelayedConfigRefreshRunnable.
        new Handler().postDelayed(new DelayedConfigRefreshRunnable(this), 100);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.b("Settings", "onStop");
    }

    public void reloadConfig() {
        Logger.a("Settings", "reloadConfig");

        // While the SDK is CONFIGURING, a reload is already running: no second dialog or call is
        // made. An exitRequested set by the caller still closes the screen at the next
        // CONFIGURING-to-STARTED change.
        if (apiClient.getState() != SessionState.CONFIGURING) {
            progressDialog = new com.afollestad.materialdialogs.m(this)
                    .b(getString(R.string.reloadingConfig))
                    .a(true, 0).a(false).c();

            // A nonzero return means the request failed at once, so the dialog is dismissed and a
            // snackbar shown while exitRequested stays set. A zero return waits for
            // onReloadConfigResult.
            int ret = apiClient.reloadConfig();
            if (ret != 0) {
                Logger.c("Settings", "Unable to reloadConfig - ret: " + ret);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                AppUtils.showSnackbar(binding.e(), Settings.this.getString(R.string.unableToReloadConfig), -1);
            }
        } else {
            Logger.c("Settings", "Configuration is already reloading");
        }
    }

    @Override
    public void onToolbarTitleClick(View view) {
        exitRequested = true;
        reloadConfig();
    }

    @Override
    public void onSeekBarChanged(View view, int progress) {
        Logger.a("Settings", "onLatencyChanged - latency: " + progress);
        Integer latency = progress;
        Logger.a("Settings", "setConfigItem(latency): " + progress);
        // The seek bar value goes unchanged into liveProfile.default.delay, and the keyboard is
        // closed after every change.
        int ret = apiClient.setConfigItem("liveProfile.default.delay", latency);
        if (ret != 0) {
            Logger.c("Settings", "Unable to setConfigItem - ret: " + ret);
        }

        AppUtils.closeKeyboard((Context) this);
    }

    @Override
    public void onSeekBarTouched(View view, int progress) {
        Logger.a("Settings", "onVideoCappedBitrateChanged - videoCappedBitrate: " + progress);
        Integer videoCappedBitrate = progress;
        // This callback writes the touched seek bar's value to
        // liveProfile.default.videoBitrateControl, not to the delay key.
        int ret = apiClient.setConfigItem("liveProfile.default.videoBitrateControl", videoCappedBitrate);
        if (ret != 0) {
            Logger.c("Settings", "Unable to setConfigItem - ret: " + ret);
        }
    }

    @Override
    public void onSourceSelected(View view, String videoResolution) {
        Logger.a("Settings", "onVideoResolutionSelected - videoResolution: " + videoResolution);
        // The selected string is written as-is to storeProfile.default.videoResolution.
        int ret = apiClient.setConfigItem("storeProfile.default.videoResolution", videoResolution);
        if (ret != 0) {
            Logger.c("Settings", "Unable to setConfigItem - ret: " + ret);
        }
    }

    @Override
    public void onCodecSelected(View view, String videoEncodingMode) {
        Logger.a("Settings", "onVideoEncodingModeSelected - videoEncodingMode: " + videoEncodingMode);
        int ret = apiClient.setConfigItem("liveProfile.default.videoEncodingMode", videoEncodingMode);
        if (ret != 0) {
            Logger.c("Settings", "Unable to setConfigItem - ret: " + ret);
        }
    }

    @Override
    public void onIntervalSelected(View view, String videoFramerate) {
        Logger.a("Settings", "onVideoFramerateSelected - videoFramerate: " + videoFramerate);
        // The selected string is written to the video.standard key.
        int ret = apiClient.setConfigItem("video.standard", videoFramerate);
        if (ret != 0) {
            Logger.c("Settings", "Unable to setConfigItem - ret: " + ret);
        }
    }

    @Override
    public void onQualitySelected(View view, DeviceListItem bganMode) {
        Logger.a("Settings", "onBganModeItemSelectedListener - bganMode: " + bganMode);
    }

    @Override
    public void onBondingChanged(boolean isChecked) {
        Logger.a("Settings", "onBondingModeCheckedChange - isChecked: " + isChecked);
        Boolean bondingModeEnabled = isChecked;
        // The checkbox state is boxed to Boolean and written to bondingModeEnabled, then the
        // keyboard is closed.
        int ret = apiClient.setConfigItem("bondingModeEnabled", bondingModeEnabled);
        if (ret != 0) {
            Logger.c("Settings", "Unable to setConfigItem - ret: " + ret);
        }

        AppUtils.closeKeyboard((Context) this);
    }

    public void onReloadConfigResult(int ret) {
        Logger.a("Settings", "reloadConfigResultCallback");

        // A result of 0 closes the screen. Any other result dismisses the dialog and keeps the
        // screen open, with exitRequested still set.
        if (ret == 0) {
            closeSettings();
        } else {
            Logger.c("Settings", "Unable to reloadConfig");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }



}
