package com.ralvevia.dmngapp.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.b.a_2;
import android.view.View;
import android.widget.MediaController;
import android.widget.ScrollView;

import com.afollestad.materialdialogs.m;
import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.animations.ProgressAnimation;
import com.ralvevia.dmngapp.data.ApplicationController;
import com.ralvevia.dmngapp.data.ForwardController;
import com.ralvevia.dmngapp.databinding.ActivityOnStopBinding;
import com.ralvevia.dmngapp.listeners.MessageActionBinder;
import com.ralvevia.dmngapp.listeners.MessageActionListener;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.ForwardStatus;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

import java.io.File;

import org.json.JSONObject;

/**
 *  The Forward Video screen provides the capability to view the video and review its details. 
 *  From here the user can also rename, save, delete or forward the video.
 */
public class OnStop extends android.support.v7.a.u implements MessageActionListener {
    private ApplicationController appListener = null;
    private ForwardController forwardListener = null;
    ForwardFile mediaFile = null;
    private String fileName = "";
    private String baseName = "";
    private String fileExtension = "";
    public File file = null;
    private File renamedFile= null;
    private DMNGAppSdk sdk;
    private boolean connectPending;
    private Snackbar forwardingSnackbar;
    private boolean forwarding;
    private boolean forwardSucceeded;
    MediaController mediaController;
    ActivityOnStopBinding binding;
    private SessionState lastState;
    boolean dirty;

    /**
     * This function sets the action result to the previous activity 
     * and closes the current activity.  
     * @param resultCode The result code.
     * @param actionResult The action result value.
     */
    void finishWithResult(int resultCode, String actionResult) {

        // The caller reads the outcome from the "onStopActionResult" extra. setResult runs before
        // closeActivity so the result is attached before finish() delivers it.
        Intent result = new Intent();

        Bundle bundle = new Bundle();
        bundle.putString("onStopActionResult", actionResult);

        result.putExtras(bundle);

        setResult(resultCode, result);

        closeActivity();
    }

    /**
     * Super is not called, so Back does nothing. The screen closes only through save, delete, a
     * successful forward, or the file-missing dialog.
     */
    @Override
    public void onBackPressed() {
        // Disable back button
    }

