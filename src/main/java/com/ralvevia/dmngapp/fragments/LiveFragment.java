/*
 * Drives the live camera screen: it pushes session state from the DMNGAppSdk singleton into the
 * data-binding layout, turns raw touches into tap-to-focus, pinch zoom, a focus-distance drag and
 * a swipe-to-snapshot gesture, and maps the layout's four item actions to start live, stop live
 * with a confirmation step, disconnect and toggle the network graph. All touch handling runs
 * through onTouch and the shared touchState field, which each gesture moves between states such as
 * WAIT, FOCUS, BUTTON, PANEL, ZOOM, SNAPSHOT, TAKE_SNAPSHOT and LOCK. setCameraSurface must run
 * before touches arrive, because it creates the gesture detectors and registers this class as the
 * touch listener. Timers drive the focus indicator, the bandwidth-test progress and the stop
 * confirmation, while bitrate reports feed a three-line rolling chart.
 */
package com.ralvevia.dmngapp.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.b.a_2;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.databinding.FragmentLiveBinding;
import com.ralvevia.dmngapp.databinding.NetworkGraphBinding;
import com.ralvevia.dmngapp.listeners.ItemActionBinder;
import com.ralvevia.dmngapp.listeners.ItemActionListener;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngapp.utils.SettingsMode;
import com.ralvevia.dmngapp.utils.TouchState;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.FocusMode;
import com.ralvevia.dmngappsdklibrary.api.OutputType;
import com.ralvevia.dmngappsdklibrary.api.Orientation;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the touch listener for the camera surface and ten control views, and as the
 * ItemActionListener behind the layout's ItemActionBinder. The context it is attached to must
 * implement SettingsCallback.
 */
public class LiveFragment extends android.support.v4.app.w implements View.OnTouchListener, ItemActionListener {
    private static final String TAG = "LiveFragment";
    /**
     * Milliseconds that showLivePreviewWithDelay waits before ShowControlsRunnable2 runs.
     */
    final private static int PLAYBACK_READY_DELAY = 600;
    FragmentLiveBinding binding;

    DMNGAppSdk sdk;

    SettingsCallback listener;

    /**
     * Set to 1.0 in a(Bundle) when the camera supports zoom. Otherwise it holds whatever
     * setZoomLevel last stored.
     */
    float zoomLevel;
    /**
     * Error messages are shown only while this is below 3. onThirdAction and authentication errors
     * set it to 100, which silences them until onFirstAction, resetRetryCount or
     * onConnectionsResult returns it to 0.
     */
    int retryCount;
    /**
     * Gates reconnectIfEnabled. onThirdAction, onLeavingActivity and connection-closed messages
     * clear it; a(Bundle), onFirstAction and enableAutoReconnect set it.
     */
    boolean autoReconnect;
    Orientation orientation;
    /**
     * Central gesture state read and written by onTouch. It stays LOCK after a tap-to-focus or
     * lockTouch until the next touch clears it.
     */
    TouchState touchState;
    /**
     * Position of the last ACTION_DOWN. The Y value is the start point for the 50 px upward swipe
     * that arms a snapshot.
     */
    private float touchDownY, touchDownX;
    /**
     * Screen coordinate (X in portrait, Y in landscape) where the focus seek bar last changed.
     * Moves smaller than seekLimit accumulate against this point until one crosses the limit.
     */
    double lastSeekPosition = -1;
    private boolean bandwidthTesting;
    /**
     * seekLimitA and seekLimitB use -1 to mean "not yet computed for this drag". ACTION_UP resets
     * them to -1, so each new drag recomputes seekLimit from the progress at that moment.
     */
    private int seekLimitB = -1;
    private int seekLimitA = -1;
    /**
     * Pixel position that splits the screen in the seek-limit math. The space on one side is
     * divided by the progress already used, and the space on the other side by the progress left.
     */
    double seekOffset = -1;
    /**
     * Pixels of finger travel per seek-bar step. It is the smaller of seekLimitA and seekLimitB.
     */
    private int seekLimit = -1;
    /**
     * Finger coordinate at the moment a snapshot swipe was armed. Later moves measure their
     * distance past this point.
     */
    private float snapshotAnchorY;
    /**
     * buttonX and buttonY hold the touch point while in BUTTON state. Once SNAPSHOT is armed they
     * hold snapshotLayout's rest position, and ACTION_UP moves the layout back there.
     */
    private float buttonX;
    private float buttonY;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    /**
     * Set to a new ResetFocusTask by setMeteringArea(MotionEvent).
     */
    TimerTask focusAreaTask;
    private TimerTask focusFailTask;
    private TimerTask focusSuccessTask;

    /**
     * Replaced rather than reused: each cancel is followed by a new Timer, because a cancelled
     * java.util.Timer cannot schedule again.
     */
    Timer focusTimer;
    Timer focusIndicatorTimer;

    private Timer confirmStopTimer;
    /**
     * Reset to 0 by stopConfirmStopLiveTimer.
     */
    int confirmStopCounter;

    /**
     * Runs ProgressTimerTask every 100 ms while bandwidthTesting is true. It is cancelled but
     * never set to null, so stopTestingBandwidthTimer keeps resetting the progress on later calls.
     */
    private Timer bandwidthTimer;
    int bandwidthProgress;

    /**
     * Flipped on every updateGraph call, so only every other bitrate report reaches the chart.
     */
    private boolean graphUpdateEnabled = true;
    private NetworkGraphBinding graphBinding;
    /**
     * Index 0 is Wi-Fi, 1 is mobile and 2 is total. This matches the order of the array that
     * updateBitrates passes to updateGraph.
     */
    private ArrayList<ILineDataSet> dataSets;

    private List<Entry> wifiEntries;
    private List<Entry> mobileEntries;
    private List<Entry> totalEntries;

    private LineData lineData;
    private boolean networkInfoVisible;
    /**
     * Makes LIVE_STARTING and LIVING reveal the controls only once per session. LIVE_STOPPING
     * clears it.
     */
    private boolean livePreviewShown = false;

    /**
     * True between startConfirmStopLiveTimer and stopConfirmStopLiveTimer. While it is set, the
     * next onSecondAction actually stops the live session.
     */
    private boolean confirmStopActive;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Every method in this class reaches the camera and session through this one instance.
        sdk = DMNGAppSdk.getInstance();

        retryCount = 0;
        autoReconnect = true;

