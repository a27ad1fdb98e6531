/*
 * Drives the camera settings overlay: it copies camera state from DMNGAppSdk into
 * FragmentSettingsBinding, turns clicks and toggles into SDK calls, and manages white balance,
 * exposure and ISO detail panels inflated into settingsDetailReveal. A click while that container
 * has a child closes the current panel and stores the request in pendingPanel;
 * ExposureHideRunnable and IsoHideRunnable remove the view, clear detailPanelVisible and
 * detailPanelOpening, and call openPendingPanel. Those flags, the bindings and orientationFactor
 * are package-visible for such helpers. Between startUpdates and stopUpdates a Timer runs
 * PollValueTask every 100 ms. Binding names often differ from their use: micToggle follows the
 * flash mode.
 */
package com.ralvevia.dmngapp.fragments;

import android.a.f;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.w;
import android.support.v4.b.a_2;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.adapters.IsoAdapter;
import com.ralvevia.dmngapp.databinding.FragmentSettingsBinding;
import com.ralvevia.dmngapp.databinding.SettingDetailExposureBinding;
import com.ralvevia.dmngapp.databinding.SettingDetailIsoBinding;
import com.ralvevia.dmngapp.databinding.SettingDetailWhiteBalanceBinding;
import com.ralvevia.dmngapp.listeners.RecordingControlBinder;
import com.ralvevia.dmngapp.listeners.RecordingControlListener;
import com.ralvevia.dmngapp.listeners.SelectionBinder;
import com.ralvevia.dmngapp.listeners.SelectionListener;
import com.ralvevia.dmngapp.listeners.ToggleBinder;
import com.ralvevia.dmngapp.listeners.ToggleListener;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngapp.utils.SettingsMode;
import com.ralvevia.dmngapp.utils.SettingsPanel;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.FeatureState;
import com.ralvevia.dmngappsdklibrary.api.Orientation;
import com.ralvevia.dmngappsdklibrary.api.OutputType;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.ralvevia.dmngappsdklibrary.api.WhiteBalance;
import com.f.ac;

import java.util.Timer;

/**
 * The host context must implement SettingsListener, and it must be a Main wherever i() is cast to
 * Main: in q(), setOrientation and onStartClick.
 */
public class SettingsFragment extends w implements ToggleListener, SelectionListener, RecordingControlListener {
    private static final String TAG = "SettingsFragment";

    /**
     * Set in a(Context) and cleared in c(); onStartClick checks it for null before use.
     */
    private SettingsListener mListener;

    FragmentSettingsBinding binding;
    /**
     * Obtained from DMNGAppSdk.getInstance() in a(Bundle); every SDK call in this class goes
     * through it.
     */
    DMNGAppSdk appSdk;
    /**
     * Defaults to landscape in a(Bundle); setOrientation replaces it and pushes it to the binding.
     */
    private Orientation orientation;

    /**
     * Each detail binding is created when its panel opens and is never cleared, so setOrientation
     * can still update it; each is null until its panel first opens.
     */
    SettingDetailWhiteBalanceBinding wbinding;
    SettingDetailExposureBinding ebinding;
    SettingDetailIsoBinding ibinding;
    /**
     * openedPanel records the last panel opened and chooses the close method; pendingPanel holds a
     * panel to open after the current one hides, and every open method clears it.
     */
    private SettingsPanel openedPanel, pendingPanel;

    /**
     * Divisor in exposureToProgress, set by updateReferenceLevel from the microphone max
     * amplitude; it stays 0 until that call.
     */
    private int referenceLevel;
    /**
     * Passed to each detail binding's setMode: 1 for the portrait orientations, 2 for the
     * landscape ones, so 2 matches the landscape default.
     */
    int orientationFactor = 2;

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so stopUpdates drops it and
     * startUpdates makes a new one; timerActive keeps a running timer from getting a second task.
     */
    private Timer timer;
    private boolean timerActive;
    /**
     * detailPanelOpening is true from a panel's open until its hide runnable; detailPanelVisible
     * is set by a reveal end runnable, IsoRevealEndRunnable for ISO, and gates closeDetailPanel.
     */
    boolean detailPanelVisible;
    boolean detailPanelOpening;
    /**
     * Reflects canSwitchCamera as of initViews; onStartClick clears it after a switch.
     */
    boolean streaming;
    /**
     * Toggled by onCancelClick; while true, hideSettings leaves profileEnabled on.
     */
    boolean zoomed = false;

