/*
 * Runs the recording screen: it inflates fragment_record through data binding, drives the
 * DMNGAppSdk singleton to start and stop the preview, start and stop recording and take snapshots,
 * and copies SDK callbacks (session state, time, storage space, messages, autofocus results) into
 * the binding. onTouch treats the camera surface and the record and stop images as one gesture
 * surface, and the touchState field chooses between tap-to-focus, pinch zoom, a focus seek bar, a
 * snapshot swipe and button clicks. setCameraSurface has to run before touches arrive, since it
 * registers this listener and creates the detectors onTouch uses. Stopping a recording takes two
 * stop clicks, tracked by confirmingStop.
 */
package com.ralvevia.dmngapp.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v4.app.w;
import android.support.v4.b.a_2;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.databinding.FragmentRecordBinding;
import com.ralvevia.dmngapp.listeners.ActionBinder;
import com.ralvevia.dmngapp.listeners.ActionListener;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngapp.utils.TouchState;
import com.ralvevia.dmngapp.views.StorageAlertDialog;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.FocusMode;
import com.ralvevia.dmngappsdklibrary.api.OutputType;
import com.ralvevia.dmngappsdklibrary.api.Orientation;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Besides the lifecycle callbacks, it is the ActionListener handed to the layout's handler and the
 * touch listener of the preview and action images; most fields are package-private, so the
 * same-package tasks and runnables that receive this instance can reach them.
 */
public class RecordFragment extends w implements View.OnTouchListener, ActionListener {