    /**
     * This function is triggered when the configuration is changed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger.debug("OnStop", "onConfigurationChanged");

        // The 100 ms delay lets the scroll view lay itself out for the new configuration before
        // OnStopScrollTopRunnable runs.
        binding.scrollView.postDelayed(new OnStopScrollTopRunnable(this), 100);
    }

    /**
     * This function is triggered when the activity is created. 
     * This function basically initializes and configures the views of this activity.  
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("OnStop", "onCreate");

        binding = android.a.f.a(this, R.layout.activity_on_stop);
        binding.setActions(new MessageActionBinder(this));

        sdk = DMNGAppSdk.getInstance();

        appListener = new ApplicationController();
        // The controllers only get a reference to this activity here. They are registered with the
        // SDK in onResume and removed in onPause.
        appListener.registerActivity(this);

        forwardListener = new ForwardController();
        forwardListener.registerActivity(this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String filePath = extras.getString("filePath");

            // On a missing or empty path, file and mediaFile stay null and no player is set up.
            // Later code checks file for null before using it.
            if (filePath == null || filePath.equals("")) {
                Logger.error("OnStop", "Can not get filePath");
            }
            else {
                file = new File(filePath);
                mediaFile = new ForwardFile(this, file.getAbsolutePath());
                String f = mediaFile.getFileName();
                fileName = f;
                // Splits at the last dot, e.g. "clip.mp4" gives pos 4, baseName "clip" and
                // fileExtension ".mp4". With no dot, or only a leading one, baseName is the whole
                // name and fileExtension stays "".
                int pos = fileName.lastIndexOf(".");
                if (pos > 0 && pos <  fileName.length()) {
                    baseName = fileName.substring(0, pos);
                    fileExtension = fileName.substring(pos, fileName.length());
                }
                else {
                    baseName = fileName;
                }
                // The edit field holds only the base name. Save and forward append fileExtension
                // again before comparing or renaming.
                binding.setFileName(baseName);

                mediaController = new MediaController(this);
                mediaController.setAnchorView(binding.playerView);
                binding.playerView.setMediaController(mediaController);
                binding.playerView.setVideoPath(filePath);
                binding.playerView.setOnPreparedListener(new OnStopPreparedListener(this));
                binding.playerView.setOnErrorListener(new OnStopErrorListener(this));
            }
        }
        else {
            Logger.error("OnStop", "Can not get filePath");
        }

        ProgressAnimation animation = new ProgressAnimation(binding.progressBar, 3000);
        binding.setSession(animation);
        binding.setProgress(0);
        forwarding = false;
        // The muted binding always mirrors forwarding; every change to forwarding is followed by
        // setMuted.
        binding.setMuted(forwarding);
        // Posted so it runs after the first layout pass of the scroll view.
        binding.scrollView.post(new OnStopScrollRunnable(this));
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new OnStopScrollChangedListener(this));
    }

    /**
     * This function sets the action when a user taps the delete button.
     * 
     * @param v The view of the delete button.
     */
    @Override
    public void onDeleteClick(View v) {
        Logger.info("OnStop", "onDeleteClick");

        // Deletion is refused while the SDK reports any active forward, not only one of this file.
        if(!AppUtils.isForwardActive(sdk.getState())){
            showDeleteConfirmation();
        }
        else{
            AppUtils.showSnackbar(binding.e(),  getString(R.string.canNotDeleteFileWhileForwarding), Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * This function sets the action when a user taps the forward button.
     * 
     * @param v The view of the forward button.
     */
    @Override
    public void onForwardClick(View v) {
        Logger.info("OnStop", "onForwardClick");

        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        if(!AppUtils.isForwardActive(sdk.getState())){
            String f = binding.fileNameEdit.getText().toString();

            // A rename happens only when the edited name plus extension differs from the current
            // name. If renameFile fails, nothing is forwarded and forwarding stays false;
            // renameFile has already shown the error.
            if(!(f+fileExtension).equals(fileName)) {
                if(renameFile(f) == 0) {
                    forwarding = true;
                    binding.setMuted(forwarding);
                    startForward(renamedFile);
                }
            }
            else{
                forwarding = true;
                binding.setMuted(forwarding);
                startForward(file);
            }

            AppUtils.closeKeyboard(this);
        }
        else {
            // While a forward is active, the button acts as stop. A second stop is not sent while
            // the SDK is already in FORWARD_STOPPING.
            if (sdk.getState() != SessionState.FORWARD_STOPPING) {
                stopForward();
            } else {
                Logger.info("OnStop", "Forward already stopping");
            }
        }
    }

    /**
     * This function is triggered when the activity goes to a paused state.
     * This pauses the SDK, unregisters the listeners and pauses the video.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // SDK failures here are only logged. Unregistering the listeners means SDK callbacks reach
        // this screen only while it is in the foreground.
        if(sdk.pause() != 0)
            Logger.error("OnStop","Unable to onPause");

        if(sdk.unregisterApplicationListener(appListener) != 0)
            Logger.error("OnStop","Unable to Unregister Application Interface");

        if(sdk.unregisterForwardListener(forwardListener) != 0)
            Logger.error("OnStop","Unable to Unregister Forward Interface");

        if(binding.playerView != null)
            binding.playerView.pause();
    }

    /**
     * This function is triggered when the activity resumes its state.
     * This resumes the SDK, registers the listeners and checks that the file still exists.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(sdk.resume() != 0)
            Logger.error("OnStop","Unable to onResume");

        if(sdk.registerApplicationListener(appListener) != 0)
            Logger.error("OnStop","Unable to Register Application Interface");

        if(sdk.registerForwardListener(forwardListener) != 0)
            Logger.error("OnStop","Unable to Register Forward Interface");

        // The file may have been moved or deleted while the screen was paused. The check is
        // skipped when no path was given.
        if (file != null) {
            if(!file.exists())
                showFileMissingDialog();
        }
    }

    /**
     * This function triggers when a user taps the save button.
     * 
     * @param v The view of the save button.
     */
    @Override
    public void onSaveClick(View v) {
        Logger.info("OnStop", "onSaveClick");

        if(!AppUtils.isForwardActive(sdk.getState())){
            String f = binding.fileNameEdit.getText().toString();

            // An unchanged name closes the screen without touching the file on disk.
            if(!(f+fileExtension).equals(fileName)) {
                if (renameFile(f) == 0) {
                    finishWithResult(RESULT_OK, "videoSavedSuccessfully");
                }
            }
            else
                finishWithResult(RESULT_OK, "videoSavedSuccessfully");
        }
        else {
            AppUtils.showSnackbar(binding.e(),  getString(R.string.canNotSaveFileWhileForwarding), Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * This function triggers when a user taps the scroll to bottom button.
     * 
     * @param v The view of the scroll to bottom button.
     */
    @Override
    public void onScrollToBottomClick(View v) {
        Logger.info("OnStop", "onScrollToBottomClick");

        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /** 
     * This function is called when to begin to forward a file.
     * It checks the connection to the server then start the forward.
     * 
     * @param file The file to forward.
     */
    private void startForward(File file) {
        SessionState state = sdk.getState();

        // When not CONNECTED, or while a forward is active, the argument is not used.
        // connectPending makes onStatusChanged retry on the next CONNECTED, with renamedFile if
        // set, else file.
        if(state != SessionState.CONNECTED || AppUtils.isForwardActive(state)){
            connectPending = true;
            connectToServer();
        }
        else
        {
            // Cleared before each start so that a success left over from an earlier forward cannot
            // close the screen.
            forwardSucceeded = false;

            if (file == null || !file.exists()){
                Logger.error("OnStop", "File no longer exists");
                showFileMissingDialog();
            }
            else{
                // A non-zero return from the SDK means failure, as everywhere in this class.
                if(sdk.startForward(file) != 0){
                    Logger.error("OnStop", "Unable to start forward");
                    AppUtils.showSnackbar(binding.e(), getString(R.string.unableToStartForward), Snackbar.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * This function is called when to check if the new file name of the file is valid.
     * In case that the new file name is valid this function will rename the existing file to the new file 
     * name specified by the user.
     * 
     * @param newFilename The string new name of the file, without extension.
     * 
     * @return integer The result is either -1 or 0
     *                 -1 if unable to rename the file.
     *                 0 if the rename of file is successful.
     */
    private int renameFile(String newFilename) {
        // The result stays -1 unless validation passes and renameTo succeeds.
        int result = -1;

        if (mediaFile == null) {
            return result;
        }

        File f = new File(mediaFile.g());
        boolean renameSuccess = false;
        String fullFilename = newFilename+fileExtension;

        // Blank or whitespace-only names are rejected. Names that are not blank are used
        // untrimmed, so surrounding spaces are kept.
        if (newFilename.trim().length() == 0){
            binding.fileNameLayout.setError(getString(R.string.required));
        }
        else if(!AppUtils.isValidFileName(newFilename)){
            binding.fileNameLayout.setError(getString(R.string.someCharactersAreNotAllowed));
        }
        else {
            renamedFile = new File(f.getParent(), fullFilename);

            // An existing target is an error unless it is the current file itself, e.g. keeping
            // "clip" for "clip.mp4".
            if (!mediaFile.getFileName().equals(fullFilename) && renamedFile.exists()){
                binding.fileNameLayout.setError(getString(R.string.fileNameAlreadyExists));
            }
            else {
                renameSuccess = true;
            }
        }

        if (renameSuccess) {
            binding.fileNameLayout.setErrorEnabled(false);

            if (mediaFile != null) {
                if(f.exists()) {
                    boolean success = f.renameTo(renamedFile);

                    if (success) {
                        Logger.info("OnStop", "File renamed successfully");
                        // fileName, mediaFile's path, file and baseName are all moved to the new
                        // name so later comparisons use it. fileExtension is unchanged because the
                        // new name was built with it.
                        fileName = renamedFile.getName();
                        mediaFile.a(renamedFile.getPath());
                        file = new File(renamedFile.getAbsolutePath());
                        int pos = renamedFile.getName().lastIndexOf(".");

                        if (pos > 0) {
                            baseName = renamedFile.getName().substring(0, pos);
                        }
                        else {
                            baseName = renamedFile.getName();
                        }

                        result = 0;
                        AppUtils.closeKeyboard(this);
                    } else {
                        Logger.error("OnStop", "Unable to rename file");
                        AppUtils.showSnackbar(binding.e(), getString(R.string.unableToRenameFile), Snackbar.LENGTH_SHORT);
                    }
                }
                else {
                    Logger.error("OnStop", "File not found");
                    showFileMissingDialog();
                }
            }
        }

        return result;
    }

    /** 
     * This function is called when showing the snackbar forwarding message.
     * 
     */
    private void showForwardingMessage(){
        // A new indefinite snackbar is made only when none is held or c() returns false. Repeated
        // status callbacks therefore do not each create one.
        if(forwardingSnackbar == null || !forwardingSnackbar.c() ){
            Logger.info("OnStop", "A file is currently being forwarded");

            String message = getString(R.string.remoteForwardingMessage);

            forwardingSnackbar = Snackbar.a(binding.e(), message, Snackbar.LENGTH_INDEFINITE);
            forwardingSnackbar.a();
        }
    }

    /**
     * This function is called to stop forwarding the current file.
     */
    private void stopForward() {
        // A failed stop is only reported. forwarding is cleared later, when the state returns to
        // CONNECTED after FORWARD_STOPPING.
        if(sdk.stopForward() != 0){
            Logger.error("OnStop", "Unable to stop forward");
            AppUtils.showSnackbar(binding.e(), getString(R.string.unableToStopForward), Snackbar.LENGTH_SHORT);
        }
    }

    /** 
     * This function is called to display the delete confirmation message to the user.
     */
    private void showDeleteConfirmation() {
        m dialog = new m(OnStop.this).b(getString(R.string.deleteFileConfirmationDialogMessage)).d(R.string.delete).i(R.string.cancel).e(a_2.c(getApplicationContext(), R.color.accent)).g(a_2.c(getApplicationContext(), R.color.accent)).a(a_2.c(getApplicationContext(), R.color.accent)).a(new OnStopDeleteConfirmListener(this));

        dialog.c();
    }

    /** 
     * This function closes the activity with a slide out animation.
     */
    final void closeActivity(){
        // overridePendingTransition must follow finish() to take effect. 0 gives the activity
        // underneath no enter animation.
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /** 
     * This function is called to when file is no longer available.
     */
    private void showFileMissingDialog() {
        m dialog = new m(OnStop.this).b(getResources().getString(R.string.theFileNoLongerExists)).b(false).a(false).d(R.string.close).a(new OnStopDismissConfirmListener(this));

        dialog.c();
    }

    /**
     * This function is triggered to get the forward status info.
     * 
     * @param streamIndex The index of the stream.
     * @param fileName The file being forwarded.
     * @param progress The progress of the forwarding process in term of percentage.
     * @param forwardState The state of forwarding.
     */
    public void onForwardStatus(int streamIndex, File fileName, int progress, ForwardStatus forwardState) {
        Logger.debug("OnStop", "onForwardStatus - index: " + streamIndex + " file: " + fileName + " progress: " + progress + " forwardState: " + forwardState);

        // Files are matched by name only, not by full path. Status for any other file means a
        // forward started elsewhere.
        if(fileName.getName().equals(baseName+fileExtension)) {
            switch (forwardState) {
                case FORWARD_VALIDATION:
                case FORWARD_SUCCESS:
                case FORWARD_ALREADY_EXISTS:
                    // These states are shown as complete whatever progress the SDK reports.
                    progress = 100;
                    break;
            }

            binding.setStreamInfo(forwardState);
            binding.setProgress(progress);

            // Completion is not acted on here; onStatusChanged closes the screen on the next
            // CONNECTED.
            if (AppUtils.isForwardSuccess(forwardState)) {
                forwardSucceeded = true;
            }

            if (AppUtils.isForwardError(forwardState)) {
                AppUtils.showForwardError(binding.e(), forwardState);
            }
        }
        else{
            showForwardingMessage();
        }
    }

    /**
     * This function triggers when to get the time info of the session.
     * 
     * @param timeInfo The string time info of the session
     */
    public void onTimeInfo(String timeInfo) {
        Logger.info("OnStop", "getTimeInfoCallback");

        if(AppUtils.isForwardActive(sdk.getState())) {
            // A forward is active but was not started from this screen.
            if (!forwarding)
                showForwardingMessage();
        }
    }

    /**
     * This function is triggered when getting a message info.
     * 
     * @param messageInfo The message info.
     * @param messageParams The message parameters.
     * @param encoded The message level.
     */
    public void onMessageInfo(String messageInfo, JSONObject messageParams, String encoded) {
        Logger.info("OnStop", "getMessageInfoCallback - messageInfo: " + messageInfo + " - messageParams: " + messageParams + " - messageLevel: " + encoded);
    }

    /**
     * This function is triggered when the session state changes.
     */
    public void onStatusChanged() {
        SessionState state = sdk.getState();

        Logger.info("OnStop", "onStatusChanged - state: " + state);
        binding.setConnectionState(state);

        if(state == SessionState.CONNECTED) {
            if (connectPending) {
                // renamedFile is preferred. It is set by the last renameFile call whose name
                // passed validation.
                if (renamedFile != null) {
                    startForward(renamedFile);
                }
                else
                {
                    if(file != null)
                        startForward(file);
                }

                // Cleared after one attempt so that a later reconnect does not start the forward
                // again.
                connectPending = false;
            }

            if (forwardSucceeded) {
                // The screen closes only once the session is back in CONNECTED after a successful
                // forward.
                finishWithResult(RESULT_OK, "videoForwardedSuccessfully");
                forwardSucceeded = false;
            }

            // Going from FORWARD_STOPPING to CONNECTED ends the forward, so the screen is unmuted
            // again.
            if(lastState == SessionState.FORWARD_STOPPING){
                if(forwardingSnackbar != null && forwardingSnackbar.c() && !forwarding){
                    forwardingSnackbar.b();
                    forwardingSnackbar = null;
                }

                forwarding = false;
                binding.setMuted(forwarding);
            }
        }

        if(state == SessionState.FORWARD_STARTING){
            if(!forwarding)
                showForwardingMessage();
        }

        // Starts as null, so the FORWARD_STOPPING check cannot match before the first state
        // change.
        lastState = state;
    }

    /** 
     * This function is called to connect to the server.
     * If the session is connected then this function will return.
     * 
     */
    public void connectToServer() {
        Logger.info("OnStop", "connectToServer");
        SessionState state = sdk.getState();

        // Nothing is done when already connected, connecting or LIVE_READY, so repeated calls do
        // not reconnect.
        if(state != SessionState.CONNECTED && state != SessionState.CONNECTING  && state != SessionState.LIVE_READY) {
            if(AppUtils.ensureNetwork(this, binding.e(), true)) {
                // With an empty serial number, no connection is tried. The user gets a snackbar
                // whose action leads to editing the connection.
                if(!SdkInfo.getIpAddress().equals("")) {
                    if(sdk.connect() != 0) {
                        Logger.error("OnStop", "Unable to connect");
                        AppUtils.showSnackbar(binding.e(), getString(R.string.unableToConnect), Snackbar.LENGTH_SHORT);
                    }
                } else {
                    AppUtils.showActionSnackbar(binding.e(), getString(R.string.ipAddressUndefined), Snackbar.LENGTH_SHORT, getString(R.string.edit), new OnStopConnectionsClickListener(this));
                }
            }
        }
    }
}