    /**
     * Inflates the layout, sets a RecordingControlBinder on this fragment as presenter, sizes
     * zoomLayout and runs initViews; orientation is still null here unless a(Bundle) or
     * setOrientation ran before.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = f.a(inflater, R.layout.fragment_settings, container, false);
        binding.setPresenter(new RecordingControlBinder(this));

        binding.setApiSettings(orientation);

        ViewGroup.LayoutParams params = binding.zoomLayout.getLayoutParams();
        // Two thirds of AppUtils.getScreenHeight, multiplied before dividing to keep integer
        // precision: 1001 gives 2002 / 3 = 667, while 1001 / 3 * 2 would give 666.
        params.width = AppUtils.getScreenHeight(i()) * 2 / 3;
        binding.zoomLayout.setLayoutParams(params);

        binding.setProfileEnabled(false);
        binding.setBondingEnabled(true);

        // initViews uses appSdk, so a(Bundle) must already have set it; setSettingsVisible(false)
        // then starts with bondingEnabledValue off.
        initViews();
        setSettingsVisible(false);
        return binding.e();
    }

    @Override
    public void a(Context context) {
        super.a(context);
        if (context instanceof SettingsListener) {
            mListener = (SettingsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SettingsFragmentListener");
        }
    }

    /**
     * Only fetches the SDK singleton and resets orientation to landscape; binding is not touched
     * here.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        appSdk = DMNGAppSdk.getInstance();

        orientation = Orientation.ORIENTATION_LANDSCAPE;

    }

    /**
     * Runs updateSettings(true), which skips the ISO reset and bonding refresh, then sets up the
     * camera switch icons, the exposure bar and the zoom bar.
     */
    private void initViews() {
        updateSettings(true);

        // Overrides the icon visibility updateSettings just set; that code also hid the icons
        // during a live session, while here only canSwitchCamera counts.
        streaming = appSdk.canSwitchCamera();
        if(streaming) {
            binding.micImage.setVisibility(View.VISIBLE);
            binding.micIcon.setVisibility(View.VISIBLE);
        } else {
            binding.micImage.setVisibility(View.GONE);
            binding.micIcon.setVisibility(View.GONE);
        }

        // A max of 100 matches exposureToProgress, which maps the reference level to 100.
        binding.verticalSeekBar.setMax(100);
        // The listener consumes every touch, so the bar takes its position from
        // setExposureProgress, not from dragging.
        binding.verticalSeekBar.setOnTouchListener(new PerformClickTouchListener(this));

        binding.setZoomLevelText(appSdk.getCameraIsoMode());
        binding.zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekListener(this));
        binding.zoomSeekBar.setProgress(0);
    }

    /**
     * Refreshes controls from the SDK; initViews passes true, and onStartClick passes false after
     * a camera switch.
     */
    public void updateSettings(boolean firstInit){
        Logger.debug(TAG, "updateSettings - firstInit: " + firstInit);

        SessionState state = appSdk.getState();

        boolean checked;
        // ON and OFF show micToggle and settingsIcon with the toggle checked to match; any other
        // flash mode hides both.
        switch (appSdk.getCameraFlashMode()) {
            case ON:
                checked = true;
                binding.micToggle.setVisibility(View.VISIBLE);
                binding.settingsIcon.setVisibility(View.VISIBLE);
                binding.micToggle.setChecked(checked);
                break;
            case OFF:
                checked = false;
                binding.micToggle.setVisibility(View.VISIBLE);
                binding.settingsIcon.setVisibility(View.VISIBLE);
                binding.micToggle.setChecked(checked);
                break;
            default:
                binding.micToggle.setVisibility(View.GONE);
                binding.settingsIcon.setVisibility(View.GONE);
        }

        // Camera switch icons show only when switching is possible and AppUtils.isLiveActive
        // reports no live session.
        if (appSdk.canSwitchCamera() && !AppUtils.isLiveActive(state)) {
            binding.micImage.setVisibility(View.VISIBLE);
            binding.micIcon.setVisibility(View.VISIBLE);
        } else {
            binding.micImage.setVisibility(View.GONE);
            binding.micIcon.setVisibility(View.GONE);
        }

        String zoomLevelValue = appSdk.getCameraIsoMode();
        binding.setZoomLevelText(zoomLevelValue);

        // After a switch, the saved ISO mode is replaced by "auto" at once and SetValueRunnable
        // receives the saved value 50 ms later; a null mode skips both steps.
        if (!firstInit && zoomLevelValue != null) {
            appSdk.setCameraIsoMode("auto");
            new Handler().postDelayed(new SetValueRunnable(this, zoomLevelValue), 50);
        }

        // bondingEnabled starts true from a(LayoutInflater, ...) and follows isCameraZoomSupported
        // only on later refreshes.
        if (!firstInit) {
            binding.setBondingEnabled(appSdk.isCameraZoomSupported());
        }
    }

    /**
     * A repeat call while running is ignored, since timerActive guards it; otherwise a second
     * PollValueTask would go onto the same timer.
     */
    public void startUpdates() {
        if (!timerActive) {
            if (timer == null) {
                timer = new Timer();
            }

            if (timer != null) {
                // Delay 0 and period 100 ms: the first run is immediate, then about ten per
                // second, and at fixed rate late runs are caught up.
                timer.scheduleAtFixedRate(new PollValueTask(this), 0, 100);
            }
            binding.audioMeterMicToggle.setVisibility(View.VISIBLE);
            timerActive = true;
        }
    }

    /**
     * Also works when no timer exists: it still hides the toggle and clears timerActive so
     * startUpdates can run again.
     */
    public void stopUpdates() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        binding.audioMeterMicToggle.setVisibility(View.GONE);
        timerActive = false;
    }

    /**
     * A level equal to referenceLevel gives progress 100; higher levels give more than 100, which
     * the bar clamps to its max.
     */
    public void setExposureProgress(int value) {
        value = exposureToProgress(value);
        binding.verticalSeekBar.setProgress(value);
    }

    public void setSettingsVisible(boolean isVisible) {
        // setDrawerOpened passes its argument straight to this.
        binding.setBondingEnabledValue(isVisible);
    }

    /**
     * The overlay that setSettingsVisible(false) shows at creation is hidden while the main drawer
     * is open.
     */
    public void setDrawerOpened(boolean opened) {
        setSettingsVisible(opened);
    }

    /**
     * AppUtils.interpolate receives zoom, the range 1 to getCameraMaxZoomFactor and the range 0 to
     * 100; its result is truncated to int for zoomSeekBar.
     */
    public void onZoomChanged(float zoom){
        int zoomProgressValue = (int) AppUtils.interpolate(zoom, 1f, appSdk.getCameraMaxZoomFactor(), 0f, 100f);

        binding.zoomSeekBar.setProgress(zoomProgressValue);
    }

    /**
     * Turns profileEnabled on only while zoomLayout is not visible.
     */
    public void showSettings() {
        if (binding.zoomLayout.getVisibility() != View.VISIBLE) {
            binding.setProfileEnabled(true);
        }
    }

    /**
     * Turns it off only when zoomLayout is not GONE and zoom mode from onCancelClick is off.
     */
    public void hideSettings() {
        if (binding.zoomLayout.getVisibility() != View.GONE && !zoomed) {
            binding.setProfileEnabled(false);
        }
    }

    /**
     * Inflates the white balance panel into settingsDetailReveal, fills it from the SDK, posts
     * ShowSettingsRunnable after the reveal start delay, records the panel as opened and consumes
     * any pending request.
     */
    private void openWhiteBalancePanel() {
        Logger.debug(TAG, "openSettingDetailWhiteBalancePanel");
        wbinding = f.a(LayoutInflater.from(h()), R.layout.setting_detail_white_balance, binding.settingsDetailReveal, true);

        ac.a(binding.rootLayout, AppUtils.createTransition(h()));
        binding.settingsDetailReveal.setVisibility(View.VISIBLE);
        wbinding.setHandler(new SelectionBinder(this));
        wbinding.setMode(orientationFactor);
        wbinding.setSupportedModes(appSdk.getSupportedWhiteBalanceModes());
        binding.setApiSettings(orientation);

        new Handler().postDelayed(new ShowSettingsRunnable(this), j().getInteger(R.integer.settingsRevealStartDelay));

        // Set now, before the delayed reveal, so isDetailPanelOpen already reports true during the
        // start delay.
        detailPanelOpening = true;

        binding.setAudioMeterEnabled(true);
        openedPanel = SettingsPanel.WHITE_BALANCE;
        pendingPanel = null;
    }

    /**
     * Passes the panel view, zoomImage, the reveal duration and a HideSettingsRunnable to
     * com.e.a.c.b, then hides the container right away; nothing here removes the panel view
     * itself.
     */
    private void closeWhiteBalancePanel() {
        com.e.a.c.b(wbinding.e()).a(binding.zoomImage).a()
                .a(j().getInteger(R.integer.settingsRevealDuration)).a(new HideSettingsRunnable(this)).b();

        ac.a(binding.rootLayout);

        binding.settingsDetailReveal.setVisibility(View.GONE);
    }

    /**
     * Same sequence as the white balance panel, but with the exposure layout, a ToggleBinder,
     * initExposureSettings and ShowPanelRunnable.
     */
    private void openExposurePanel() {
        Logger.debug(TAG, "openSettingDetailExposurePanel");

        ebinding = f.a(LayoutInflater.from(h()), R.layout.setting_detail_exposure, binding.settingsDetailReveal, true);

        ac.a(binding.rootLayout, AppUtils.createTransition(h()));
        binding.settingsDetailReveal.setVisibility(View.VISIBLE);
        ebinding.setHandler(new ToggleBinder(this));
        ebinding.setMode(orientationFactor);
        binding.setApiSettings(orientation);

        // Needs ebinding, so it must come after the inflate above.
        initExposureSettings();

        new Handler().postDelayed(new ShowPanelRunnable(this), j().getInteger(R.integer.settingsRevealStartDelay));

        detailPanelOpening = true;

        binding.setMicEnabled(true);
        openedPanel = SettingsPanel.EXPOSURE;
        pendingPanel = null;
    }

    /**
     * When run, ExposureHideRunnable removes the view, clears both panel flags and calls
     * openPendingPanel.
     */
    private void closeExposurePanel() {
        com.e.a.c.b(ebinding.e()).a(binding.nextImage).a()
                .a(j().getInteger(R.integer.settingsRevealDuration)).a(new ExposureHideRunnable(this)).b();

        ac.a(binding.rootLayout);

        binding.settingsDetailReveal.setVisibility(View.GONE);
    }

    /**
     * Called by ExposureHideRunnable and IsoHideRunnable; the open method it picks clears
     * pendingPanel, and with nothing queued it does nothing.
     */
    final void openPendingPanel() {
        if (pendingPanel != null) {
            switch (pendingPanel){

                case WHITE_BALANCE:
                    openWhiteBalancePanel();
                    break;

                case EXPOSURE:
                    openExposurePanel();
                    break;

                case ISO:
                    openIsoPanel();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Builds the ISO list from the SDK modes with an IsoAdapter, then shows the container and
     * posts IsoRevealRunnable after the start delay.
     */
    private void openIsoPanel() {
        Logger.debug(TAG, "openSettingDetailExposurePanel");

        ibinding = f.a(LayoutInflater.from(h()), R.layout.setting_detail_iso, binding.settingsDetailReveal, true);

        // Must not be null: onSettingsClick checks it before opening or queuing ISO, and that is
        // the only place ISO is queued.
        String[] isoList = appSdk.getCameraSupportedIsoModes();
        for (int i = 0; i < isoList.length; i++) {
            Logger.debug(TAG, "isoList[" + i + "]: " + isoList[i]);
        }

        IsoAdapter mIsoAdapter = new IsoAdapter(this, isoList);
        ibinding.list.setAdapter(mIsoAdapter);
        ibinding.list.setHasFixedSize(true);
        ibinding.list.setItemAnimator(new android.support.v7.widget.bu());
        ibinding.list.setLayoutManager(new LinearLayoutManager(h()));

        ac.a(binding.rootLayout, AppUtils.createTransition(h()));
        binding.settingsDetailReveal.setVisibility(View.VISIBLE);
        ibinding.setMode(orientationFactor);
        binding.setApiSettings(orientation);

        // IsoRevealRunnable passes on IsoRevealEndRunnable, which sets detailPanelVisible when
        // run.
        new Handler().postDelayed(new IsoRevealRunnable(this), j().getInteger(R.integer.settingsRevealStartDelay));

        detailPanelOpening = true;

        binding.setAudioEnabled(true);
        openedPanel = SettingsPanel.ISO;
        pendingPanel = null;
    }

    /**
     * Hides the container at once; IsoHideRunnable removes the view and opens any queued panel
     * when run.
     */
    private void closeIsoPanel() {
        com.e.a.c.b(ibinding.e()).a(binding.micLayout).a()
                .a(j().getInteger(R.integer.settingsRevealDuration)).a(new IsoHideRunnable(this)).b();

        ac.a(binding.rootLayout);

        binding.settingsDetailReveal.setVisibility(View.GONE);
    }

    /**
     * Reports detailPanelOpening, which stays true from open until a hide runnable runs, not only
     * during the reveal.
     */
    public boolean isDetailPanelOpen() {
        Logger.debug(TAG, "SettingDetailPanel is opening: " + detailPanelOpening);
        return detailPanelOpening;
    }

    /**
     * Does nothing until detailPanelVisible is set, so during the reveal start delay nothing
     * closes and a queued pendingPanel waits for a later hide.
     */
    public void closeDetailPanel() {
        Logger.debug(TAG, "Closing setting detail panel");
        if (detailPanelVisible) {
            if (openedPanel == SettingsPanel.WHITE_BALANCE) {
                closeWhiteBalancePanel();
            } else if (openedPanel == SettingsPanel.EXPOSURE) {
                closeExposurePanel();
            } else if (openedPanel == SettingsPanel.ISO) {
                closeIsoPanel();
            }
        }
    }

    /**
     * Requires ebinding. With range -4..4, step 0.5 and index 1, progress is toStep(1, -4, 0.5) =
     * 10 and max is toStep(4, -4, 0.5) = 16.
     */
    public void initExposureSettings() {
        int exp = appSdk.getExposureCompensationIndex();

        float stepValue = appSdk.getExposureCompensationStep();
        int minValue = appSdk.getExposureCompensationRange()[0];
        int maxValue = appSdk.getExposureCompensationRange()[1];

        ebinding.setProgress(toStep(exp, minValue, stepValue));
        ebinding.setTextRes(exp);
        ebinding.setMax(toStep(maxValue, minValue, stepValue));

        FeatureState autoExposureLockState = appSdk.getCameraAutoExposureLock();

        Logger.debug(TAG, "initExposureSetting - dmngAppSdk.getCameraAutoExposureLock(): " + appSdk.getCameraAutoExposureLock());

        // Any supported state enables the lock control; automatic shows whether the lock is ON.
        if (autoExposureLockState != FeatureState.NOT_SUPPORTED) {
            ebinding.setChecked(true);
            if (autoExposureLockState == FeatureState.ON) {
                ebinding.setAutomatic(true);
            } else {
                ebinding.setAutomatic(false);
            }
        } else {
            ebinding.setChecked(false);
        }

        // Given the same min and step that toStep used above.
        ExposureSeekListener seekListener = new ExposureSeekListener(this, minValue, stepValue);

        ebinding.setSeekBarListener(seekListener);
    }

    /**
     * Rounded to the nearest whole step, as a step such as 0.333333 is not exact in float.
     * toStep(2, -4, 0.5) = 12 and fromStep(12, -4, 0.5) = 2.
     */
    private int toStep(int value, int min, float step) {
        value = Math.round((value - min) / step);
        return value;
    }

    /**
     * Inverse of toStep and package-visible for use outside this class; rounding turns 3 *
     * 0.333333 - 1 = -0.000001 into 0.
     */
    int fromStep(int value, int min, float step) {
        value = Math.round(value * step + min);
        return value;
    }

    /**
     * Half the reference gives 100 + 20 * ln(0.5) ≈ 86.1, truncated to 86; a tenth gives 100 -
     * 46.05 ≈ 53.95, truncated to 53.
     */
    public int exposureToProgress(int value) {
        // Logarithmic scale: a value equal to the reference level maps to 100

        int alpha = referenceLevel;

        // The float cast avoids integer division, where 50 / 100 would give 0.
        float beta = (float)value / alpha;

        double ylog = Math.log(beta);
        double powOf = ylog * 20;

        double output =  100 + powOf;
        return (int) output;

    }

    /**
     * Call this before relying on exposureToProgress, since referenceLevel is its divisor.
     */
    public void updateReferenceLevel(OutputType outputType){
        referenceLevel = appSdk.getMicrophoneMaxAmplitudeValue(outputType); // Use the microphone max amplitude as reference level
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Pushes the session state to the binding, hides the camera switch icons while a session
     * starts, and shows them again on stop only if the camera can be switched.
     */
    public void onStatusChanged() {
        SessionState state = appSdk.getState();

        Logger.debug(TAG, "onStatusChanged - state: " + state);

        binding.setApiConfig(appSdk.getState());

        if(state == SessionState.TESTING_BANDWIDTH || state == SessionState.LIVE_STARTING || state == SessionState.RECORD_STARTING) {
            binding.micImage.setVisibility(View.GONE);
            binding.micIcon.setVisibility(View.GONE);
        }

        if(state == SessionState.LIVE_STOPPING || state == SessionState.RECORD_STOPPING) {
            if (appSdk.canSwitchCamera()) {
                ac.a(binding.rootLayout, AppUtils.createTransition(h()));
                binding.micImage.setVisibility(View.VISIBLE);
                binding.micIcon.setVisibility(View.VISIBLE);
                binding.setApiSettings(orientation);
            } else {
                binding.micImage.setVisibility(View.GONE);
                binding.micIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the chosen ISO mode, shows it in zoomLevelText and closes the ISO panel directly,
     * without the detailPanelVisible check of closeDetailPanel.
     */
    public void onFocusModeSelected(String value) {
        Logger.debug(TAG, "Focus mode selected: " + value);

        binding.setZoomLevelText(value);
        appSdk.setCameraIsoMode(value);

        Logger.debug("Alex", "ISO: " + value);

        closeIsoPanel();
    }

    /**
     * Asks any open panel to close, then switches camera only when no live session is active and
     * streaming is true.
     */
    @Override
    public void onStartClick(View view) {
        Logger.debug(TAG, "onSwitchCameraClick");

        closeDetailPanel();

        SessionState state = appSdk.getState();

        if (!AppUtils.isLiveActive(state) && streaming) {
            if (i() != null) {
                // Live and record fragments are refreshed before the switch; each is skipped when
                // Main returns null.
                if (((Main) i()).getLiveFragment() != null) {
                    ((Main) i()).getLiveFragment().onStatusChanged();
                }
                if (((Main) i()).getRecordFragment() != null) {
                    ((Main) i()).getRecordFragment().onStatusChanged();
                }
            }

            if (i() != null) {
                ((Main) i()).setOrientation(Orientation.ORIENTATION_LANDSCAPE);
            }

            // A nonzero result is logged and reported with showMessage, yet the listener, settings
            // refresh and white balance icon update still run.
            int result = appSdk.switchCamera();

            if (result != 0) {
                Logger.warning(TAG, "Unable to switch camera - ret: " + result);
                ((Main) i()).showMessage(a(R.string.unableToSwitchCamera), 2750, null);
            }

            if(mListener != null) {
                mListener.onChanged();
            }

            // updateSettings(false) resets the ISO mode and refreshes bondingEnabled for the new
            // camera.
            updateSettings(false);

            updateWhiteBalanceIcon(appSdk.getWhiteBalanceMode());

            // Cleared so a repeat click does nothing until streaming is set again, which in this
            // class only initViews does.
            streaming = false;

            new Handler().postDelayed(new ReadValueRunnable(this), 500);
        }
    }

    /**
     * Opens white balance when settingsDetailReveal is empty; otherwise closes the current panel
     * and queues white balance for openPendingPanel.
     */
    @Override
    public void onStopClick(View view) {
        Logger.debug(TAG, "onWhiteBalanceClick");

        // Exposure and ISO views are removed only by their hide runnables, so the count stays
        // above zero through the close and clicks in that window queue instead of opening.
        if(binding.settingsDetailReveal.getChildCount() == 0) {
            openWhiteBalancePanel();
        } else {
            closeDetailPanel();
            pendingPanel = SettingsPanel.WHITE_BALANCE;
        }
    }

    /**
     * Closes the white balance panel directly, then applies the mode to the SDK and the icon
     * through updateWhiteBalanceIcon.
     */
    @Override
    public void onSelection(View v, WhiteBalance whiteBalanceMode) {
        Logger.debug(TAG, "onWhiteBalanceSelected - whiteBalanceMode: " + whiteBalanceMode);
        closeWhiteBalancePanel();
        updateWhiteBalanceIcon(whiteBalanceMode);
    }

    /**
     * Same open-or-queue pattern as onStopClick, for the exposure panel.
     */
    @Override
    public void onPauseClick(View view) {
        Logger.debug(TAG, "onExposureClick");

        if(binding.settingsDetailReveal.getChildCount() == 0) {
            openExposurePanel();
        } else {
            closeDetailPanel();
            pendingPanel = SettingsPanel.EXPOSURE;
        }
    }

    /**
     * Steps the shown exposure down one index and requires ebinding; with min -4, step 0.5 and
     * index 1, the text shows 0 and progress is toStep(0, -4, 0.5) = 8, while at -4 nothing
     * changes.
     */
    @Override
    public void onPrimaryClick(View view) {
        Logger.debug(TAG, "onExposureNegClick");

        float stepValue = appSdk.getExposureCompensationStep();
        int minValue = appSdk.getExposureCompensationRange()[0];
        int currentValue = appSdk.getExposureCompensationIndex();

        if (currentValue > minValue) {
            currentValue--;
            ebinding.setTextRes(currentValue);
            ebinding.setProgress(toStep(currentValue, minValue, stepValue));
        } else {
            Logger.debug(TAG, "Exposure compensation reached the minimum value");
        }
    }

    /**
     * With max 4, step 0.5 and index 3, the text shows 4 and progress reaches 16, the max set in
     * initExposureSettings; at 4 nothing changes.
     */
    @Override
    public void onSecondaryClick(View view) {
        Logger.debug(TAG, "onExposurePosClick");

        float stepValue = appSdk.getExposureCompensationStep();
        int minValue = appSdk.getExposureCompensationRange()[0];
        int maxValue = appSdk.getExposureCompensationRange()[1];
        int currentValue = appSdk.getExposureCompensationIndex();

        if (currentValue < maxValue) {
            currentValue++;
            ebinding.setTextRes(currentValue);
            ebinding.setProgress(toStep(currentValue, minValue, stepValue));
        } else {
            Logger.debug(TAG, "Exposure compensation reached the maximum value");
        }
    }

    /**
     * Ignores the click when the SDK returns no ISO list (null); otherwise uses the same
     * open-or-queue pattern.
     */
    @Override
    public void onSettingsClick(View view) {
        Logger.debug(TAG, "onIsoClick");

        String[] isoList = appSdk.getCameraSupportedIsoModes();

        if(isoList != null) {
            if(binding.settingsDetailReveal.getChildCount() == 0) {
                openIsoPanel();
            } else {
                closeDetailPanel();
                pendingPanel = SettingsPanel.ISO;
            }
        }
    }

    /**
     * While zoomed is true, hideSettings also leaves profileEnabled on.
     */
    @Override
    public void onCancelClick(View view) {
        Logger.debug(TAG, "onZoomClick");

        zoomed = !zoomed;

        if(zoomed) {
            binding.setProfileEnabled(true);
        } else {
            binding.setProfileEnabled(false);
        }
    }

    /**
     * Updates userTier only; q() and setOrientation set the same field from Main.
     */
    public void setSettingsMode(SettingsMode settingsMode) {
        Logger.debug(TAG, "onSettingsModeChanged - settingsMode: " + settingsMode);
        binding.setUserTier(settingsMode);
    }

    /**
     * micToggle, filled from the flash mode in updateSettings, drives the flash here.
     */
    @Override
    public void onMicToggled(boolean checked) {
        Logger.debug(TAG, "onFlashCheckedChange - isChecked: " + checked);

        if(checked){
            appSdk.setCameraFlashModeOn();
        } else {
            appSdk.setCameraFlashModeOff();
        }
    }

    /**
     * Only logs; no setting or binding changes.
     */
    @Override
    public void onAudioToggled(boolean checked) {
        Logger.debug(TAG, "onGridCheckedChange - isChecked: " + checked);
    }

    /**
     * setAutomatic follows checked whether or not the SDK call returned 0.
     */
    @Override
    public void onToggled(boolean checked) {
        Logger.debug(TAG, "onExposureLockCheckedChange - isChecked: " + checked);

        if (checked) {
            int ret = appSdk.setCameraAutoExposureLockOn();
            if (ret != 0) {
                Logger.warning(TAG, "Unable to lock auto exposure");
            }
        } else {
            int ret = appSdk.setCameraAutoExposureLockOff();
            if (ret != 0) {
                Logger.warning(TAG, "Unable to unlock auto exposure");
            }
        }

        ebinding.setAutomatic(checked);
    }

    /**
     * Sets the SDK mode and the zoomImage icon for five modes, and any other value changes
     * neither; the mode must not be null, since a switch on a null enum throws
     * NullPointerException.
     */
    public void updateWhiteBalanceIcon(WhiteBalance whiteBalanceMode) {
        Logger.debug(TAG, "updateWhiteBalanceIcon - whiteBalanceMode: " + whiteBalanceMode);
        switch (whiteBalanceMode) {
            case INCANDESCENT:
                appSdk.setWhiteBalanceMode(WhiteBalance.INCANDESCENT);
                binding.zoomImage.setImageDrawable(a_2.a(i(), R.drawable.ic_wb_incandescent));
                break;
            case FLUORESCENT:
                appSdk.setWhiteBalanceMode(WhiteBalance.FLUORESCENT);
                binding.zoomImage.setImageDrawable(a_2.a(i(), R.drawable.ic_wb_iridescent));
                break;
            case DAYLIGHT:
                appSdk.setWhiteBalanceMode(WhiteBalance.DAYLIGHT);
                binding.zoomImage.setImageDrawable(a_2.a(i(), R.drawable.ic_wb_sunny));
                break;
            case CLOUDY_DAYLIGHT:
                appSdk.setWhiteBalanceMode(WhiteBalance.CLOUDY_DAYLIGHT);
                binding.zoomImage.setImageDrawable(a_2.a(i(), R.drawable.ic_wb_cloudy));
                break;
            case AUTO:
                appSdk.setWhiteBalanceMode(WhiteBalance.AUTO);
                binding.zoomImage.setImageDrawable(a_2.a(i(), R.drawable.ic_wb_auto));
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the state, orientation and user tier from Main, then starts polling; i() must be a
     * Main.
     */
    @Override
    public void q() {
        super.q();
        Logger.debug(TAG, "onResume");

        binding.setApiConfig(appSdk.getState());
        binding.setApiSettings(orientation);

        SettingsMode settingsMode = ((Main) i()).getSettingsMode();
        binding.setUserTier(settingsMode);

        startUpdates();
    }

    /**
     * Cancels the polling timer started in q().
     */
    @Override
    public void r() {
        super.r();
        Logger.debug(TAG, "onPause");

        stopUpdates();
    }

    /**
     * Drops the listener, so onStartClick's null check skips it afterwards.
     */
    @Override
    public void c() {
        super.c();
        mListener = null;
    }

    /**
     * Needs binding, and a null orientation throws in the switch; reverse orientations rotate
     * sideBarLayout 180 degrees, and each case sets orientationFactor.
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;

        if (i() != null) {
            SettingsMode settingsMode = ((Main) i()).getSettingsMode();
            binding.setUserTier(settingsMode);
        }

        switch (this.orientation) {
            case ORIENTATION_PORTRAIT:
                binding.sideBarLayout.setRotation(0);
                orientationFactor = 1;
                break;
            case ORIENTATION_LANDSCAPE:
                binding.sideBarLayout.setRotation(0);
                orientationFactor = 2;
                break;
            case ORIENTATION_REVERSE_LANDSCAPE:
                binding.sideBarLayout.setRotation(180);
                orientationFactor = 2;
                break;
            case ORIENTATION_REVERSE_PORTRAIT:
                binding.sideBarLayout.setRotation(180);
                orientationFactor = 1;
                break;
            default:
                break;
        }

        binding.setApiSettings(this.orientation);

        // Bindings of closed panels are updated too, since they are never cleared.
        if (wbinding != null) {
            wbinding.setMode(orientationFactor);
        }

        if (ebinding != null) {
            ebinding.setMode(orientationFactor);
        }

        if (ibinding != null) {
            ibinding.setMode(orientationFactor);
        }
    }
}