    /**
     * Pinch detector wired to ZoomListener; it stays null until setCameraSurface, which is also
     * where this fragment registers itself as touch listener, and it is fed the ACTION_DOWN and
     * every two-finger ACTION_MOVE.
     */
    ScaleGestureDetector scaleDetector;
    /**
     * Current zoom factor; onCreate resets it and the camera to 1.0 when zoom is supported, while
     * setZoomLevel only stores a value without touching the camera.
     */
    float zoomLevel = 1.0f;
    /**
     * Last X (portrait) or Y (landscape) coordinate at which the focus seek bar progress changed;
     * each applied step moves it to the finger, so the next step is measured from there.
     */
    double seekStartPosition = -1;
    /**
     * seekStartA and seekStartB are the two candidate seek step sizes in pixels; -1 means not
     * computed, which makes the next focus seek move compute them, and ACTION_UP sets both back to
     * -1.
     */
    private int seekStartA = -1;
    private int seekStartB = -1;
    /**
     * Pixel span that, together with the screen width, sizes the seek steps; this file only reads
     * it.
     */
    double seekRange = -1;
    /**
     * Pixels of finger travel per unit of seek bar progress, taken as the smaller of seekStartA
     * and seekStartB.
     */
    private int seekStep = -1;
    /**
     * Orientation last given to setOrientation or read from Main in onResume; it picks the HUD
     * rotation, the axis and bar a focus seek uses, and the snapshot swipe direction.
     */
    Orientation orientation;
    FragmentRecordBinding binding;
    /**
     * Replaced by a new Timer whenever a focus touch begins or an autofocus result arrives,
     * because a cancelled java.util.Timer rejects new tasks.
     */
    Timer focusTimer;
    /**
     * Second timer started with each focus touch; onTouch and onPause cancel it together with
     * focusTimer.
     */
    Timer snapshotTimer;
    GestureDetector gestureDetector;
    /**
     * Built fresh for each focus touch in startFocusAt.
     */
    TimerTask resetFocusTask;
    private TimerTask focusFailTask;
    /**
     * Repeating timer of the confirm-stop mode; it runs ViewHideTask every 1000 ms until
     * stopConfirmStopRecordTimer cancels it.
     */
    private Timer confirmStopTimer;
    /**
     * Set back to 0 when the confirm-stop mode ends.
     */
    int confirmStopCount;
    /**
     * Pending task of the last autofocus success; cancelled before a new one is made, so only the
     * newest success task is queued.
     */
    private TimerTask focusSuccessTask;
    /**
     * Y of the last ACTION_DOWN in the touched view's coordinates; startMakeSwipe needs the finger
     * to have moved more than 50 pixels toward smaller Y from it.
     */
    private float touchStartY;
    /**
     * Swipe origin, computed with the same direction-times-coordinate-plus-layout-offset formula
     * as the swipe position in ACTION_MOVE, so the two compare directly.
     */
    private float snapshotStartY;
    /**
     * buttonStartX and buttonStartY first hold the touch point shifted by actionRelativeLayout's
     * position; once a snapshot swipe starts they hold snapshotRelativeLayout's resting position,
     * which ACTION_UP restores.
     */
    private float buttonStartX;
    private float buttonStartY;
    /**
     * Set from DMNGAppSdk.getInstance() in onCreate; no method that uses it may run before
     * onCreate.
     */
    DMNGAppSdk dmngAppSdk;
    /**
     * Created on the first remove click and reused; orientation and space updates reach it only
     * once it exists.
     */
    private StorageAlertDialog storageAlertDialog;
    /**
     * Gesture phase for onTouch: WAIT between gestures, FOCUS after a plain down, PANEL while a
     * settings detail panel is open, BUTTON on a record or stop image, ZOOM with two fingers,
     * SNAPSHOT or TAKE_SNAPSHOT during a swipe, FOCUS_SEEK_BAR while seeking, and LOCK after a
     * focus tap until the next touch.
     */
    TouchState touchState;
    /**
     * Host activity as RecordCallbacks, set in onAttach and cleared in onDetach.
     */
    RecordCallbacks listener;
    /**
     * True from the first stop click during recording until stopConfirmStopRecordTimer; while it
     * is true, a stop click posts the real stop.
     */
    private boolean confirmingStop;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public RecordFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug("RecordFragment", "onViewCreated");
    }

    public void onStateEnter() {

    }

    public void onStateExit() {

    }

    /**
     * Acts only while the focus indicator is visible: it recolors the indicator and, 1000 ms later
     * on a fresh focusTimer, runs FocusColorTask; the previous success task is cancelled first.
     */
    public void onAutofocusSuccess() {
        Logger.debug("RecordFragment", "AutofocusSuccess");
        if (binding.focusRect != null && binding.focusRect.getVisibility() == View.VISIBLE) {
            binding.focusRect.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.MULTIPLY));
            if (snapshotTimer != null) {
                focusTimer.purge();
                focusTimer.cancel();
            }
            focusTimer = new Timer();
            if (focusSuccessTask != null) {
                focusSuccessTask.cancel();
                focusSuccessTask = null;
            }
            focusSuccessTask = new FocusColorTask(this);
            focusTimer.schedule(focusSuccessTask, 1000);
        }
    }

    /**
     * Same flow as onAutofocusSuccess, but the delayed task is a BlinkTask and it replaces the
     * pending fail task.
     */
    public void onAutofocusFail() {
        Logger.debug("RecordFragment", "AutofocusFail");
        if (binding.focusRect != null && binding.focusRect.getVisibility() == View.VISIBLE) {
            binding.focusRect.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.MULTIPLY));
            if (snapshotTimer != null) {
                focusTimer.purge();
                focusTimer.cancel();
            }
            focusTimer = new Timer();
            if (focusFailTask != null) {
                focusFailTask.cancel();
                focusFailTask = null;
            }
            focusFailTask = new BlinkTask(this);
            focusTimer.schedule(focusFailTask, 1000);
        }
    }

    /**
     * Takes a snapshot of the camera preview and stores it as a JPEG file
     */
    public void takeSnapshot() {
        Logger.debug("RecordFragment", "takeSnapshot");
        int ret;
        // Locale.getDefault() decides the digits used in the file name, so names can differ
        // between device locales.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
        // The file goes into the directory SdkInfo.getMediaPath() and is named
        // model_yyyy_MM_dd_HH_mm_ss.jpg. The name has one-second resolution, so two snapshots in
        // the same second share it. The logged name formats the date again and can differ by a
        // second.
        File file = new File(SdkInfo.getMediaPath(),
                SdkInfo.getDeviceIdentifier() + '_' + dateFormat.format(new Date()) + ".jpg");
        Logger.debug("RecordFragment", "Snapshot stored: " + SdkInfo.getMediaPath() + '/'
                + SdkInfo.getDeviceIdentifier() + '_' + dateFormat.format(new Date()) + ".jpg");
        // The SDK writes the JPEG to this file; a nonzero return is failure and is the only case
        // reported to the user, through Main.
        ret = dmngAppSdk.takeCameraSnapshot(
                file,
                100,
                true);
        if (ret != 0) {
            Logger.error("RecordFragment", "Unable to take snapshot - ret: " + ret);
            // Show message
            ((Main) i()).
                    showMessage(this.a(R.string.unableToTakeSnapshot), 2750, null);
        }
    }

    /**
     * Ends the gesture; the next onTouch call then cancels both focus timers, hides the focus
     * indicator and starts from WAIT.
     */
    public void lockTouch() {
        this.touchState = TouchState.LOCK;
    }

    /**
     * Inflate the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_record through the data binding helper, binds an ActionBinder built on
        // this ActionListener as the layout handler, and binds the current orientation before the
        // view is returned.
        binding = android.a.f.a(inflater, R.layout.fragment_record, container, false);
        ActionBinder actionBinder = new ActionBinder(this);
        binding.setHandler(actionBinder);
        binding.setRecordingInfo(orientation);
        // The landscape bar takes the portrait bar's maximum so both bars share one scale.
        binding.focusSeekBarLandscape.setMax(binding.focusSeekBarPortrait.getMax());
        // Return the View for the fragment's UI
        return binding.e();
    }

    /**
     * Starts the camera preview
     */
    public void startPreview() {
        // Always asks for OutputType.ANDROID_RECORD; a nonzero return opens a dialog with the
        // unableToStartCamera texts and an OK button. onStatusChanged calls this when the session
        // reaches CONNECTED.
        int ret;
        OutputType videoMode = OutputType.ANDROID_RECORD;
        Logger.debug("RecordFragment", "startPreview - videoMode: " + videoMode);
        ret = dmngAppSdk.startPreview(videoMode);
        if (ret != 0) {
            Logger.error("RecordFragment", "Unable to startPreview");
            String title = this.a(R.string.unableToStartCamera);
            String message = this.a(R.string.unableToStartCameraDialogMessage);
            String confirmButtonText = this.a(android.R.string.ok);
            AppUtils.showDialog(i(), 0, title, message, confirmButtonText, null);
        }
    }

    public void setZoomLevel(float level) {
        zoomLevel = level;
    }

    /**
     * Callback for record-space-info
     *
     * @param infoText - colon separated info-text
     */
    public void onRecordSpaceInfo(long timestamp, int level, String infoText) {
        // infoText must hold at least three colon-separated integers; fewer parts throw
        // ArrayIndexOutOfBoundsException and non-numeric parts NumberFormatException. Only the
        // second field, step, drives the display. Example: 0:7:20 gives step 7, under 10 but not
        // under 5, so the storage icon gets the alertFirstFloor filter and is shown.
        Logger.debug("RecordFragment", "onRecordSpaceInfo: " + infoText);
        String[] infoTextArray = infoText.split(":");
        int info = Integer.valueOf(infoTextArray[0]);
        int step = Integer.valueOf(infoTextArray[1]);
        int total = Integer.valueOf(infoTextArray[2]);
        // Low storage when step < 10
        if (step < 10) {
            PorterDuffColorFilter colorFilter;
            if (step < 5) {
                if (step < 2) {
                    colorFilter = new PorterDuffColorFilter(
                            a_2.c(h(), R.color.redError)
                            , PorterDuff.Mode.MULTIPLY);
                    binding.storageAlertImageView.setColorFilter(colorFilter);
                    HideViewRunnable hideViewRunnable = new HideViewRunnable(this);
                    Handler handler = new Handler();
                    handler.postDelayed(hideViewRunnable, 500);
                } else {
                    colorFilter = new PorterDuffColorFilter(
                            a_2.c(h(), R.color.redError)
                            , PorterDuff.Mode.MULTIPLY);
                    binding.storageAlertImageView.setColorFilter(colorFilter);
                }
            } else {
                colorFilter = new PorterDuffColorFilter(
                        a_2.c(h(), R.color.alertFirstFloor)
                        , PorterDuff.Mode.MULTIPLY);
                binding.storageAlertImageView.setColorFilter(colorFilter);
            }
            binding.storageAlertImageView.setVisibility(View.VISIBLE);
            binding.setIsRecordingSnapshot(true);
            if (storageAlertDialog != null) {
                storageAlertDialog.setStorageInfo(infoText);
            }
        } else {
            // At step 10 or more only isRecordingSnapshot is cleared; the icon's visibility stays
            // as it was.
            binding.setIsRecordingSnapshot(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        // A host that does not implement RecordCallbacks makes attaching fail at once with a
        // RuntimeException, so the fragment only runs inside such a host.
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (context instanceof RecordCallbacks) {
            listener = (RecordCallbacks) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement LiveFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to be set before onCreateView and onResume, which read the SDK state.
        dmngAppSdk = DMNGAppSdk.getInstance();
        // Camera is reset with zooming level 1.0
        if (dmngAppSdk.isCameraZoomSupported()) {
            zoomLevel = 1.0f;
            dmngAppSdk.scaleCameraZoom(zoomLevel);
            if (i() != null) {
                SettingsFragment settingsFragment = ((Main) i()).getSettingsFragment();
                if (settingsFragment != null) {
                    settingsFragment.onZoomChanged(zoomLevel);
                }
            }
        }
    }

    public void startConfirmStopRecordTimer(View view) {
        // Only the first call per confirm-stop mode runs the scale animation on the UI thread and
        // starts ViewHideTask, first at once and then every 1000 ms; later calls while the mode is
        // on only clear the storage alert flag, so at most one confirm timer exists.
        if (!confirmingStop) {
            Logger.debug("RecordFragment", "startConfirmStopRecordTimer");
            i().runOnUiThread(new ScaleAnimationRunnable(this, view));
            confirmStopTimer = new Timer();
            confirmStopTimer.schedule(new ViewHideTask(this, view), 0L, 1000);
            confirmingStop = true;
        } else {
            binding.setStorageAlert(false);
        }
    }

    /**
     * @param orientation - new orientation of the screen
     */
    public void setOrientation(Orientation orientation) {
        // Reverse orientations rotate the HUD by 180 degrees and normal ones set it back to 0;
        // other values keep the rotation, and a null orientation throws NullPointerException in
        // the switch. Needs binding and the SDK, so it runs only after onCreateView.
        Logger.debug("RecordFragment", "setOrientation - orientation: " + orientation);
        this.orientation = orientation;
        binding.setRecordingInfo(orientation);
        switch (orientation) {
            case ORIENTATION_REVERSE_PORTRAIT:
            case ORIENTATION_REVERSE_LANDSCAPE:
                binding.hudRelativeLayout.setRotation(180.0F);
                break;
            case ORIENTATION_PORTRAIT:
            case ORIENTATION_LANDSCAPE:
                binding.hudRelativeLayout.setRotation(0);
                break;
            default:
                break;
        }
        binding.setRecordState(dmngAppSdk.getState());
        if (storageAlertDialog != null) {
            storageAlertDialog.setOrientation(orientation);
        }
    }

    public void onMessage(String message, JSONObject resaultJson, String status) {
        // Only ERROR messages are handled, and a null status throws NullPointerException. message
        // is the name of a string resource, looked up at run time.
        if (status.equals("ERROR")) {
            String errorMessage = null;
            int msgId = i().getResources().getIdentifier(message, "string", i().getPackageName());
            // A found resource is shown with the result JSON appended in parentheses when present;
            // an unknown name is only logged and leaves errorMessage null, so nothing is shown.
            if (msgId != 0) {
                if (resaultJson != null) {
                    errorMessage = i().getString(msgId) + ": (" + resaultJson.toString() + ")";
                } else {
                    errorMessage = i().getString(msgId);
                }
            } else {
                Logger.error("RecordFragment", "Message not found in values list: " + message);
            }
            // Example: message awappsdk_manager_connection_failed_no_link resolves to that
            // resource, isRecoverableError returns false for it, and no message appears.
            if (errorMessage != null && isRecoverableError(msgId)) {
                ((Main) i()).
                        showMessage(errorMessage, 1500, null);
            }
        }
    }

    /**
     * False only for the two no-link connection failures; every other id, 0 included, counts as
     * recoverable.
     */
    private boolean isRecoverableError(int msgId) {
        return !(msgId == R.string.awappsdk_manager_connection_failed_no_link
                || msgId == R.string.awappsdk_receiver_connection_failed_no_link);
    }

    /**
     * Called when the SDK state changes
     */
    public void onStatusChanged() {
        SessionState sessionState = dmngAppSdk.getState();
        Logger.debug("RecordFragment", "onStatusChanged - state: " + sessionState);
        binding.setRecordState(dmngAppSdk.getState());
        // LIVE_READY and PREVIEW_STARTED turn manual focus off and bring the controls back after
        // 600 ms unless Main is leaving; CONNECTED starts the preview; RECORDING only marks focus
        // unsupported; other states only update the bound state.
        switch (sessionState) {
            case LIVE_READY:
            case PREVIEW_STARTED:
                binding.setIsFocusSupported(false);
                binding.setIsFocusEnabled(false);
                if (!((Main) i()).isLeavingMainActivity()) {
                    showRecordPreviewWithDelay();
                }
                break;
            case CONNECTED:
                startPreview();
                break;
            case RECORDING:
                binding.setIsFocusSupported(false);
                break;
            default:
                break;
        }
    }

    /**
     * Handler() without an argument binds to the calling thread's looper, so this must be called
     * on a thread that has one; ShowControlsRunnable runs there 600 ms later.
     */
    final void showRecordPreviewWithDelay() {
        Logger.debug("RecordFragment", "showRecordPreviewWithDelay");
        new Handler().postDelayed(new ShowControlsRunnable(this), 600);
    }

    /**
     * Creates the zoom and long-press detectors, registers this fragment as touch listener on the
     * preview and both action images, then hands the preview surface to the SDK. Returns the SDK
     * code, 0 on success; on failure a message is shown and the listeners stay registered.
     */
    public int setCameraSurface() {
        int ret;
        Logger.debug("RecordFragment", "setCameraSurface");
        scaleDetector = new ScaleGestureDetector(h(), new ZoomListener(this));
        gestureDetector = new GestureDetector(h(), new LongPressListener(this));
        gestureDetector.setIsLongpressEnabled(true);
        binding.cameraSurfaceView.
                setOnTouchListener(this);
        binding.recordImageView.
                setOnTouchListener(this);
        binding.stopImageView.
                setOnTouchListener(this);

        ret = dmngAppSdk.setCameraSurface(binding.cameraSurfaceView);
        if (ret != 0) {
            Logger.error("RecordFragment", "Unable to setCameraSurface");
            // Show message
            ((Main) i()).showMessage(this.a(R.string.unableToSetCameraSurface), 2750, null);
        }
        return ret;
    }

    /**
     * Places the focus indicator at the touch point and prepares the focus timers
     */
    private void startFocusAt(MotionEvent event) {
        // The indicator's corner goes 160 pixels left and up of the touch point, in the touched
        // view's coordinates; a touch at (500, 800) puts it at (340, 640).
        binding.focusRect.setX(event.getX() - 160);
        binding.focusRect.setY(event.getY() - 160);
        binding.focusRect.setColorFilter(new PorterDuffColorFilter(-7829368, PorterDuff.Mode.MULTIPLY));
        // Old timers are cancelled and replaced, since a cancelled Timer rejects new tasks;
        // anything still queued from the previous focus is dropped with it.
        if (focusTimer != null) {
            focusTimer.cancel();
        }
        if (snapshotTimer != null) {
            snapshotTimer.cancel();
        }
        focusTimer = new Timer();
        snapshotTimer = new Timer();
        resetFocusTask = new FocusTimeoutTask(this);
    }


    /**
     * Stop the confirm-stop-record mode by cancelling its timer
     */
    public void stopConfirmStopRecordTimer(View view) {
        // Does nothing unless the mode is on; then it cancels the repeating timer, zeroes the
        // counter, clears the storage alert flag and runs ScaleUpRunnable on the UI thread.
        // Clearing confirmingStop lets the next stop click start a new mode.
        if (confirmingStop) {
            Logger.debug("RecordFragment", "stopConfirmStopRecordTimer");
            if (confirmStopTimer != null) {
                confirmStopTimer.cancel();
                confirmStopCount = 0;
                binding.setStorageAlert(false);
                i().runOnUiThread(new ScaleUpRunnable(this, view));

            }
            confirmingStop = false;
        }
    }

    private void setMeteringArea(float xPos, float yPos) {
        Logger.debug("RecordFragment", "setMeteringArea");
        // Failure is only logged; the focus tap in onTouch carries on regardless.
        int ret = dmngAppSdk.setCameraMeteringAreaOnPointer(xPos, yPos);
        if (ret != 0) {
            Logger.error("RecordFragment", "Unable to set camera metering areas");
        }
    }

    /**
     * Callback for record-time-info
     */
    public void onTimeInfo(String timeInfo) {
        Logger.debug("RecordFragment", "getTimeInfoCallback");
        // The text is bound as given; onStartClick resets it to 00:00:00.
        binding.setTimeInfo(timeInfo);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so a detached fragment does not keep the activity.
        listener = null;
    }

    @Override
    public void onStartClick(View view) {
        Logger.debug("RecordFragment", "onStartRecordClick");
        boolean isExport = false;
        // Recording may start only from PREVIEW_STARTED or LIVE_READY; any other state is logged
        // and nothing starts.
        if (dmngAppSdk.getState() != SessionState.PREVIEW_STARTED && dmngAppSdk.getState() != SessionState.LIVE_READY) {
            Logger.error("RecordFragment", "Invalid state: " + dmngAppSdk.getState());
        } else {
            // isExport becomes true only for h265 below API level 24; h264, h265 on newer devices
            // and unknown modes keep false. A null mode throws NullPointerException in the string
            // switch.
            switch (SdkInfo.getStoreVideoEncodingMode()) {
                case "h264":
                    isExport = false;
                    break;
                case "h265":
                    if (Build.VERSION.SDK_INT < 24) {
                        isExport = true;
                    }
                    break;
                default:
                    Logger.error("RecordFragment", "Unknown video encoding mode");
            }
            StatFs statFs;
            long bytesAvailable;
            long megAvailable;
            statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The long variants exist since API 18
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                bytesAvailable = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
            } else {
                bytesAvailable = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
            }
            // Bytes to MiB by integer division: 4096-byte blocks times 30000 free blocks is
            // 122,880,000 bytes, or 117 MiB, which passes; exactly 100 MiB does not.
            megAvailable = bytesAvailable / 1048576;
            Logger.debug("RecordFragment", "onStartRecordClick - megAvailable: " + megAvailable);
            // With enough space focus is marked supported and StartRecordRunnable, carrying
            // isExport, runs 200 ms later; otherwise a not-enough-space message is shown and
            // nothing starts.
            if (megAvailable > 100) {
                binding.setIsFocusSupported(true);
                Handler handler = new Handler();
                Runnable startRecordRunnable = new StartRecordRunnable(this, isExport);
                handler.postDelayed(startRecordRunnable, 200);
            } else {
                ((Main) i()).showMessage(
                        this.a(R.string.unableToStartRecordNotEnoughSpaceAvailable), 2750,
                        null);
            }
        }
        // Runs in every case, even after a failed state check, so the time display always restarts
        // at zero after a start click.
        binding.setTimeInfo("00:00:00");
    }

    @Override
    public void onStopClick(View view) {
        Logger.debug("RecordFragment", "onStopRecordClick");
        // First click during RECORDING: confirmingStop is false, so only the confirm mode starts.
        // Second click: the stop runs 200 ms later with focus enabled again, and the following
        // startConfirmStopRecordTimer call only clears the storage alert because the mode is still
        // on.
        SessionState state = dmngAppSdk.getState();
        // Stopping the recording, if in confirm-a-stop-recording-mode
        if (confirmingStop) {
            binding.setIsFocusEnabled(true);
            new Handler().postDelayed(new StopRecordRunnable(this), 200);
        }
        if (state == SessionState.RECORDING) {
            startConfirmStopRecordTimer(view);
        }
    }

    @Override
    public void onRemoveClick(View view) {
        // One dialog instance serves every click; each show passes the current orientation and
        // Main's last video name as its text.
        if (storageAlertDialog == null) {
            storageAlertDialog = new StorageAlertDialog();
        }
        storageAlertDialog.setOrientation(orientation);
        String alertText = ((Main) i()).getLastVideoName();
        storageAlertDialog.setStorageInfo(alertText);
        storageAlertDialog.a(i().e(), "StorageAlertDialog");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug("RecordFragment", "onDestroyView");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug("RecordFragment", "onConfigurationChanged");
    }

    /**
     * Handles focus, zoom, focus seek bar, snapshot swipe and button touches
     */
    public boolean onTouch(View view, MotionEvent event) {
        // A gesture that ended in LOCK, from a focus tap or lockTouch, is cleared on the first
        // event of the next touch: both timers stop, the indicator hides, and the event is then
        // handled from WAIT.
        if (touchState == TouchState.LOCK && binding.focusRect != null) {
            if (focusTimer != null) {
                focusTimer.purge();
                focusTimer.cancel();
            }
            if (snapshotTimer != null) {
                snapshotTimer.purge();
                snapshotTimer.cancel();
            }
            touchState = TouchState.WAIT;
            binding.focusRect.setVisibility(View.GONE);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                touchState = TouchState.FOCUS;
                SettingsFragment settingsFragment = ((Main) i()).getSettingsFragment();
                // An open settings panel takes over the gesture, so the release goes to
                // closeDetailPanel() instead of setting focus.
                if (settingsFragment != null && settingsFragment.isDetailPanelOpen()) {
                    touchState = TouchState.PANEL;
                }
                // Both detectors need the down event to follow the gesture that comes after it.
                scaleDetector.onTouchEvent(event);
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
                // The indicator moves to the touch point now but stays hidden until a focus tap is
                // confirmed on release.
                startFocusAt(event);
                // A single-finger down on the record or stop image becomes BUTTON, so the release
                // can fire its click.
                if ((touchState == TouchState.FOCUS || touchState == TouchState.BUTTON)
                        && event.getPointerCount() == 1
                        && (view == binding.recordImageView || view == binding.stopImageView)) {
                    touchState = TouchState.BUTTON;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Both seek bars are hidden on every release.
                if (binding.focusSeekBarRelativeLayoutPortrait != null) {
                    binding.focusSeekBarRelativeLayoutPortrait.setVisibility(View.GONE);
                }
                if (binding.focusSeekBarRelativeLayoutLandscape != null) {
                    binding.focusSeekBarRelativeLayoutLandscape.setVisibility(View.GONE);
                }
                if (touchState == TouchState.PANEL) {
                    settingsFragment = ((Main) i())
                            .getSettingsFragment();
                    if (settingsFragment != null) {
                        settingsFragment.closeDetailPanel();
                    }
                }
                // A focus tap applies only to a single-finger gesture still in FOCUS, so zoom,
                // swipe and button gestures never move the focus. It is skipped while the SDK
                // reports camera index 1. The state becomes LOCK so the next touch clears the
                // indicator.
                if (touchState == TouchState.FOCUS && event.getPointerCount() == 1) {
                    if (dmngAppSdk.getCameraIndex() != 1) {
                        dmngAppSdk.setCameraFocusMode(
                                FocusMode.MACRO);
                        binding.focusRect.setVisibility(View.VISIBLE);
                        dmngAppSdk.setCameraFocusTarget(event.getX(), event.getY());
                        setMeteringArea(event.getX(), event.getY());
                        touchState = TouchState.LOCK;
                    }
                }
                // Settings shown during a pinch are hidden again when the fingers lift.
                if (touchState == TouchState.ZOOM) {
                    settingsFragment = ((Main) i()).getSettingsFragment();
                    if (settingsFragment != null) {
                        settingsFragment.hideSettings();
                    }
                }
                // Any swipe release, with or without a picture, puts the snapshot button back at
                // its saved position and resets its filter.
                if (touchState == TouchState.SNAPSHOT
                        || touchState == TouchState.TAKE_SNAPSHOT) {
                    binding.takeSnapshotImageView.
                            setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.MULTIPLY));
                    binding.snapshotRelativeLayout.
                            setX(buttonStartX);
                    binding.snapshotRelativeLayout.
                            setY(buttonStartY);
                }
                if (touchState == TouchState.TAKE_SNAPSHOT) {
                    takeSnapshot();
                }
                // Because onTouch returns true, the view's own click handling never sees the
                // touch, so a button press is replayed here with callOnClick, and only if the
                // gesture stayed BUTTON; a swipe or zoom on the button does not click it.
                if (touchState == TouchState.BUTTON && view.hasOnClickListeners()) {
                    view.callOnClick();
                }
                // Reset the seek steps
                seekStartA = -1;
                seekStartB = -1;
                // Keep the locked state
                if (touchState != TouchState.LOCK) {
                    touchState = TouchState.WAIT;
                }
                // Rebinds the recording info with the current orientation after every release.
                binding.setRecordingInfo(orientation);
                break;
            case MotionEvent.ACTION_MOVE:
                // A second finger switches to ZOOM; later one-finger moves no longer match FOCUS
                // or BUTTON, so they cannot start a swipe.
                if (event.getPointerCount() == 2) {
                    touchState = TouchState.ZOOM;
                    scaleDetector.onTouchEvent(event);
                    // Show zoom value if zoom is supported
                    settingsFragment = ((Main) i()).getSettingsFragment();
                    if (settingsFragment != null && dmngAppSdk.isCameraZoomSupported()) {
                        settingsFragment.showSettings();
                    }
                }
                if ((touchState == TouchState.FOCUS || touchState == TouchState.BUTTON)
                        && event.getPointerCount() == 1
                        && (view == binding.recordImageView || view == binding.stopImageView)) {
                    // The touch point arrives in the button's coordinates and is shifted by
                    // actionRelativeLayout's position: x 40 with the layout at x 300 gives 340.
                    buttonStartX = event.getX()
                            + binding.actionRelativeLayout.getX();
                    buttonStartY = event.getY()
                            +
                            binding.actionRelativeLayout.getY();
                    touchState = TouchState.BUTTON;
                    // Swipe start control button for snapshot
                    float directionFactor = 0;
                    // Normal orientations swipe with factor 1, reverse ones with -1; any other
                    // value leaves 0 and no swipe starts. A null orientation throws
                    // NullPointerException here.
                    switch (orientation) {
                        case ORIENTATION_REVERSE_PORTRAIT:
                        case ORIENTATION_REVERSE_LANDSCAPE:
                            directionFactor = -1;
                            break;
                        case ORIENTATION_PORTRAIT:
                        case ORIENTATION_LANDSCAPE:
                            directionFactor = 1;
                            break;
                        default:
                            break;
                    }
                    if (directionFactor != 0) {
                        startMakeSwipe(directionFactor, event);
                    }
                }
                // Portrait orientations follow the finger on X and show the portrait bar,
                // landscape ones follow Y and show the landscape bar; both bars always get the
                // same progress.
                if (touchState == TouchState.FOCUS_SEEK_BAR) {
                    float directionFactor = -1;
                    switch (orientation) {
                        case ORIENTATION_REVERSE_PORTRAIT: {
                            directionFactor = -1;
                            binding.focusSeekBarRelativeLayoutPortrait.setVisibility(View.VISIBLE);
                            binding.focusSeekBarRelativeLayoutLandscape.setVisibility(View.GONE);
                            double newPosition = -1, diffDistance;
                            // Step sizes are computed once per gesture. Example with screen width
                            // 1080, seekRange 480, progress 40 of 100: seekStartB is (int)(600 /
                            // 40) / 3 = 5, seekStartA is (int)(480 / 60) / 3 = 2, so seekStep is
                            // 2. A progress of 0 makes the first quotient infinite, its cast
                            // Integer.MAX_VALUE, so the other step is chosen.
                            if (seekStartB < 0 || seekStartA < 0) {
                                seekStartB = (int) ((AppUtils.getScreenWidth(i())
                                        - seekRange) / binding.focusSeekBarPortrait.getProgress()) / 3;
                                seekStartA = (int) (seekRange
                                        / (binding.focusSeekBarPortrait.getMax()
                                        - binding.focusSeekBarPortrait.getProgress())) / 3;
                                // Use the smaller of both steps
                                if (seekStartB < seekStartA) {
                                    seekStep = seekStartB;
                                } else {
                                    seekStep = seekStartA;
                                }
                            }
                            // Moves within one step either way change nothing and keep
                            // seekStartPosition, so small moves add up until they cross a step.
                            diffDistance = event.getX()
                                    - seekStartPosition;
                            // Example with factor -1 and seekStep 2: a move from 500 to 494 gives
                            // 40 + 6 / 2 * -1 = 37, a move to 506 gives 40 - 3 * -1 = 43; results
                            // below 0 are clamped to 0.
                            if (diffDistance < -seekStep) {
                                newPosition = binding.focusSeekBarPortrait.getProgress()
                                        + (seekStartPosition
                                        - event.getX()) / seekStep * directionFactor;
                                if (newPosition < 0) {
                                    newPosition = 0;
                                }
                            } else if (diffDistance > seekStep) {
                                diffDistance = (event.getX()
                                        - seekStartPosition) / seekStep;
                                newPosition = binding.focusSeekBarPortrait.getProgress()
                                        - diffDistance * directionFactor;
                                if (newPosition < 0) {
                                    newPosition = 0;
                                }
                            }
                            // newPosition stays -1 when no step was crossed, so bars and SDK
                            // change only on a real step.
                            if (newPosition >= 0) {
                                seekStartPosition = event.getX();
                                binding.focusSeekBarLandscape.
                                        setProgress((int) newPosition);
                                binding.focusSeekBarPortrait.
                                        setProgress((int) newPosition);
                                // The distance is (100 - progress) / 10 in integer arithmetic
                                // before the float cast, so it moves in whole units: progress 37
                                // gives 6.0, 100 gives 0.0, 0 gives 10.0.
                                dmngAppSdk.setCameraFocusDistance((float)
                                        ((100
                                                - binding.focusSeekBarPortrait.
                                                getProgress()) / 10));
                            }
                            break;
                        }
                        // Same as reverse portrait, but measured on Y against the landscape bar.
                        case ORIENTATION_REVERSE_LANDSCAPE: {
                            directionFactor = -1;
                            binding.focusSeekBarRelativeLayoutPortrait.setVisibility(View.GONE);
                            binding.focusSeekBarRelativeLayoutLandscape.setVisibility(View.VISIBLE);
                            double newPosition = -1, diffDistance;
                            if (seekStartB < 0 || seekStartA < 0) {
                                seekStartB = (int) ((AppUtils.getScreenWidth(i())
                                        - seekRange) / binding.focusSeekBarLandscape.getProgress()) / 3;
                                seekStartA = (int) (seekRange
                                        / (binding.focusSeekBarLandscape.getMax()
                                        - binding.focusSeekBarLandscape.getProgress())) / 3;
                                // Use the smaller of both steps
                                if (seekStartB < seekStartA) {
                                    seekStep = seekStartB;
                                } else {
                                    seekStep = seekStartA;
                                }
                            }
                            diffDistance = event.getY()
                                    - seekStartPosition;
                            if (diffDistance < -seekStep) {
                                newPosition = binding.focusSeekBarLandscape.getProgress()
                                        + (seekStartPosition
                                        - event.getY()) / seekStep * directionFactor;
                                if (newPosition < 0) {
                                    newPosition = 0;
                                }
                            } else if (diffDistance > seekStep) {
                                diffDistance = (event.getY()
                                        - seekStartPosition) / seekStep;
                                newPosition = binding.focusSeekBarLandscape.getProgress()
                                        - diffDistance * directionFactor;
                                if (newPosition < 0) {
                                    newPosition = 0;
                                }
                            }
                            if (newPosition >= 0) {
                                seekStartPosition = event.getY();
                                binding.focusSeekBarLandscape.
                                        setProgress((int) newPosition);
                                binding.focusSeekBarPortrait.
                                        setProgress((int) newPosition);
                                dmngAppSdk.setCameraFocusDistance((float)
                                        ((100
                                                - binding.focusSeekBarLandscape.getProgress()) / 10));
                            }
                            break;
                        }
                        // Factor 1: moving left past a step raises progress and moving right
                        // lowers it, so 500 to 494 with step 2 takes 40 to 43.
                        case ORIENTATION_PORTRAIT: {
                            directionFactor = 1;
                            binding.focusSeekBarRelativeLayoutPortrait.setVisibility(View.VISIBLE);
                            binding.focusSeekBarRelativeLayoutLandscape.setVisibility(View.GONE);
                            double newPosition = -1, diffDistance;
                            if (seekStartB < 0 || seekStartA < 0) {
                                seekStartB = (int) ((AppUtils.getScreenWidth(i())
                                        - seekRange) / binding.focusSeekBarPortrait.getProgress()) / 3;
                                seekStartA = (int) (seekRange
                                        / (binding.focusSeekBarPortrait.getMax()
                                        - binding.focusSeekBarPortrait.getProgress())) / 3;
                                // Use the smaller of both steps
                                if (seekStartB < seekStartA) {
                                    seekStep = seekStartB;
                                } else {
                                    seekStep = seekStartA;
                                }
                            }
                            diffDistance = event.getX()
                                    - seekStartPosition;
                            if (diffDistance < -seekStep) {
                                newPosition = binding.focusSeekBarPortrait.getProgress()
                                        + (seekStartPosition
                                        - event.getX()) / seekStep * directionFactor;
                                if (newPosition < 0) {
                                    newPosition = 0;
                                }
                            } else if (diffDistance > seekStep) {
                                diffDistance = (event.getX()
                                        - seekStartPosition) / seekStep;
                                newPosition = binding.focusSeekBarPortrait.getProgress()
                                        - diffDistance * directionFactor;
                                if (newPosition < 0) {
                                    newPosition = 0;
                                }
                            }
                            if (newPosition >= 0) {
                                seekStartPosition = event.getX();
                                binding.focusSeekBarLandscape.
                                        setProgress((int) newPosition);
                                binding.focusSeekBarPortrait.
                                        setProgress((int) newPosition);
                                dmngAppSdk.setCameraFocusDistance((float)
                                        ((100
                                                - binding.focusSeekBarPortrait.
                                                getProgress()) / 10));
                            }
                            break;
                        }
                        // Same as portrait on the Y axis, so moving toward smaller Y raises
                        // progress.
                        case ORIENTATION_LANDSCAPE: {
                            directionFactor = 1;
                            binding.focusSeekBarRelativeLayoutPortrait.setVisibility(View.GONE);
                            binding.focusSeekBarRelativeLayoutLandscape.setVisibility(View.VISIBLE);
                            double newPosition = -1, diffDistance;
                            if (seekStartB < 0 || seekStartA < 0) {
                                seekStartB = (int) ((AppUtils.getScreenWidth(i())
                                        - seekRange) / binding.focusSeekBarLandscape.getProgress()) / 3;
                                seekStartA = (int) (seekRange
                                        / (binding.focusSeekBarLandscape.getMax()
                                        - binding.focusSeekBarLandscape.getProgress())) / 3;
                                // Use the smaller of both steps
                                if (seekStartB < seekStartA) {
                                    seekStep = seekStartB;
                                } else {
                                    seekStep = seekStartA;
                                }
                            }
                            diffDistance = event.getY()
                                    - seekStartPosition;
                            if (diffDistance < -seekStep) {
                                newPosition = binding.focusSeekBarLandscape.getProgress()
                                        + (seekStartPosition
                                        - event.getY()) / seekStep * directionFactor;
                                if (newPosition < 0) {
                                    newPosition = 0;
                                }
                            } else if (diffDistance > seekStep) {
                                diffDistance = (event.getY()
                                        - seekStartPosition) / seekStep;
                                newPosition = binding.focusSeekBarLandscape.getProgress()
                                        - diffDistance * directionFactor;
                                if (newPosition < 0) {
                                    newPosition = 0;
                                }
                            }
                            if (newPosition >= 0) {
                                seekStartPosition = event.getY();
                                binding.focusSeekBarLandscape.
                                        setProgress((int) newPosition);
                                binding.focusSeekBarPortrait.
                                        setProgress((int) newPosition);
                                dmngAppSdk.setCameraFocusDistance((float)
                                        ((100
                                                - binding.focusSeekBarLandscape.getProgress()) / 10));
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                // direction starts at -1, which reverse portrait keeps; landscape sets 1 and falls
                // through into the reverse landscape code, which moves the button on Y and
                // returns; portrait sets 1 and uses the code below, which moves it on X; other
                // orientations return without moving.
                if (touchState == TouchState.SNAPSHOT
                        || touchState == TouchState.TAKE_SNAPSHOT) {
                    int direction = -1;
                    float swipePosition = event.getY();
                    switch (orientation) {
                        case ORIENTATION_REVERSE_PORTRAIT:
                            break;
                        case ORIENTATION_LANDSCAPE:
                            direction = 1;
                        case ORIENTATION_REVERSE_LANDSCAPE:
                            // Landscape: the snapshot button moves along Y
                            if (view == binding.recordImageView || view == binding.stopImageView) {
                                swipePosition = direction * event.getY()
                                        + binding.actionRelativeLayout.getY();
                            }
                            // Only movement from the start in the swipe direction counts. The
                            // limit is the layout height halved and doubled in integer arithmetic,
                            // so 151 gives 150. With direction 1, start 1000 and height 200: at
                            // 900 the button follows by half the distance, 50 pixels, and stays
                            // SNAPSHOT; at 750 the distance 250 passes 200 and the state becomes
                            // TAKE_SNAPSHOT.
                            if ((swipePosition < snapshotStartY && direction > 0)
                                    || (swipePosition > snapshotStartY && direction < 0)) {
                                if (direction * (snapshotStartY - swipePosition)
                                        <= binding.actionRelativeLayout.getHeight() / 2 * 2) {
                                    binding.snapshotRelativeLayout.setY((swipePosition - snapshotStartY)
                                            * direction / 2.0F + buttonStartY);
                                    // Sliding back inside the limit turns a pending snapshot back
                                    // into SNAPSHOT and restores the swipe-start filter, so the
                                    // release takes no picture.
                                    if (touchState == TouchState.TAKE_SNAPSHOT) {
                                        binding.takeSnapshotImageView.
                                                setColorFilter(
                                                        new PorterDuffColorFilter(-7829368
                                                                , PorterDuff.Mode.MULTIPLY));
                                    }
                                    touchState = TouchState.SNAPSHOT;
                                } else {
                                    // Past the limit the button is held half the layout height
                                    // from its start and recolored; only this state makes
                                    // ACTION_UP call takeSnapshot.
                                    binding.snapshotRelativeLayout.setY(buttonStartY
                                            - binding.actionRelativeLayout.getHeight() / 2);
                                    touchState = TouchState.TAKE_SNAPSHOT;
                                    binding.takeSnapshotImageView.
                                            setColorFilter(
                                                    new PorterDuffColorFilter(-16711936
                                                            , PorterDuff.Mode.MULTIPLY));
                                }
                            }
                            // Landscape swipes end here, so the code below runs only for portrait
                            // and reverse portrait.
                            return true;
                        case ORIENTATION_PORTRAIT:
                            direction = 1;
                            break;
                        default:
                            return true;
                    }
                    // Portrait: the snapshot button moves along X
                    if (view == binding.recordImageView || view == binding.stopImageView) {
                        swipePosition = direction * event.getY()
                                + binding.actionRelativeLayout.getY();
                    }
                    // Same threshold logic as the landscape case, but the button moves on X from
                    // buttonStartX.
                    if ((swipePosition < snapshotStartY && direction > 0)
                            || (swipePosition > snapshotStartY && direction < 0)) {
                        if (direction * (snapshotStartY - swipePosition)
                                <= binding.actionRelativeLayout.getHeight() / 2 * 2) {
                            binding.snapshotRelativeLayout.setX((swipePosition - snapshotStartY)
                                    * direction / 2.0F + buttonStartX);
                            if (touchState == TouchState.TAKE_SNAPSHOT) {
                                binding.takeSnapshotImageView.
                                        setColorFilter(
                                                new PorterDuffColorFilter(-7829368
                                                        , PorterDuff.Mode.MULTIPLY));
                            }
                            touchState = TouchState.SNAPSHOT;
                        } else {
                            binding.snapshotRelativeLayout.setX(buttonStartX
                                    - binding.actionRelativeLayout.getHeight() / 2);
                            touchState = TouchState.TAKE_SNAPSHOT;
                            binding.takeSnapshotImageView.
                                    setColorFilter(
                                            new PorterDuffColorFilter(-16711936
                                                    , PorterDuff.Mode.MULTIPLY));
                        }
                    }
                }
                break;
        }
        // Every event is consumed, which is why button clicks are replayed with callOnClick on
        // release.
        return true;
    }

    /**
     * Starts the snapshot swipe when the finger moved far enough up from the buttons
     */
    private void startMakeSwipe(float directionFactor, MotionEvent event) {
        // All five conditions must hold: the finger moved more than 50 pixels toward smaller Y
        // since ACTION_DOWN, and the shifted touch point lies within actionRelativeLayout's width
        // and between one layout height above its top and two heights below it. A layout at (300,
        // 1500) of 400 by 200 accepts X between 300 and 700 and Y between 1300 and 1900, both
        // exclusive.
        if (touchStartY - event.getY() > 50
                && buttonStartX > binding.actionRelativeLayout.getX()
                && buttonStartX < binding.actionRelativeLayout.getX()
                + binding.actionRelativeLayout.getWidth()
                && buttonStartY > binding.actionRelativeLayout.getY()
                - binding.actionRelativeLayout.getHeight()
                && buttonStartY < binding.actionRelativeLayout.getY()
                + binding.actionRelativeLayout.getHeight() * 2) {
            touchState = TouchState.SNAPSHOT;
            // From here buttonStartX and buttonStartY hold the snapshot button's resting position
            // instead of the touch point; the swipe offsets from it and ACTION_UP restores it.
            snapshotStartY = directionFactor * event.getY()
                    + binding.actionRelativeLayout.getY();

            buttonStartX = binding.snapshotRelativeLayout.getX();
            buttonStartY = binding.snapshotRelativeLayout.getY();
            // Snapshot icon is grey until the snapshot is taken
            binding.takeSnapshotImageView.
                    setColorFilter(new PorterDuffColorFilter(-7829368, PorterDuff.Mode.MULTIPLY));
        }
    }

    @Override
    public void onResume() {
        // Re-syncs with the SDK and Main on each return: bound state, orientation and HUD
        // rotation, cleared storage alert, refreshed settings, and ResumeRunnable 2 ms later on
        // this thread's looper. Seek bars start hidden, device space info is requested, and an
        // existing storage dialog gets the orientation.
        super.onResume();
        Logger.debug("RecordFragment", "onResume");
        binding.setRecordState(dmngAppSdk.getState());
        orientation = ((Main) i()).getOrientation();
        setOrientation(orientation);
        binding.setStorageAlert(false);
        ((Main) i()).refreshSettingsFragment();
        new Handler().postDelayed(new ResumeRunnable(this), 2);
        if (binding.focusSeekBarRelativeLayoutPortrait != null) {
            binding.focusSeekBarRelativeLayoutPortrait.setVisibility(View.GONE);
        }
        if (binding.focusSeekBarRelativeLayoutLandscape != null) {
            binding.focusSeekBarRelativeLayoutLandscape.setVisibility(View.GONE);
        }
        dmngAppSdk.getDeviceSpaceInfo(1);
        if (storageAlertDialog != null) {
            storageAlertDialog.setOrientation(orientation);
        }
    }

    @Override
    public void onPause() {
        // Cancels and drops both timers so no focus task fires while paused, puts touch handling
        // in WAIT, hides the indicator, HUD and seek bars, then stops the preview; a failed stop
        // is only logged.
        super.onPause();
        Logger.debug("RecordFragment", "onPause");
        if (binding.focusRect != null) {
            if (focusTimer != null) {
                focusTimer.purge();
                focusTimer.cancel();
                focusTimer = null;
            }
            if (snapshotTimer != null) {
                snapshotTimer.purge();
                snapshotTimer.cancel();
                snapshotTimer = null;
            }
            touchState = TouchState.WAIT;
            binding.focusRect.setVisibility(View.GONE);
        }
        binding.hudRelativeLayout.setVisibility(View.GONE);
        if (binding.focusSeekBarRelativeLayoutPortrait != null) {
            binding.focusSeekBarRelativeLayoutPortrait.setVisibility(View.GONE);
        }
        if (binding.focusSeekBarRelativeLayoutLandscape != null) {
            binding.focusSeekBarRelativeLayoutLandscape.setVisibility(View.GONE);
        }
        Logger.debug("RecordFragment", "onPause - dmngAppSdk.stopPreview()");
        int ret = dmngAppSdk.stopPreview();
        if (ret != 0) {
            Logger.error("RecordFragment", "Unable to stop preview");
        }
    }
}