        // Zoom starts at 1.0, and the settings fragment is told so its zoom control matches. The
        // fragment is looked up only when i() is non-null.
        if (sdk.isCameraZoomSupported()) {
            zoomLevel = 1.0f;
            sdk.scaleCameraZoom(zoomLevel);

            if (i() != null) {
                SettingsFragment settingsFragment = ((Main) i()).getSettingsFragment();

                if (settingsFragment != null) {
                    settingsFragment.onZoomChanged(zoomLevel);
                }
            }
        }
    }

    @Override
    public void a(Context context) {
        super.a(context);

        if (context instanceof SettingsCallback) {
            // Kept so that onFirstAction, onSecondAction and stopConfirmStopLiveTimer can report
            // settings changes. c() sets it back to null, so every caller checks for null first.
            listener = (SettingsCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement LiveFragmentListener");
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything else in this class reads views through binding, so this inflation must happen
        // before setupGraph and before any touch or status callback.
        binding = android.a.f.a(inflater, R.layout.fragment_live, container, false);

        // ItemActionBinder wraps this fragment, which is how layout clicks reach onFirstAction
        // through onFourthAction.
        binding.setHandler(new ItemActionBinder(this));
        // onTouch writes the same progress into both focus seek bars, so the landscape bar takes
        // the portrait bar's maximum to keep them on one range.
        binding.liveFocusDistanceSeekBarLandscape.setMax(binding.liveFocusDistanceSeekBarPortrait.getMax());
        // On first creation the orientation field is still null here, because q() reads the real
        // orientation afterwards.
        binding.setNetworkInfo(orientation);

        // setupGraph looks up the chart inside binding's root view, so it has to follow the
        // inflation above.
        setupGraph();

        return binding.e();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        Logger.debug(TAG, "onViewCreated");
    }

    @Override
    public void q() {
        super.q();
        Logger.debug(TAG, "onResume");

        // The state is read again on every return to this screen, because it may have changed
        // while the screen was away.
        binding.setLiveState(sdk.getState());

        // The orientation is taken from Main and applied through setOrientation, which also
        // rotates the HUD and refreshes the live state.
        orientation = ((Main) i()).getOrientation();
        setOrientation(orientation);

        binding.setPlanType(((Main) i()).getSettingsMode());

        binding.setShowSnapshot(false);

        ((Main) i()).refreshSettingsFragment();

        // ResumeCheckRunnable runs 2 ms later on this thread's looper, after this method has
        // returned.
        new Handler().postDelayed(new ResumeCheckRunnable(this), 2);

        // Any focus seek bar left visible by an unfinished drag is hidden here.
        if (binding.liveFocusSeekBarRelativeLayoutPortrait != null) {
            binding.liveFocusSeekBarRelativeLayoutPortrait.setVisibility(View.GONE);
        }

        if (binding.liveFocusSeekBarRelativeLayoutLandscape != null) {
            binding.liveFocusSeekBarRelativeLayoutLandscape.setVisibility(View.GONE);
        }
    }

    @Override
    public void r() {
        super.r();
        Logger.debug(TAG, "onPause");

        // Pending focus-indicator timers are cancelled and dropped, the gesture state returns to
        // WAIT and the focus rectangle is hidden, so no indicator survives the pause.
        if (binding.focusRectImage != null) {

            if (focusTimer != null) {
                focusTimer.purge();
                focusTimer.cancel();
                focusTimer = null;
            }

            if (focusIndicatorTimer != null) {
                focusIndicatorTimer.purge();
                focusIndicatorTimer.cancel();
                focusIndicatorTimer = null;
            }

            touchState = TouchState.WAIT;

            binding.focusRectImage.setVisibility(View.GONE);
        }

        // A bandwidth test in progress stops its progress timer here. The next TESTING_BANDWIDTH
        // status starts it again from 0.
        stopTestingBandwidthTimer();

        binding.hudLayout.setVisibility(View.GONE);
        hideNetworkInfo();

        if (binding.liveFocusSeekBarRelativeLayoutPortrait != null) {
            binding.liveFocusSeekBarRelativeLayoutPortrait.setVisibility(View.GONE);
        }

        if (binding.liveFocusSeekBarRelativeLayoutLandscape != null) {
            binding.liveFocusSeekBarRelativeLayoutLandscape.setVisibility(View.GONE);
        }

        Logger.debug(TAG, "onPause - dmngAppSdk.stopPreview()");
        // Any non-zero return is treated as a failure, but it is only logged.
        int ret = sdk.stopPreview();
        if (ret != 0) {
            Logger.error(TAG, "Unable to stop preview");
        }
    }

    @Override
    public void c() {
        super.c();
        // From here on, the listener calls elsewhere in this class are skipped.
        listener = null;
    }

    @Override
    public void f() {
        super.f();
        Logger.debug(TAG, "onDestroyView");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug(TAG, "onConfigurationChanged");
    }

    /**
     * The HUD is turned 180 degrees for the two reverse orientations and set back to 0 for the
     * normal ones. Values not named in the switch leave the rotation as it was.
     */
    public void setOrientation(Orientation orientation) {
        Logger.debug(TAG, "setOrientation - orientation: " + orientation);

        this.orientation = orientation;

        binding.setNetworkInfo(orientation);

        switch (orientation) {
            case ORIENTATION_REVERSE_PORTRAIT:
            case ORIENTATION_REVERSE_LANDSCAPE:
                binding.hudLayout.setRotation(180);
                break;
            case ORIENTATION_PORTRAIT:
            case ORIENTATION_LANDSCAPE:
                binding.hudLayout.setRotation(0);
                break;
        }

        binding.setLiveState(sdk.getState());
    }

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setStatusListener(SettingsMode settingsMode) {
        binding.setPlanType(settingsMode);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Used only by the snapshot slide. It stays -1 for the reverse orientations, and PORTRAIT
        // and LANDSCAPE set it to 1 before falling through to the shared code.
        int sign = -1;
        // Any new touch after a tap-to-focus or lockTouch first cancels the focus timers and hides
        // the rectangle. This is how LOCK state ends.
        if (touchState == TouchState.LOCK && binding.focusRectImage != null) {
            if (focusTimer != null) {
                focusTimer.purge();
                focusTimer.cancel();
            }
            if (focusIndicatorTimer != null) {
                focusIndicatorTimer.purge();
                focusIndicatorTimer.cancel();
            }

            touchState = TouchState.WAIT;
            binding.focusRectImage.setVisibility(View.GONE);
        }
        // getAction() is not masked, so the pointer-down and pointer-up events of extra fingers
        // match no case here. Only the first finger's down, any move and the final up are handled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                touchDownX = event.getX();

                // FOCUS is the default reading of a new touch. An open detail panel turns it into
                // PANEL, so lifting the finger closes the panel instead of focusing.
                touchState = TouchState.FOCUS;

                SettingsFragment settingsFragment = ((Main) i()).getSettingsFragment();

                if (settingsFragment != null) {

                    if (settingsFragment.isDetailPanelOpen()) {
                        touchState = TouchState.PANEL;
                    }
                }

                // scaleDetector is created together with the touch registration in
                // setCameraSurface, so it is non-null whenever this listener is called.
                scaleDetector.onTouchEvent(event);

                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }

                // The focus rectangle moves to every new touch point. The camera is only refocused
                // on ACTION_UP, and only if the state is still FOCUS.
                setMeteringArea(event);

                // A single-finger touch on one of the ten control views becomes BUTTON, so
                // ACTION_UP forwards it as a click instead of a focus tap.
                if ((touchState == TouchState.FOCUS || touchState == TouchState.BUTTON) && event.getPointerCount() == 1) {
                    if (view == binding.actionContainer
                            || view == binding.playButton
                            || view == binding.cameraToggleButton
                            || view == binding.startButtonText
                            || view == binding.retryText
                            || view == binding.liveProgressView
                            || view == binding.snapshotButtonText
                            || view == binding.connectingProgressView
                            || view == binding.stoppingText
                            || view == binding.stoppingProgressView) {

                        touchState = TouchState.BUTTON;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A second finger switches the gesture to zoom and opens the settings panel when
                // the camera can zoom. ACTION_UP in ZOOM state hides the panel again.
                if (event.getPointerCount() == 2) {
                    touchState = TouchState.ZOOM;

                    scaleDetector.onTouchEvent(event);

                    settingsFragment = ((Main) i()).getSettingsFragment();

                    if (settingsFragment != null) {

                        if (sdk.isCameraZoomSupported()) {
                            settingsFragment.showSettings();
                        }
                    }
                }

                if ((touchState == TouchState.FOCUS || touchState == TouchState.BUTTON) && event.getPointerCount() == 1) {
                    if (view == binding.actionContainer
                            || view == binding.playButton
                            || view == binding.cameraToggleButton
                            || view == binding.startButtonText
                            || view == binding.retryText
                            || view == binding.liveProgressView
                            || view == binding.snapshotButtonText
                            || view == binding.connectingProgressView
                            || view == binding.stoppingText
                            || view == binding.stoppingProgressView) {

                        // The touch is offset by the action container's position so it can be
                        // compared with the container's bounds below.
                        buttonX = event.getX() + binding.actionContainer.getX();
                        buttonY = event.getY() + binding.actionContainer.getY();

                        touchState = TouchState.BUTTON;
                        int buttonSign = 1;

                        // The reverse orientations set buttonSign to -1 and fall through into the
                        // same test. buttonSign only changes how the anchor is computed.
                        switch (orientation) {
                            case ORIENTATION_REVERSE_PORTRAIT:
                            case ORIENTATION_REVERSE_LANDSCAPE:
                                buttonSign = -1;
                            case ORIENTATION_PORTRAIT:
                            case ORIENTATION_LANDSCAPE:
                                // Arms a snapshot when the finger has moved more than 50 px up
                                // since ACTION_DOWN while staying within the container's width and
                                // between one container height above it and two below its top. For
                                // example, a touch down at y=200 that moves to y=140 travels 60 px
                                // and qualifies.
                                if (touchDownY - event.getY() > 50f
                                        && buttonX > binding.actionContainer.getX() && buttonX < binding.actionContainer.getX() + binding.actionContainer.getWidth()
                                        && buttonY > binding.actionContainer.getY() - binding.actionContainer.getHeight()
                                        && buttonY < binding.actionContainer.getY() + binding.actionContainer.getHeight() * 2) {
                                    touchState = TouchState.SNAPSHOT;

                                    // From here on, buttonX and buttonY describe where
                                    // snapshotLayout rests, not where the finger is.
                                    snapshotAnchorY = binding.actionContainer.getY() + (buttonSign * event.getY());

                                    buttonX = binding.snapshotLayout.getX();
                                    buttonY = binding.snapshotLayout.getY();

                                    binding.takeSnapshotImage.setColorFilter(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY));
                                }

                        }
                    }
                }

                // Dragging in this state moves the focus distance. Portrait tracks X and landscape
                // tracks Y, and each reverse orientation flips the sign through a fall-through.
                if (touchState == TouchState.FOCUS_SEEK_BAR) {
                    int signX = 1;
                    int signY = 1;

                    switch (orientation) {
                        case ORIENTATION_REVERSE_PORTRAIT:
                            signX = -1;
                        case ORIENTATION_PORTRAIT:
                            binding.liveFocusSeekBarRelativeLayoutPortrait.setVisibility(View.VISIBLE);
                            binding.liveFocusSeekBarRelativeLayoutLandscape.setVisibility(View.GONE);

                            double progress = -1;

                            // seekLimit is computed once per drag. With a screen width of 1080,
                            // seekOffset 540, progress 50 and max 100: A=(int)(540/50)/3=3,
                            // B=(int)(540/50)/3=3, so one step is taken for every 3 px of travel.
                            if (seekLimitA < 0 || seekLimitB < 0) {
                                seekLimitA = (int) ((AppUtils.getScreenWidth(i()) - seekOffset) / binding.liveFocusDistanceSeekBarPortrait.getProgress()) / 3;
                                seekLimitB = (int) (seekOffset / (binding.liveFocusDistanceSeekBarPortrait.getMax() - binding.liveFocusDistanceSeekBarPortrait.getProgress())) / 3;

                                if (seekLimitA < seekLimitB) {
                                    seekLimit = seekLimitA;
                                } else {
                                    seekLimit = seekLimitB;
                                }
                            }

                            // With seekLimit 3, a move from 540 to 530 gives 10/3≈3.3 added to
                            // progress 50, which is 53 after the int cast. A move smaller than 3
                            // px leaves progress at -1, so nothing changes and lastSeekPosition
                            // does not move.
                            if ((event.getX() - lastSeekPosition) < -seekLimit) {
                                progress = (double) signX * (lastSeekPosition - event.getX()) / seekLimit + binding.liveFocusDistanceSeekBarPortrait.getProgress();
                                // Only the lower end is clamped here. SeekBar.setProgress itself
                                // limits the value to the bar's maximum.
                                if (progress < 0) {
                                    progress = 0;
                                }
                            } else if ((event.getX() - lastSeekPosition) > seekLimit) {
                                progress = binding.liveFocusDistanceSeekBarPortrait.getProgress() - (double) signX * ((event.getX() - lastSeekPosition) / seekLimit);
                                if (progress < 0) {
                                    progress = 0;
                                }
                            }

                            if (progress >= 0) {
                                lastSeekPosition = event.getX();

                                binding.liveFocusDistanceSeekBarLandscape.setProgress((int) progress);
                                binding.liveFocusDistanceSeekBarPortrait.setProgress((int) progress);

                                // The division is integer, so progress 53 gives (100-53)/10 = 4,
                                // and the camera receives 4.0. A higher progress means a smaller
                                // focus distance.
                                sdk.setCameraFocusDistance((float) ((100 - binding.liveFocusDistanceSeekBarPortrait.getProgress()) / 10));
                            }
                            break;
                        case ORIENTATION_REVERSE_LANDSCAPE:
                            signY = -1;
                        case ORIENTATION_LANDSCAPE:
                            binding.liveFocusSeekBarRelativeLayoutPortrait.setVisibility(View.GONE);
                            binding.liveFocusSeekBarRelativeLayoutLandscape.setVisibility(View.VISIBLE);

                            progress = -1;

                            if (seekLimitA < 0 || seekLimitB < 0) {
                                seekLimitA = (int) ((AppUtils.getScreenWidth(i()) - seekOffset) / binding.liveFocusDistanceSeekBarLandscape.getProgress()) / 3;
                                seekLimitB = (int) (seekOffset / (binding.liveFocusDistanceSeekBarLandscape.getMax() - binding.liveFocusDistanceSeekBarLandscape.getProgress())) / 3;

                                if (seekLimitA < seekLimitB) {
                                    seekLimit = seekLimitA;
                                } else {
                                    seekLimit = seekLimitB;
                                }
                            }

                            // This is the landscape version of the portrait calculation above,
                            // using the Y coordinate, the landscape bar and signY.
                            if ((event.getY() - lastSeekPosition) < -seekLimit) {
                                progress = (double) signY * (lastSeekPosition - event.getY()) / seekLimit + binding.liveFocusDistanceSeekBarLandscape.getProgress();
                                if (progress < 0) {
                                    progress = 0;
                                }
                            } else if ((event.getY() - lastSeekPosition) > seekLimit) {
                                progress = binding.liveFocusDistanceSeekBarLandscape.getProgress() - (double) signY * ((event.getY() - lastSeekPosition) / seekLimit);
                                if (progress < 0) {
                                    progress = 0;
                                }
                            }

                            if (progress >= 0) {
                                lastSeekPosition = event.getY();

                                binding.liveFocusDistanceSeekBarLandscape.setProgress((int) progress);
                                binding.liveFocusDistanceSeekBarPortrait.setProgress((int) progress);

                                sdk.setCameraFocusDistance((float) ((100 - binding.liveFocusDistanceSeekBarLandscape.getProgress()) / 10));
                            }
                            break;


                    }
                }

                // While a snapshot swipe is armed, the snapshot layout slides with the finger.
                // Portrait moves it along X and landscape along Y, in both cases driven by the
                // finger's Y.
                if (touchState == TouchState.SNAPSHOT || touchState == TouchState.TAKE_SNAPSHOT) {
                    switch (orientation) {
                        case ORIENTATION_PORTRAIT:
                            sign = 1;
                        case ORIENTATION_REVERSE_PORTRAIT:
                            float y = event.getY();

                            if (view == binding.actionContainer
                                    || view == binding.playButton
                                    || view == binding.cameraToggleButton
                                    || view == binding.startButtonText
                                    || view == binding.retryText
                                    || view == binding.liveProgressView
                                    || view == binding.snapshotButtonText
                                    || view == binding.connectingProgressView
                                    || view == binding.stoppingText
                                    || view == binding.stoppingProgressView) {

                                // Coordinates from a control view are rebuilt the same way
                                // snapshotAnchorY was, so the two can be compared.
                                y = binding.actionContainer.getY() + (sign * event.getY());
                            }

                            // Only motion past the anchor in the swipe direction counts. When the
                            // finger moves back behind the anchor, the layout stays where it last
                            // was.
                            if ((y < snapshotAnchorY && sign > 0) || (y > snapshotAnchorY && sign < 0)) {
                                // 2*(h/2) uses integer division, so for a container of height 121
                                // the limit is 120. With an anchor of 900 and height 120, y=840
                                // slides the layout 30 px; y=760 (140 px past) pins it at 60 px
                                // and turns the icon green.
                                if (sign * (snapshotAnchorY - y) <= 2 * (binding.actionContainer.getHeight() / 2)) {
                                    binding.snapshotLayout.setX(buttonX + sign * (y - snapshotAnchorY) / 2);

                                    // Coming back within range from TAKE_SNAPSHOT turns the icon
                                    // gray again, which disarms the capture.
                                    if (touchState == TouchState.TAKE_SNAPSHOT) {
                                        binding.takeSnapshotImage.setColorFilter(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY));
                                    }
                                    touchState = TouchState.SNAPSHOT;
                                } else {
                                    binding.snapshotLayout.setX(buttonX - (binding.actionContainer.getHeight() / 2));
                                    touchState = TouchState.TAKE_SNAPSHOT;
                                    binding.takeSnapshotImage.setColorFilter(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY));
                                }
                            }

                            break;
                        case ORIENTATION_LANDSCAPE:
                            sign = 1;
                        case ORIENTATION_REVERSE_LANDSCAPE:
                            y = event.getY();

                            if (view == binding.actionContainer
                                    || view == binding.playButton
                                    || view == binding.cameraToggleButton
                                    || view == binding.startButtonText
                                    || view == binding.retryText
                                    || view == binding.liveProgressView
                                    || view == binding.snapshotButtonText
                                    || view == binding.connectingProgressView
                                    || view == binding.stoppingText
                                    || view == binding.stoppingProgressView) {

                                y = binding.actionContainer.getY() + (sign * event.getY());
                            }

                            if ((y < snapshotAnchorY && sign > 0) || (y > snapshotAnchorY && sign < 0)) {
                                if (sign * (snapshotAnchorY - y) <= 2 * (binding.actionContainer.getHeight() / 2)) {

                                    // This is the landscape version of the slide above: the same
                                    // distances move snapshotLayout along Y from buttonY.
                                    binding.snapshotLayout.setY(buttonY + sign * (y - snapshotAnchorY) / 2);

                                    if (touchState == TouchState.TAKE_SNAPSHOT) {
                                        binding.takeSnapshotImage.setColorFilter(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY));
                                    }
                                    touchState = TouchState.SNAPSHOT;
                                } else {
                                    binding.snapshotLayout.setY(buttonY - (binding.actionContainer.getHeight() / 2));
                                    touchState = TouchState.TAKE_SNAPSHOT;
                                    binding.takeSnapshotImage.setColorFilter(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY));
                                }
                            }

                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Both focus seek bars are hidden whenever a touch ends, whatever the gesture was.
                if (binding.liveFocusSeekBarRelativeLayoutPortrait != null) {
                    binding.liveFocusSeekBarRelativeLayoutPortrait.setVisibility(View.GONE);
                }

                if (binding.liveFocusSeekBarRelativeLayoutLandscape != null) {
                    binding.liveFocusSeekBarRelativeLayoutLandscape.setVisibility(View.GONE);
                }

                if (touchState == TouchState.PANEL) {
                    settingsFragment = ((Main) i()).getSettingsFragment();

                    if (settingsFragment != null) {

                        settingsFragment.closeDetailPanel();
                    }
                }

                // A plain single tap refocuses and meters at the touch point and then enters LOCK.
                // The camera with index 1 is excluded.
                if (touchState == TouchState.FOCUS && event.getPointerCount() == 1 && sdk.getCameraIndex() != 1) {
                    sdk.setCameraFocusMode(FocusMode.AUTO);
                    binding.focusRectImage.setVisibility(View.VISIBLE);
                    sdk.setCameraFocusTarget(event.getX(), event.getY());

                    setMeteringArea(event.getX(), event.getY());

                    touchState = TouchState.LOCK;
                }

                if (touchState == TouchState.ZOOM) {
                    settingsFragment = ((Main) i()).getSettingsFragment();

                    if (settingsFragment != null) {

                        settingsFragment.hideSettings();
                    }
                }

                // Any armed snapshot swipe puts the layout back at its rest position and resets
                // the icon tint. Only a swipe that reached TAKE_SNAPSHOT also takes the picture.
                if (touchState == TouchState.SNAPSHOT || touchState == TouchState.TAKE_SNAPSHOT) {
                    binding.takeSnapshotImage.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
                    binding.snapshotLayout.setX(buttonX);
                    binding.snapshotLayout.setY(buttonY);
                }

                if (touchState == TouchState.TAKE_SNAPSHOT) {
                    takeSnapshot();
                }

                // This listener returns true and so consumes the events, which keeps the views'
                // own click handling from running. A BUTTON touch is therefore forwarded as a
                // click here.
                if (touchState == TouchState.BUTTON && view.hasOnClickListeners()) {

                    view.callOnClick();
                }

                seekLimitB = -1;
                seekLimitA = -1;

                // Every state except LOCK returns to WAIT, so the focus rectangle and its timers
                // stay until the next touch clears them.
                if (touchState != TouchState.LOCK) {
                    touchState = TouchState.WAIT;
                }

                binding.setNetworkInfo(orientation);

                break;
        }
        // Returning true claims every event, which is required to receive the later move and up
        // events of the same gesture.
        return true;
    }

    private void setMeteringArea(MotionEvent event) {
        // The rectangle's top-left corner is placed 160 px left of and above the touch point.
        binding.focusRectImage.setX(event.getX() - 160.0f);
        binding.focusRectImage.setY(event.getY() - 160.0f);
        binding.focusRectImage.setColorFilter(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY));

        // Both timers are cancelled and replaced with fresh ones, because a cancelled Timer cannot
        // schedule again.
        if (focusTimer != null) {
            focusTimer.cancel();
        }
        if (focusIndicatorTimer != null) {
            focusIndicatorTimer.cancel();
        }
        focusTimer = new Timer();
        focusIndicatorTimer = new Timer();
        focusAreaTask = new ResetFocusTask(this);
    }

    private void setMeteringArea(float x, float y) {
        Logger.debug(TAG, "setMeteringArea");

        // Any non-zero return from the SDK is only logged.
        int ret = sdk.setCameraMeteringAreaOnPointer(x, y);

        if (ret != 0) {
            Logger.error(TAG, "Unable to set camera metering areas");
        }
    }

    public void onAutofocusStarted() {
        // Nothing to do.
    }

    /**
     * Called when autofocus succeeds. If the rectangle is showing, it turns white and
     * SuccessFlashTask is scheduled 1000 ms later on a new focusTimer; any earlier success task is
     * cancelled first. When the rectangle is hidden, nothing happens.
     */
    public void onAutofocusSuccess() {
        Logger.debug(TAG, "AutofocusSuccess");

        if (binding.focusRectImage != null && binding.focusRectImage.getVisibility() == View.VISIBLE) {
            binding.focusRectImage.setColorFilter(
                    new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));

            if (focusTimer != null) {
                focusTimer.purge();
                focusTimer.cancel();
            }

            focusTimer = new Timer();

            if (focusSuccessTask != null) {
                focusSuccessTask.cancel();
                focusSuccessTask = null;
            }

            focusSuccessTask = new SuccessFlashTask(this);

            focusTimer.schedule(focusSuccessTask, 1000);
        }
    }

    /**
     * Called when autofocus fails. It works like onAutofocusSuccess but schedules ErrorFlashTask,
     * replacing any pending fail task.
     */
    public void onAutofocusFail() {
        Logger.debug(TAG, "AutofocusFail");

        if (binding.focusRectImage != null && binding.focusRectImage.getVisibility() == View.VISIBLE) {
            binding.focusRectImage.setColorFilter(
                    new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));

            if (focusTimer != null) {
                focusTimer.purge();
                focusTimer.cancel();
            }

            focusTimer = new Timer();

            if (focusFailTask != null) {
                focusFailTask.cancel();
                focusFailTask = null;
            }

            focusFailTask = new ErrorFlashTask(this);

            focusTimer.schedule(focusFailTask, 1000);
        }
    }

    /**
     * The state is read once and drives both the binding and the switch below.
     */
    public void onStatusChanged() {
        SessionState state = sdk.getState();
        Logger.debug(TAG, "onStatusChanged - state: " + state);

        binding.setLiveState(sdk.getState());

        switch (state) {
            // Starting the preview reveals the controls unless Main is leaving.
            // ConnectRetryRunnable is then posted 50 ms later in either case.
            case PREVIEW_STARTED:
                Logger.debug(TAG, "onStatusChanged - PREVIEW_STARTED");
                if (!((Main) i()).isLeavingMainActivity()) {
                    showLivePreviewWithDelay();
                }
                // ConnectRetryRunnable runs 50 ms later whether or not Main is leaving.
                new Handler().postDelayed(new ConnectRetryRunnable(this), 50);
                break;
            // A new connection immediately starts the camera preview with LIVE output.
            case CONNECTED:
                startPreview();
                break;
            // startTestingBandwidthTimer ignores repeated calls while a test is running, so
            // repeated status reports do not stack timers.
            case TESTING_BANDWIDTH:
                startTestingBandwidthTimer();
                break;
            case LIVE_READY:
                if (!((Main) i()).isLeavingMainActivity()) {
                    showLivePreviewWithDelay();
                }
                break;
            case LIVE_STARTING:
                // livePreviewShown makes LIVE_STARTING and LIVING together reveal the controls at
                // most once, until LIVE_STOPPING clears the flag.
                if (!((Main) i()).isLeavingMainActivity() && livePreviewShown == false) {
                    showLivePreviewWithDelay();
                    livePreviewShown = true;
                }
                break;
            case LIVING:
                stopTestingBandwidthTimer();
                if (!((Main) i()).isLeavingMainActivity() && livePreviewShown == false) {
                    showLivePreviewWithDelay();
                    livePreviewShown = true;
                }
                break;
            case LIVE_STOPPING:
                hideNetworkInfo();
                livePreviewShown = false;
                break;
        }
    }

    public void onMessageReceived(String message, JSONObject additionalInfo, String messageType) {

        // The message text is looked up as a string resource name. For example,
        // awappsdk_manager_connection_failed_authentication resolves to that resource and sets
        // retryCount to 100. An unknown name resolves to 0, is logged and shows nothing.
        if (messageType.equals("ERROR")) {
            int resource = i().getResources().getIdentifier(message, "string", i().getPackageName());
            String messageStr = null;

            if (resource != 0) {
                if (additionalInfo != null) {
                    messageStr = i().getString(resource) + ": (" + additionalInfo.toString() + ")";
                } else {
                    messageStr = i().getString(resource);
                }
            } else {
                Logger.error(TAG, "Message not found in values list: " + message);
            }

            // A message is shown and the bandwidth timer stopped only if the text resolved, the
            // error is not a no-link error and fewer than 3 retries are counted.
            if (messageStr != null && isRetryableError(resource) && retryCount < 3) {
                ((Main) i()).showMessage(messageStr, 1500, null);

                stopTestingBandwidthTimer();
            }

            if (isAuthenticationError(resource)) {
                retryCount = 100; // no further error messages after an authentication failure
            }
        }

        // This check runs for every message type, not only for errors.
        if (AppUtils.isConnectionClosed(message)) {
            Logger.debug(TAG, "Disable automatic reconnection to server");

            autoReconnect = false;
        }
    }

    public void onTimeInfoReceived(String timeInfo) {
        Logger.debug(TAG, "getTimeInfoCallback");

        binding.setStatusText(timeInfo);
    }

    /**
     * Returns false only for the two no-link connection failures. Every other resource, including
     * 0 for an unknown name, counts as retryable.
     */
    private boolean isRetryableError(int resource) {
        boolean ret = true;

        switch (resource) {
            case R.string.awappsdk_manager_connection_failed_no_link:

            case R.string.awappsdk_receiver_connection_failed_no_link:
                ret = false;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Returns true only for the manager and receiver authentication failures.
     */
    private boolean isAuthenticationError(int resource) {
        boolean ret = false;

        switch (resource) {
            case R.string.awappsdk_manager_connection_failed_authentication:
            case R.string.awappsdk_receiver_connection_failed_authentication:
                ret = true;
                break;
            default:
                break;
        }
        return ret;
    }

    public int setCameraSurface() {
        Logger.debug(TAG, "setCameraSurface");
        // The gesture detectors are created before this fragment is registered as a touch
        // listener, because onTouch uses scaleDetector without a null check.
        scaleDetector = new ScaleGestureDetector(h(), new ZoomListener2(this));
        gestureDetector = new GestureDetector(h(), new FocusGestureListener(this));
        gestureDetector.setIsLongpressEnabled(true);

        binding.cameraSurfaceView.setOnTouchListener(this);

        binding.actionContainer.setOnTouchListener(this);
        binding.playButton.setOnTouchListener(this);
        binding.cameraToggleButton.setOnTouchListener(this);
        binding.startButtonText.setOnTouchListener(this);
        binding.retryText.setOnTouchListener(this);
        binding.liveProgressView.setOnTouchListener(this);
        binding.snapshotButtonText.setOnTouchListener(this);
        binding.connectingProgressView.setOnTouchListener(this);
        binding.stoppingText.setOnTouchListener(this);
        binding.stoppingProgressView.setOnTouchListener(this);

        // A non-zero result is shown to the user and also returned, so the caller can react to it.
        int ret = sdk.setCameraSurface(binding.cameraSurfaceView);

        if (ret != 0) {
            Logger.error(TAG, "Unable to setCameraSurface");
            ((Main) i()).showMessage(a(R.string.unableToSetCameraSurface), 2750, null);
        }

        return ret;
    }

    public void startPreview() {
        OutputType videoMode = OutputType.LIVE;
        Logger.debug(TAG, "startPreview - videoMode: " + videoMode);

        // A failure opens a dialog rather than a short message, and leaves the camera without a
        // preview.
        int ret = sdk.startPreview(videoMode);

        if (ret != 0) {
            Logger.error(TAG, "Unable to startPreview");

            String title = a(R.string.unableToStartCamera);
            String message = a(R.string.unableToStartCameraDialogMessage);
            String buttonText = a(android.R.string.ok);

            AppUtils.showDialog(i(), 0, title, message, buttonText, null);
        }
    }

    public void updateBitrates(int rx, int tx, String wifiState, JSONObject jsonObject) {
        binding.setIconResource(rx);
        binding.setCount(tx);

        // Links named WIFI and MOD fill their own series, and every link adds to the total. With
        // links WIFI 1200 and MOD 800 the series are 1200, 800 and 2000. A second link with the
        // same name replaces the first one's value.
        int wifiRxBitrate = 0;
        int mobileRxBitrate = 0;
        int totalRxBitrate = 0;

        try {
            // A missing links array or a link without an int rx_bitrate throws JSONException. In
            // that case the values gathered so far are still shown and graphed.
            JSONArray links = jsonObject.getJSONArray("links");
            if (links != null) {
                for (int i = 0; i < links.length(); i++) {
                    int currentRxBitrate = ((JSONObject) links.get(i)).getInt("rx_bitrate");
                    if (((JSONObject) links.get(i)).optString("name").equals("WIFI")) {
                        wifiRxBitrate = currentRxBitrate;
                    } else if (((JSONObject) links.get(i)).optString("name").equals("MOD")) {
                        mobileRxBitrate = currentRxBitrate;
                    }

                    totalRxBitrate = totalRxBitrate + currentRxBitrate;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        binding.setTitleResId(totalRxBitrate);

        {
            // The array order Wi-Fi, mobile, total matches the data-set indices created in
            // setupGraph.
            updateGraph(new float[]{wifiRxBitrate, mobileRxBitrate, totalRxBitrate});
        }
    }

    public void startTestingBandwidthTimer() {
        // Repeated calls while a test runs do nothing. Progress starts again from 0, and
        // ProgressTimerTask begins at once and then runs every 100 ms.
        if (!bandwidthTesting) {
            Logger.debug(TAG, "startTestingBandwidthTimer");

            if (bandwidthProgress != 0) {
                bandwidthProgress = 0;
                binding.connectingProgressView.setProgress(bandwidthProgress);
            }
            bandwidthTimer = new Timer();
            bandwidthTimer.schedule(new ProgressTimerTask(this), 0, 100);

            bandwidthTesting = true;
        }
    }

    public void stopTestingBandwidthTimer() {
        Logger.debug(TAG, "stopTestingBandwidthTimer");

        // Clearing bandwidthTesting lets the next TESTING_BANDWIDTH status start a new timer.
        if (bandwidthTimer != null) {
            bandwidthTimer.cancel();

            bandwidthTesting = false;
            bandwidthProgress = 0;
            binding.connectingProgressView.setProgress(bandwidthProgress);
        }
    }

    public void connectToServer() {
        Logger.debug(TAG, "connectToServer");

        SessionState state = sdk.getState();

        Logger.debug(TAG, "state: " + state);

        // No connection is attempted while already connected, connecting, live-ready or
        // forwarding. Otherwise it needs a non-null i(), an available network and a configured IP
        // address, and shows a message when either of the last two is missing.
        if (state != SessionState.CONNECTED
                && state != SessionState.CONNECTING
                && state != SessionState.LIVE_READY
                && !AppUtils.isForwardActive(state)) {

            if (i() != null) {
                if (AppUtils.ensureNetwork(i(), binding.e(), false)) {
                    if (!SdkInfo.getIpAddress().equals("")) {
                        int ret = sdk.connect();

                        if (ret != 0) {
                            Logger.error(TAG, "Unable to connect");
                            ((Main) i()).showMessage(a(R.string.unableToConnect), 2750, null);
                        }
                    } else {
                        ((Main) i()).showMessage(a(R.string.ipAddressUndefined), 2750, a(R.string.settings));
                    }
                } else {
                    ((Main) i()).showMessage(a(R.string.no_network_connection), 2750, a(R.string.settings));
                }
            }
        }
    }

    public void resetRetryCount() {
        retryCount = 0;
    }

    public void enableAutoReconnect() {
        autoReconnect = true;
    }

    /**
     * Leaving for the connections screen stops automatic reconnection to the old server.
     */
    public void onLeavingActivity() {
        autoReconnect = false;
    }

    /**
     * A connection chosen on the connections screen is connected to again on the next preview.
     */
    public void onConnectionsResult() {
        resetRetryCount();
        enableAutoReconnect();
    }

    /**
     * On network loss the bandwidth test ends and the retries start again on reconnection.
     */
    public void onLiveReset() {
        resetRetryCount();
        stopTestingBandwidthTimer();
    }

    /**
     * Connects only while autoReconnect is set, so disconnects and connection-closed messages stop
     * further automatic attempts.
     */
    public void reconnectIfEnabled() {
        if (autoReconnect) {
            connectToServer();
        }
    }

    public void takeSnapshot() {
        Logger.debug(TAG, "takeSnapshot");

        // Files are named model_yyyy_MM_dd_HH_mm_ss.jpg, so two snapshots in the same second get
        // the same name. The directory is whatever SdkInfo.getMediaPath() returns.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
        // The file name is built from SdkInfo.getDeviceIdentifier() followed by the timestamp.
        File saveDir = new File(SdkInfo.getMediaPath(),
                SdkInfo.getDeviceIdentifier() + "_" + sdf.format(new Date()) + ".jpg");
        // A non-zero return is logged with its code and reported to the user.
        int ret = sdk.takeCameraSnapshot(saveDir, 100, true);

        if (ret != 0) {
            Logger.error(TAG, "Unable to take snapshot - ret: " + ret);
            ((Main) i()).showMessage(a(R.string.unableToTakeSnapshot), 2750, null);
        }
    }

    private void setupGraph() {

        wifiEntries = new ArrayList<>();
        mobileEntries = new ArrayList<>();
        totalEntries = new ArrayList<>();

        dataSets = new ArrayList<>();
        // The three series start empty and share the chart's LineData, so adding an entry through
        // lineData in updateGraph extends the matching list.
        dataSets.add(0, new LineDataSet(wifiEntries, ""));
        dataSets.add(1, new LineDataSet(mobileEntries, ""));
        dataSets.add(2, new LineDataSet(totalEntries, ""));

        for (int i = 0; i < dataSets.size(); i++) {
            ((LineDataSet) dataSets.get(i)).b(false);
            ((LineDataSet) dataSets.get(i)).a(false);
            ((LineDataSet) dataSets.get(i)).setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }

        ((LineDataSet) dataSets.get(0)).b(a_2.c(i(), R.color.wifiBitrateGraph));
        ((LineDataSet) dataSets.get(1)).b(a_2.c(i(), R.color.mobileBitrateGraph));
        ((LineDataSet) dataSets.get(2)).b(a_2.c(i(), R.color.totalBitrateGraph));

        // The chart sits inside the fragment's layout, so it is bound from a view found under
        // binding's root. This is why binding must already be inflated.
        graphBinding = (NetworkGraphBinding) android.a.f.a(binding.e().findViewById(R.id.networkGraphMainRelativeLayout));

        lineData = new LineData(dataSets);
        graphBinding.chart.setData(lineData);
        // Touch is disabled on the chart, so it only displays data.
        graphBinding.chart.setTouchEnabled(false);

        XAxis xAxis = graphBinding.chart.getXAxis();
        xAxis.b(false);
        xAxis.c(false);

        YAxis axisLeft = graphBinding.chart.getAxisLeft();
        axisLeft.b(false);
        axisLeft.a(false);

        graphBinding.chart.getAxisRight().b(a_2.c(i(), R.color.white));

        graphBinding.chart.setDrawGridBackground(false);
        graphBinding.chart.setDrawBorders(true);
        graphBinding.chart.setBorderWidth(2f);
        graphBinding.chart.setBorderColor(a_2.c(i(), R.color.white));

        graphBinding.chart.setBackgroundColor(a_2.c(i(), R.color.transparent));

        graphBinding.chart.setDescription("");
        graphBinding.chart.getLegend().c(false);
    }

    /**
     * Each call either updates the chart or is skipped, alternating, so the graph takes every
     * other sample.
     */
    private void updateGraph(float[] bitrates) {

        if (graphUpdateEnabled) {
            if (lineData != null) {
                // add an entry to each data set
                for (int i = 0; i < dataSets.size(); i++) {
                    LineDataSet set = (LineDataSet) lineData.getDataSetByIndex(i);
                    // When a set holds 30, set.d(0) is called and the h() value of each remaining
                    // entry is lowered by one through b(). The new entry then takes set.o() as its
                    // X, which keeps the window at a fixed width.
                    if (set.o() == 30) {
                        set.d(0);

                        for (Entry entry : set.p()) {
                            entry.b(entry.h() - 1);
                        }

                    }

                    lineData.addEntry(new Entry(set.o(), bitrates[i]), i);
                }
            }

            // let the chart know it's data has changed
            graphBinding.chart.h();

            graphBinding.chart.invalidate();
        }

        // The flip happens even when lineData is null, so the alternation continues regardless.
        graphUpdateEnabled = !graphUpdateEnabled;
    }

    @Override
    public void onFirstAction(View view) {
        Logger.debug(TAG, "onStartLiveClick");

        // Starting live manually re-enables error messages and automatic reconnection that earlier
        // failures or a disconnect turned off.
        retryCount = 0;
        autoReconnect = true;

        int ret = sdk.startLive(true);

        if (ret != 0) {
            Logger.error(TAG, "Unable to startLive");
            ((Main) i()).showMessage(a(R.string.unableToStartLive), 2750, null);
        }
        // The settings panel is hidden once live starts, even if startLive reported an error.
        if (listener != null) {
            listener.onSettingsHidden();
        }
    }

    @Override
    public void onSecondAction(View view) {
        Logger.debug(TAG, "onStopLiveClick");

        SessionState state = sdk.getState();

        // In LIVING state the first press only starts the confirmation, and a second press while
        // confirmStopActive stops live. During a bandwidth test or while stopping, one press stops
        // at once, and no settings reset is sent during a bandwidth test.
        if (confirmStopActive || state == SessionState.TESTING_BANDWIDTH || state == SessionState.LIVE_STOPPING) {
            int ret = sdk.stopLive(true);

            if (ret != 0) {
                Logger.error(TAG, "Unable to stopLive");
                ((Main) i()).showMessage(a(R.string.unableToStopLive), 2750, null);
            }
            if (listener != null && state != SessionState.TESTING_BANDWIDTH) {
                listener.onSettingsReset();
            }
        }

        if (state == SessionState.TESTING_BANDWIDTH) {

            stopTestingBandwidthTimer();

        }

        // The state was read before stopLive, so a confirming press in LIVING also reaches
        // startConfirmStopLiveTimer. There, because confirmStopActive is already true, it only
        // hides the snapshot.
        if (state == SessionState.LIVING)

        {
            startConfirmStopLiveTimer(view);
        }
    }

    public void startConfirmStopLiveTimer(View view) {
        // The button is enlarged on the UI thread, and HideButtonTask starts at once and then
        // repeats every 1000 ms. The flag set here is what lets the next onSecondAction stop the
        // live session.
        if (!confirmStopActive) {
            Logger.debug(TAG, "startConfirmStopLiveTimer");

            i().runOnUiThread(new EnlargeButtonRunnable(this, view));

            confirmStopTimer = new Timer();
            // HideButtonTask runs immediately and then every 1000 ms until
            // stopConfirmStopLiveTimer cancels it.
            confirmStopTimer.schedule(new HideButtonTask(this, view), 0, 1000);
            confirmStopActive=true;
        } else {
            binding.setShowSnapshot(false);
        }
    }

    public void stopConfirmStopLiveTimer(View view) {
        // Only acts while a confirmation is active. It cancels the timer, resets the counter and
        // snapshot flag, tells the listener and shrinks the button, then clears the flag.
        if (confirmStopActive) {
            Logger.debug(TAG, "stopConfirmStopLiveTimer");

            if (confirmStopTimer != null) {
                confirmStopTimer.cancel();
                confirmStopCounter = 0;
                binding.setShowSnapshot(false);

                if (listener != null) {
                    listener.onSettingsReset();
                }

                i().runOnUiThread(new ShrinkButtonRunnable(this, view));
            }
        confirmStopActive=false;
        }

    }

    @Override
    public void onThirdAction(View view) {
        // A manual disconnect silences retryable error messages and blocks automatic reconnection
        // until onFirstAction or onConnectionsResult restores both.
        retryCount = 100;
        autoReconnect = false;

        int ret = sdk.disconnect();

        if (ret != 0) {
            Logger.error(TAG, "Unable to disconnect");
        }
    }

    @Override
    public void onFourthAction(View view) {
        Logger.debug(TAG, "onNetworkInfoClick");

        // Toggles the network graph. hideNetworkInfo is also called from r() and on LIVE_STOPPING,
        // which keeps networkInfoVisible in step with the view.
        if (!networkInfoVisible) {
            showNetworkInfo();
        } else {
            hideNetworkInfo();
        }
    }

    public void showNetworkInfo() {
        binding.networkGraphReveal.setVisibility(View.VISIBLE);
        networkInfoVisible = true;
    }

    public void hideNetworkInfo() {
        binding.networkGraphReveal.setVisibility(View.GONE);
        networkInfoVisible = false;
    }

    public boolean isNetworkInfoVisible() {
        return networkInfoVisible;
    }


    public void lockTouch() {
        // The next touch, whatever it is, first cancels the focus timers and hides the focus
        // rectangle, as it does after a tap-to-focus.
        touchState = TouchState.LOCK;
    }


    final void showLivePreviewWithDelay(){
        Logger.debug(TAG, "showLivePreviewWithDelay");
        // The runnable is posted on the looper of the calling thread and runs after the 600 ms
        // PLAYBACK_READY_DELAY.
        new Handler().postDelayed(new ShowControlsRunnable2(this), PLAYBACK_READY_DELAY);
    }
}
