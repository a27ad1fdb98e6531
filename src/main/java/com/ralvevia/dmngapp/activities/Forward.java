/*
 * Lets the user browse device storage folder by folder, select files, and hand them to a forward
 * queue, with rename and delete actions in a bottom sheet. loadFileList lists a folder and puts
 * directories first and files newest first into currentFiles. It then feeds the adapter in pages
 * of 20 through addNextPacketFiles2, and isFileListLoading blocks overlapping loads. The virtual
 * /storage/emulated folder lists only the internal and SD-card roots. Forward actions add files
 * that still exist to QueueController and open the Queue activity, whose return clears the
 * selection; SDK listeners and receivers are registered in onResume and unregistered in onPause.
 */
package com.ralvevia.dmngapp.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.bu;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.m;
import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.adapters.ForwardAdapter;
import com.ralvevia.dmngapp.animations.HorizontalCollapseAnimation;
import com.ralvevia.dmngapp.animations.HorizontalExpandAnimation;
import com.ralvevia.dmngapp.data.ApplicationController;
import com.ralvevia.dmngapp.data.ForwardController;
import com.ralvevia.dmngapp.data.NetworkStateController;
import com.ralvevia.dmngapp.data.QueueController;
import com.ralvevia.dmngapp.databinding.ActivityForwardBinding;
import com.ralvevia.dmngapp.databinding.DialogRenameFileBinding;
import com.ralvevia.dmngapp.listeners.ForwardNewBinder;
import com.ralvevia.dmngapp.listeners.ForwardNewListener;
import com.ralvevia.dmngapp.listeners.RenameFileClickHandler;
import com.ralvevia.dmngapp.listeners.RenameFileListener;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.ActionsBottomSheetBehavior;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.ConnectivityReceiver;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.ForwardStatus;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.comparator.NameFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This activity shows the file system and provides the ability to forward files.
 */

public class Forward extends android.support.v7.a.u implements ForwardNewListener, RenameFileListener {
    /**
     * Data-binding object for the activity layout; its setters (mode, position, count, toggled,
     * placeholder, item count) drive what the layout shows.
     */
    ActivityForwardBinding binding;
    private ForwardController forwardInterfaceListener = null;
    private ApplicationController appInterfaceListener = null;
    private NetworkStateController connectionStateManager = null;
    private DMNGAppSdk sdkApi;
    /**
     * True from launching Preview or Queue until the next onResume; exit, folder clicks, parent
     * navigation and further launches are ignored while it is set, so a double tap cannot start
     * two activities.
     */
    private boolean isNavigating;
    /**
     * Folder currently shown; also the target that reloadCurrentFolder reloads, so callers assign
     * it first and then reload.
     */
    File currentFolder;
    /**
     * Entries of the current folder after loadFileList reorders them: directories first, then
     * regular files, and the source that addNextPacketFiles2 pages from. Set to null at the start
     * of each load.
     */
    private File[] currentFiles;
    private File[] directories;
    /**
     * Regular (non-directory) files of the last listed folder, newest first; getFileModels builds
     * the forward-all list from this array, not from the adapter, so it includes entries not yet
     * paged in.
     */
    private File[] regularFiles;
    ForwardAdapter adapter;
    /**
     * Extension split off in showRenameDialog (dot included), reattached to the typed name in
     * onSaveRenameFileClick.
     */
    private String fileExtension;
    private ActionsBottomSheetBehavior actionsBottomSheet;
    /**
     * Set while a folder listing is being built; loadFileList does nothing while it is true, and
     * onParentFolderClick is ignored.
     */
    private boolean isFileListLoading = false;
    private BroadcastReceiver forwardResponseReceiver;
    private DialogRenameFileBinding renameBinding;
    private ConnectivityReceiver networkReceiver;
    private h renameDialog;
    private h deleteDialog;
    /**
     * Number of 20-item pages already requested from currentFiles; reset to 0 on each load and
     * incremented on every addNextPacketFiles2 call.
     */
    int pageIndex = 0;
    /**
     * Entries of currentFiles not yet added to the adapter; counts down by one per loop pass and
     * ends a page once it goes negative.
     */
    private int remainingFiles = 0;
    /**
     * Blocks a second forward-all until onResume clears it, so repeated taps cannot queue the same
     * files twice.
     */
    private boolean isForwardingAll = false;
    /**
     * Selection count from the previous selection change, compared with the new count to decide
     * which width animation to run.
     */
    private int selectedCount = 0;

    /**
     * Checks if is forward started.
     */
    private boolean isForwardStarted() {
        // Reads the "isForwardStarted" flag from the private "appData" preferences; onPause uses
        // it to choose between the two SDK pause calls. A missing key yields false.
        SharedPreferences appData = getSharedPreferences("appData", MODE_PRIVATE);
        if (appData != null) {
            return appData.getBoolean("isForwardStarted", false);
        } else {
            return false;
        }
    }

    /**
     * Registers a receiver for forward service responses.
     */
    private void registerForwardReceiver() {
        // A new receiver is created on each call; onResume calls this and onPause unregisters it,
        // so exactly one is registered while the activity is resumed.
        forwardResponseReceiver = new ForwardQueueReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.ralvevia.dmngapp.forwardServiceIntentFilterResponse");
        registerReceiver(forwardResponseReceiver, intentFilter);
    }

    /**
     * Shows a dialog asking the user to stop the current forward.
     */
    private void showStopForwardDialog() {
        // The confirm choice is handled by ForwardStopConfirmListener; the three colour calls all
        // use the accent colour.
        new m(this)
                .b(getString(R.string.stopCurrentForwardDialogMessage))
                .d(R.string.stop)
                .i(R.string.cancel)
                .e(android.support.v4.b.a_2.c(getApplicationContext(), R.color.accent))
                .g(android.support.v4.b.a_2.c(getApplicationContext(), R.color.accent))
                .a(android.support.v4.b.a_2.c(getApplicationContext(), R.color.accent))
                .a(new ForwardStopConfirmListener(this))
                .c();
    }

    /**
     * Reload the current folder.
     */
    private void reloadCurrentFolder() {
        // Selection is cleared before listing so no selected state survives into the new folder;
        // with no current folder nothing is loaded.
        adapter.clearSelection();
        if (currentFolder != null) {
            loadFileList(currentFolder);
        }
    }

    /**
     * Adds the next packet of up to 20 files to the adapter.
     */
    final void addNextPacketFiles2() {
        // Adds up to 20 entries starting at pageIndex * 20, bounded by remainingFiles. Example
        // with 45 entries: first call adds 0..19 (remaining 25), second adds 20..39 (remaining 5),
        // third adds 40..44 and on the sixth pass remaining becomes -1, the loop breaks and
        // loading ends.
        Logger.debug("Forward", "addNextPacketFiles()");

        if (currentFiles != null) {
            // Once a full page has been consumed past the end (for example exactly 20 entries and
            // pageIndex 1), nothing is added and loading is marked finished.
            if ((pageIndex * 20) < currentFiles.length) {

                int startIndex = pageIndex * 20;

                for (int i = 0; i < 20; i++) {
                    // Decremented before the check, so the pass after the last entry is what ends
                    // the page, never an index past the array.
                    remainingFiles--;

                    if (remainingFiles < 0) {
                        Logger.debug("Forward", "Stop for loop");
                        isFileListLoading = false;
                        break;
                    }

                    int currentIndex = startIndex + i;
                    ForwardFile localFile = new ForwardFile(this, currentFiles[currentIndex].getAbsolutePath());

                    adapter.addItem(localFile);

                    // A full page of 20 also ends the loading state, letting the next page or a
                    // new folder load start.
                    if (i == 19) {
                        isFileListLoading = false;
                    }
                }

            } else {
                Logger.debug("Forward", "No more files to add");
                isFileListLoading = false;
            }
        }
        // Incremented even when nothing was added or currentFiles is null, so pages are never
        // requested twice.
        pageIndex++;
    }

    /**
     * Update the width of the lock_layout when an item is selected or unselected.
     */
    private void updateSelectionAnimation() {
        // The local count is the new selection size; the field holds the previous one until the
        // end of the method.
        int selectedCount = adapter.getSelectedCount();

        // Going from several selected items down to one widens the lock layout to a third of the
        // screen, e.g. 1080 px wide screen gives 360 px; moves from 0 to 1 or 0 to many run no
        // animation.
        if (selectedCount == 1 && this.selectedCount > 1) {
            int width = AppUtils.getScreenWidth(this);
            int newWidth = width / 3;

            HorizontalExpandAnimation animation = new HorizontalExpandAnimation(binding.lockLayout, newWidth);
            animation.setDuration(getResources().getInteger(R.integer.settingsRevealDuration));
            animation.setInterpolator(new android.support.v4.view.b.a_2());
            binding.lockLayout.startAnimation(animation);
        }

        // Going from one selected item to several collapses the lock layout, using the same
        // third-of-screen width as the expand case.
        if (selectedCount > 1 && this.selectedCount == 1) {
            int width = AppUtils.getScreenWidth(this);
            int newWidth = width / 3;

            HorizontalCollapseAnimation animation = new HorizontalCollapseAnimation(binding.lockLayout, newWidth);
            animation.setDuration(getResources().getInteger(R.integer.settingsRevealDuration));
            animation.setInterpolator(new android.support.v4.view.b.a_2());
            binding.lockLayout.startAnimation(animation);
        }

        // Stored so the next selection change can be compared against this one.
        this.selectedCount = selectedCount;
    }

    /**
     * Gets the internal storage path.
     */
    private String getInternalStoragePath() {
        // The app-specific suffix is stripped from entry 0 to get its storage root, e.g.
        // "/storage/emulated/0/Android/data/com.ralvevia.dmngapp/files" → "/storage/emulated/0".
        // The result is "" when there is no usable entry.
        String path = "";
        File[] storageDirs = android.support.v4.b.a_2.a(this, null);
        if (storageDirs.length > 0 && storageDirs[0] != null) {
            String storageFullPath = storageDirs[0].getPath();
            path = storageFullPath.replace("/Android/data/com.ralvevia.dmngapp/files", "");
        }
        return path;
    }

    /**
     * Gets the sd card path.
     */
    private String getSdCardPath() {
        // Same derivation as getInternalStoragePath but from entry 1, the secondary storage;
        // returns "" when there are fewer than two entries or entry 1 is null, which the callers
        // treat as no SD card.
        String path = "";
        File[] storageDirs = android.support.v4.b.a_2.a(this, null);
        if (storageDirs.length > 1 && storageDirs[1] != null) {
            String storageFullPath = storageDirs[1].getPath();
            path = storageFullPath.replace("/Android/data/com.ralvevia.dmngapp/files", "");
        }
        return path;

    }


    /**
     * Shows the delete dialog to be confirmed by the user.
     */
    private void showDeleteDialog() {

        // The count picks the singular or plural message and is also handed to the confirm
        // listener.
        int selectedFilesQuantity = adapter.getSelectedCount();

        String message;

        if (selectedFilesQuantity == 1) {
            message = getString(R.string.deleteFileConfirmationDialogMessage);
        } else {
            message = getString(R.string.deleteFilesConfirmationDialogMessage);
        }

        // Kept in a field so openQueue can dismiss it if it is still showing when the queue opens.
        deleteDialog = new m(this)
                .b(message)
                .d(R.string.delete)
                .i(R.string.cancel)
                .e(android.support.v4.b.a_2.c(getApplicationContext(), R.color.accent))
                .g(android.support.v4.b.a_2.c(getApplicationContext(), R.color.accent))
                .a(android.support.v4.b.a_2.c(getApplicationContext(), R.color.accent))
                .a(new ForwardDeleteConfirmListener(this, selectedFilesQuantity))
                .c();

    }

    /**
     * Show the delete disabled dialog when user taps on the delete icon in the bottom sheet.
     */
    private void showDeleteDisabledDialog() {
        // Information-only dialog with a single OK button and no listener.
        new m(this)
                .b(getString(R.string.deleteDisabledInformationDialogMessage))
                .d(R.string.ok)
                .e(android.support.v4.b.a_2.c(getApplicationContext(), R.color.accent))
                .a(android.support.v4.b.a_2.c(getApplicationContext(), R.color.accent))
                .c();
    }

    /**
     * Setup bottom sheet callback.
     */
    private void setupBottomSheet() {

        // The layout's bottom-sheet behavior must be the custom ActionsBottomSheetBehavior,
        // otherwise this cast throws; the callback is attached before the first state change.
        actionsBottomSheet = (ActionsBottomSheetBehavior) BottomSheetBehavior.a(binding.actionsBottomLayout);
        actionsBottomSheet.a(new ForwardSheetCallback(this));

        hideActionsBottomSheet(); //start with bottom sheet closed
    }

    /**
     * Opens the bottom sheet.
     */
    final void openActionsBottomSheet() {
        Logger.debug("Forward", "openActionsBottomSheet");

        // Only a hidden or settling sheet is made visible and expanded; an already expanded sheet
        // is left alone.
        int sheetState = actionsBottomSheet.a();

        if (sheetState == BottomSheetBehavior.STATE_HIDDEN || sheetState == BottomSheetBehavior.STATE_SETTLING) {
            binding.actionsBottomLayout.setVisibility(View.VISIBLE);
            actionsBottomSheet.b(BottomSheetBehavior.STATE_EXPANDED);
        }

        // The toggled flag is true only when the current folder is the SDK media path, compared
        // case-insensitively.
        if (currentFolder.getAbsolutePath().equalsIgnoreCase(SdkInfo.getMediaPath().toString())) {
            binding.setToggled(true);
        } else {
            binding.setToggled(false);
        }
    }

    /**
     * Closes the bottom sheet.
     */
    final void closeActionsBottomSheet() {
        // Hides only from the expanded or settling state; other states are left unchanged.
        int sheetState = actionsBottomSheet.a();
        if (sheetState == BottomSheetBehavior.STATE_EXPANDED || sheetState == BottomSheetBehavior.STATE_SETTLING) {
            hideActionsBottomSheet();
        }
    }

    /**
     * Hides the bottom sheet.
     */
    private void hideActionsBottomSheet() {
        actionsBottomSheet.b(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Shows the rename file dialog.
     */
    private void showRenameDialog() {
        // Called only when exactly one item is selected (see onRenameClick); element 0 is that
        // item.
        List<ForwardFile> fileModelList = adapter.getSelectedItems();
        if (fileModelList.get(0) != null) {
            ForwardFile fileModel = fileModelList.get(0);
            renameBinding = (DialogRenameFileBinding) android.a.f.a(LayoutInflater.from(this), R.layout.dialog_rename_file, null, false);
            renameBinding.setPresenter(new RenameFileClickHandler(this));

            String fileNameOnly = "";
            String fileName = fileModel.getFileName();
            // Splits at the last dot, e.g. "photo.v2.jpg" gives "photo.v2" and ".jpg". When there
            // is no dot, or the only dot is at index 0, both parts stay empty.
            int indexOfLastDot = fileName.lastIndexOf(".");

            String extensionOnly = "";
            if (indexOfLastDot > 0) {
                fileNameOnly = fileName.substring(0, indexOfLastDot);
                extensionOnly = fileName.substring(indexOfLastDot, fileName.length());
            }

            renameBinding.setFileName(fileNameOnly);

            // Saved for onSaveRenameFileClick, which appends it to whatever base name the user
            // types.
            fileExtension = extensionOnly;

            renameDialog = new m(this)
                    .a(renameBinding.e(), false)
                    .j(android.support.v4.b.a_2.c(this, R.color.bg))
                    .c();

            // ForwardDismissListener runs when the rename dialog closes, whether by Cancel, Save
            // or otherwise.
            renameDialog.setOnDismissListener(new ForwardDismissListener(this));

            AppUtils.openKeyboard(this, renameBinding.fileNameEditText); //show keyboard
        }
    }

    /**
     * Exit forward.
     */
    final void exitForward() {
        // Ignored while another activity is being launched; pending adapter tasks are cancelled
        // before finishing, and the exit uses a slide-out-left transition.
        if (!isNavigating) {
            adapter.cancelAllTasks();

            finish();
            overridePendingTransition(0, R.anim.slide_out_left);
        }
    }

    /**
     * Called after the adapter changes a file's selection; keeps the bottom sheet, selection count
     * and lock-layout width in step with it.
     */
    public void onFileClick(int position, ForwardFile fileModel) {
        Logger.debug("Forward", "onFileClick - position: " + position + " - forwardFile.name: " + fileModel.getFileName());

        File localFile = new File(fileModel.g());
        // The click position is one higher than the index removeItem takes, so 1 is subtracted;
        // processing continues afterwards so the sheet and count reflect the removal.
        if (!localFile.exists()) {
            //remove item from adapter
            adapter.removeItem(position - 1);
            AppUtils.showSnackbar(binding.e(), getString(R.string.theFileNoLongerExists), -1);
        }

        int selectedFilesCount = adapter.getSelectedCount();

        // One or more selected items open the sheet; zero closes it.
        if (selectedFilesCount >= 1) {
            openActionsBottomSheet();
        } else if (selectedFilesCount == 0) {
            closeActionsBottomSheet();
        }

        binding.setCount(selectedFilesCount);

        updateSelectionAnimation();
    }

    public void onForwardStatus(int id, File fileToForward, int progress, ForwardStatus forwardSessionStatus) {
        Logger.info("Forward", "onForwardStatus: index: " + id + " file: " + fileToForward + " progress: " + progress + " forwardState: " + forwardSessionStatus);
    }

    public void onNetworkConnected(NetworkInfo networkInfo) {
        Logger.debug("Forward", "onNetworkConnected - networkInfo: " + networkInfo);
    }

    /**
     * Ignored while another activity is launching; otherwise it switches to the clicked folder,
     * cancels adapter tasks for the old one, closes the sheet and reloads. The reload is skipped
     * by loadFileList if a previous load is still marked in progress.
     */
    public void onFolderClick(View view, ForwardFile forwardFile) {
        Logger.debug("Forward", "onFolderClick");

        if (!isNavigating) {
            currentFolder = new File(forwardFile.g());

            adapter.cancelAllTasks();

            closeActionsBottomSheet();

            reloadCurrentFolder();
        }

    }

    /**
     * Builds the listing for a folder and starts paging it into the adapter; it does nothing while
     * a previous load is still marked in progress.
     */
    public void loadFileList(File file) {
        Logger.debug("Forward", "loadFileList - file: " + file + " - isFileListLoading: " + isFileListLoading);

        if (!isFileListLoading) {
            isFileListLoading = true;

            pageIndex = 0;
            currentFolder = file;

            currentFiles = null;

            // "/storage/emulated" is handled as a virtual folder that only shows the storage roots
            // instead of its real contents.
            if (!currentFolder.getPath().equals("/storage/emulated")) { //current folder is not virtual "emulated" folder

                // ForwardHiddenFileFilter decides which entries are listed; listFiles returns null
                // on an I/O error or if the path is not a directory, which ends the load with
                // nothing added.
                currentFiles = file.listFiles(new ForwardHiddenFileFilter(this));

                if (currentFiles != null) {

                    int directoryCounter = 0;
                    int fileCounter = 0;

                    //count files and directories
                    for (int i = 0; i < currentFiles.length; i++) {
                        if (currentFiles[i].isDirectory()) {
                            directoryCounter++;
                        } else {
                            fileCounter++;
                        }
                    }

                    directories = new File[directoryCounter];
                    regularFiles = new File[fileCounter];

                    int directoryPosition = 0;
                    int filePosition = 0;

                    //separate files from directories and add them to the appropriate directories and files arrays
                    for (int i = 0; i < currentFiles.length; i++) {
                        if (currentFiles[i].isDirectory()) {
                            directories[directoryPosition] = currentFiles[i];
                            directoryPosition++;
                        } else {
                            regularFiles[filePosition] = currentFiles[i];
                            filePosition++;
                        }
                    }

                    // Directories sort by name ignoring case and files newest first; e.g. [b.txt
                    // (old), A/, c.jpg (new), z/] becomes [A/, z/, c.jpg, b.txt].
                    Arrays.sort(directories, NameFileComparator.NAME_INSENSITIVE_COMPARATOR);
                    Arrays.sort(regularFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

                    //reorganize currents files list placing directories on top followed by files
                    for (int i = 0; i < currentFiles.length; i++) {
                        if (i < directoryCounter) {
                            currentFiles[i] = directories[i];
                        } else {
                            currentFiles[i] = regularFiles[i - directoryCounter];
                        }
                    }

                    //add files to view
                    if (currentFiles.length > 0) {
                        // remainingFiles starts at the full count and addNextPacketFiles2 draws
                        // the first page; later pages are added by further addNextPacketFiles2
                        // calls.
                        remainingFiles = currentFiles.length;
                        addNextPacketFiles2();
                    } else { //empty folder
                        Logger.debug("Forward", "Empty folder");
                        isFileListLoading = false;
                    }
                } else {
                    isFileListLoading = false;
                }

            } else { // current folder is virtual folder: /storage/emulated
                // Roots are listed only when external storage reports MEDIA_MOUNTED; each root is
                // added only if its path is non-empty, so a device without an SD card shows one
                // entry.
                if (isExternalStorageMounted()) {

                    String internalStoragePath = getInternalStoragePath();
                    String sdCardStoragePath = getSdCardPath();

                    if (!TextUtils.isEmpty(internalStoragePath)) {
                        ForwardFile internalStorageFile = new ForwardFile(this, internalStoragePath);
                        // The internal root gets queued = true and the SD root gets active = true.
                        internalStorageFile.queued = true;
                        adapter.addItem(internalStorageFile);
                    }

                    if (!TextUtils.isEmpty(sdCardStoragePath)) {
                        ForwardFile sdCardStorageFile = new ForwardFile(this, sdCardStoragePath);
                        sdCardStorageFile.active = true;
                        adapter.addItem(sdCardStorageFile);
                    }

                }

                // Loading is marked finished here since the virtual listing has no pages.
                isFileListLoading = false;
            }

            Logger.debug("Forward", "rvAdapter.getItemCount(): " + adapter.a());
            // Binding values are refreshed from the adapter after the first page has been added.
            binding.setMode(adapter.a());
            binding.setPosition(adapter.getFileCount());

            //if current folder is "/storage/emulated" remove title header
            if (currentFolder.getPath().equals("/storage/emulated")) {
                adapter.setShowHeader(false);
            } else {
                adapter.setShowHeader(true);
            }

            //if current folder is "/storage" load "/storage/emulated" files
            if (currentFolder.getPath().equals("/storage")) {
                currentFolder = new File("/storage/emulated");
                reloadCurrentFolder();
            }

        }
    }

    /**
     * Opens the file in Preview, or drops the adapter item if the file has vanished.
     */
    public void onPreviewClick(int position, ForwardFile forwardFile) {
        Logger.debug("Forward", "onPreviewClick");

        File localFile = new File(forwardFile.g());
        // A vanished file is removed at position - 1, a snackbar is shown and no preview opens.
        if (!localFile.exists()) {
            //remove item from adapter
            adapter.removeItem(position - 1);

            AppUtils.showSnackbar(binding.e(), getString(R.string.theFileNoLongerExists), -1);
            return;
        }

        // isNavigating stays set until onResume, blocking a second launch from repeated taps; the
        // path from g() is passed as the "filePath" extra.
        if (!isNavigating) {
            isNavigating = true;
            Intent imageViewerIntent = new Intent(this, Preview.class);
            imageViewerIntent.putExtra("filePath", forwardFile.g());
            startActivity(imageViewerIntent);
            overridePendingTransition(R.anim.slide_in_left, 0);
        }
    }

    /**
     * Wraps every regular file of the last listed folder in a ForwardFile, in newest-first order;
     * directories are excluded. Returns an empty list when there are none.
     */
    public List<ForwardFile> getFileModels() {
        List<ForwardFile> fileModels = new ArrayList<>();

        if (regularFiles != null && regularFiles.length > 0) {
            for (int i = 0; i < regularFiles.length; i++) {
                fileModels.add(new ForwardFile(this, regularFiles[i].getAbsolutePath()));
            }
        }

        return fileModels;
    }

    /**
     * Opens Queue for result with request code 2, which onActivityResult matches to clear the
     * selection on return.
     */
    public void openQueue() {
        // A delete dialog left open would otherwise remain attached to this activity while the
        // queue is in front.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }

        // Skipped while another launch is pending or the activity is finishing.
        if (!isNavigating && !isFinishing()) {
            isNavigating = true;
            Intent queueIntent = new Intent(this, Queue.class);
            startActivityForResult(queueIntent, 2);
            overridePendingTransition(R.anim.slide_in_right, 0);
        }
    }

    /**
     * Shows the placeholder whenever AppUtils reports the current SDK session state as an active
     * forward.
     */
    public void onStatusChanged() {
        SessionState forwardState = sdkApi.getState();
        Logger.debug("Forward", "onStatusChanged - state: " + forwardState);
        binding.setShowPlaceholder(AppUtils.isForwardActive(forwardState));
    }

    public void onNetworkDisconnected() {
        Logger.debug("Forward", "onNetworkDisconnected");
    }

    /**
     * True only for the MEDIA_MOUNTED state; read-only mounted storage counts as not mounted here.
     */
    public boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the Queue launch in openQueue; returning from it clears all
        // selections.
        if (requestCode == 2) {
            adapter.unselectAll();
        }
    }

    @Override
    public void onBackPressed() {
        // With a forward active, leaving goes through the stop confirmation instead of exiting
        // directly; the same rule is used by the home button and the toolbar title.
        if (AppUtils.isForwardActive(sdkApi.getState())) {
            showStopForwardDialog();
        } else {
            exitForward();
        }
    }

    @Override
    public void onCancelRenameFileClick(View view) {
        Logger.debug("Forward", "onCancelRenameFileClick");
        if (renameDialog != null) {
            renameDialog.dismiss();
        }
    }

    /**
     * Sets up binding, SDK and controllers, toolbar, list, initial binding values and the starting
     * folder; the bottom sheet is set up last because it needs the binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("Forward", "onCreate");

        //binding
        binding = (ActivityForwardBinding) android.a.f.a(this, R.layout.activity_forward);

        // The controllers register this activity with themselves here; the SDK listeners
        // themselves are registered in onResume.
        sdkApi = DMNGAppSdk.getInstance();
        appInterfaceListener = new ApplicationController();
        appInterfaceListener.registerActivity(this);
        forwardInterfaceListener = new ForwardController();
        forwardInterfaceListener.registerActivity(this);
        connectionStateManager = NetworkStateController.getInstance();
        connectionStateManager.registerActivity(this);
        // Created once here; registered in onResume and unregistered in onPause.
        networkReceiver = new ConnectivityReceiver();

        a(binding.toolbar);
        f().b(false);
        f().a(true);
        f().e(true);

        binding.setHandler(new ForwardNewBinder(this));

        adapter = new ForwardAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        // The scroll listener receives the layout manager it observes.
        binding.recyclerView.setItemAnimator(new bu());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.a(new ForwardScrollListener(this, layoutManager));

        // Initial binding values come from the still-empty adapter; toggled starts true since the
        // first folder is the media path.
        binding.setMode(adapter.a());
        binding.setPosition(adapter.getFileCount());
        binding.setCount(adapter.getSelectedCount());
        binding.setToggled(true);

        //prepare the server files base path
        String filesBasePath = SdkInfo.getMediaPath();
        // The media path is created if missing so the first listing has a real folder to read.
        File filesBasePathFile = new File(filesBasePath);

        if (!filesBasePathFile.exists()) {
            filesBasePathFile.mkdirs();
        }

        // Only the starting folder is set here; ForwardPendingRunnable runs 50 ms later on the
        // main thread's handler.
        currentFolder = new File(filesBasePath);

        new Handler().postDelayed(new ForwardPendingRunnable(this), 50);

        setupBottomSheet();
    }

    @Override
    public void onDeleteClick(View view) {
        showDeleteDialog();
    }

    @Override
    public void onDeleteDisabledClick(View view) {
        showDeleteDisabledDialog();
    }

    /**
     * Closes the queue controller and unregisters from the network state controller; the
     * application and forward controllers are not unregistered here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug("Forward", "onDestroy");
        QueueController.getInstance(this).close();
        connectionStateManager.unregisterActivity(this);
    }

    /**
     * Queues every regular file of the current folder that still exists and opens the queue.
     */
    @Override
    public void onForwardAllClick(View view) {
        Logger.debug("Forward", "onForwardAllClick");

        // Guard cleared only in onResume, so a second tap before returning from the queue does
        // nothing.
        if (!isForwardingAll) {
            List<ForwardFile> fileModels = new ArrayList<>();
            List<ForwardFile> fileModelToForward = getFileModels();
            List<Integer> fileModelToRemove = new ArrayList<>();

            //keep the files that still exist; collect the missing ones that are still in the adapter
            for (int i = 0; i < fileModelToForward.size(); i++) {
                File localFile = new File(fileModelToForward.get(i).g());
                if (localFile.exists()) {
                    fileModels.add(fileModelToForward.get(i));
                } else {
                    // Missing files not yet paged into the adapter give an out-of-range position
                    // and are skipped; others are stored as position - 1 for removeItem.
                    int position = adapter.getItemPosition(fileModelToForward.get(i).getFileName());
                    if (position >= 0 && position < adapter.a()) {
                        fileModelToRemove.add(position - 1);
                    }
                }
            }

            //remove from adapter files that no longer exists on the folder browsed
            if (fileModelToRemove.size() > 0) {
                // Indexes are collected in listing order, which matches adapter order, so removing
                // from the last collected one backwards keeps earlier indexes valid; e.g.
                // collected [2, 4] removes 4, then 2.
                for (int i = fileModelToRemove.size() - 1; i >= 0; i--) {
                    adapter.removeItem(fileModelToRemove.get(i));
                }
            }

            if (fileModels.size() > 0) {
                QueueController.getInstance(this).addFiles(fileModels);
            }

            //close bottom sheet
            closeActionsBottomSheet();
            //unselect all selected items
            adapter.unselectAll();
            // Reset together with the adapter selection so the next selection change compares
            // against zero.
            selectedCount = 0;

            // The queue opens only when something was actually added; otherwise the user only sees
            // the missing-file snackbar.
            if (fileModels.size() > 0) {
                openQueue();
                isForwardingAll = true;
            } else {
                AppUtils.showSnackbar(binding.e(), getString(R.string.theFileNoLongerExists), -1);
            }
        }
    }

    /**
     * Same flow as onForwardAllClick but limited to the selected items, and it does not set
     * isForwardingAll.
     */
    @Override
    public void onForwardClick(View view) {
        Logger.debug("Forward", "onForwardClick");

        List<ForwardFile> fileModels = new ArrayList<>();
        List<Integer> fileModelToRemove = new ArrayList<>();

        // Selected items are re-read on each pass and indexed by i against the count read at loop
        // start.
        for (int i = 0; i < adapter.getSelectedCount(); i++) {
            List<ForwardFile> fileModelsLocal = adapter.getSelectedItems();
            File localFile = new File(fileModelsLocal.get(i).g());

            if (localFile.exists()) {
                fileModels.add(fileModelsLocal.get(i));
            } else {
                int position = adapter.getItemPosition(fileModelsLocal.get(i).getFileName());
                if (position >= 0 && position < adapter.a()) {
                    // As in onForwardAllClick, positions are stored minus one for removeItem, and
                    // out-of-range ones are ignored.
                    fileModelToRemove.add(position - 1);
                }
            }

        }

        if (fileModelToRemove.size() > 0) {
            // Removed from the last collected index backwards so earlier indexes do not shift
            // before they are used.
            for (int i = fileModelToRemove.size() - 1; i >= 0; i--) {
                Logger.debug("Forward", "File doesn't exist anymore -> removeitem at position " + fileModelToRemove.get(i));
                adapter.removeItem(fileModelToRemove.get(i));
            }
        }

        if (fileModels.size() > 0) {
            QueueController.getInstance(this).addFiles(fileModels);
        }

        //close bottom sheet
        closeActionsBottomSheet();
        //unselect all selected items
        adapter.unselectAll();
        this.selectedCount = 0;

        if (fileModels.size() > 0) {
            openQueue();
        } else {
            AppUtils.showSnackbar(binding.e(), getString(R.string.theFileNoLongerExists), -1);
        }
    }

    /**
     * Opens the queue without clearing the selection here; onActivityResult clears it when the
     * queue returns.
     */
    @Override
    public void onGoToQueueClick(View view) {
        Logger.debug("Forward", "onGoToQueueClick");

        closeActionsBottomSheet();
        this.selectedCount = 0;
        openQueue();
    }

    /**
     * Two levels above the media path is used as the internal-storage folder, e.g. a media path of
     * /storage/emulated/0/A/B would give /storage/emulated/0.
     */
    public void onInternalStorageClick(View view) {
        Logger.debug("Forward", "onInternalStorageClick");
        String filesBasePath = SdkInfo.getMediaPath();
        currentFolder = new File(filesBasePath).getParentFile().getParentFile();
        reloadCurrentFolder();
    }

    /**
     * The home button follows the same stop-or-exit rule as onBackPressed, and the item is still
     * passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (AppUtils.isForwardActive(sdkApi.getState())) {
                showStopForwardDialog();
            } else {
                exitForward();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves up one level unless a launch is pending or a load is running; at the top a snackbar
     * says there is no parent.
     */
    public void onParentFolderClick(View view) {
        Logger.debug("Forward", "onParentFolderClick");
        if (!isNavigating && !isFileListLoading) {

            if (!TextUtils.isEmpty(currentFolder.toString())) {
                File tempFolder = currentFolder.getParentFile();

                // A null parent or "/" ends navigation. From /storage/emulated the parent /storage
                // is loaded and then redirected back to /storage/emulated, so that virtual folder
                // is effectively the top.
                if (tempFolder != null && !tempFolder.getPath().equals("/")) {
                    String sdCardPath = getSdCardPath();

                    // From the SD-card root the user returns to the virtual root list instead of
                    // the real parent folder.
                    if (currentFolder.getPath().equals(sdCardPath)) {
                        currentFolder = new File("/storage/emulated");
                    } else {
                        currentFolder = tempFolder;
                    }

                    // Tasks for the old folder are cancelled and the sheet is closed before the
                    // new folder loads.
                    adapter.cancelAllTasks();
                    closeActionsBottomSheet();
                    reloadCurrentFolder();
                } else {
                    AppUtils.showSnackbar(binding.e(), getString(R.string.noParentFolder), -1);
                }
            } else {
                AppUtils.showSnackbar(binding.e(), getString(R.string.noParentFolder), -1);
            }
        }
    }

    /**
     * Undoes everything onResume registered: SDK state, both SDK listeners and both broadcast
     * receivers.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Logger.info("Forward", "onPause");

        Logger.debug("Forward", "isForwardStarted: " + isForwardStarted());
        int result;
        // Uses pauseSdk(true) when the stored flag says a forward was started, otherwise the plain
        // pause; a non-zero result is only logged.
        if (isForwardStarted()) {
            result = sdkApi.pauseSdk(true);
        } else {
            result = sdkApi.pause();
        }

        if (result != 0) {
            Logger.warning("Forward", "Unable to onPause");
        }

        if (sdkApi.unregisterApplicationListener(appInterfaceListener) != 0) {
            Logger.warning("Forward", "Unable to Unregister Application Interface");
        }
        if (sdkApi.unregisterForwardListener(forwardInterfaceListener) != 0) {
            Logger.warning("Forward", "Unable to Unregister Forward Interface");
        }

        // Null only if onResume never registered the forward receiver.
        if (forwardResponseReceiver != null) {
            unregisterReceiver(forwardResponseReceiver);
        }

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Rename applies to a single selected item only; any other count does nothing.
     */
    @Override
    public void onRenameClick(View view) {
        int selectedItemCount = adapter.getSelectedCount();
        if (selectedItemCount == 1) {
            showRenameDialog();
        }
    }

    /**
     * Re-arms navigation, resumes the SDK, registers listeners and receivers, and refreshes the
     * queue count and placeholder.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.info("Forward", "onResume");
        // Cleared here so exit, preview and queue launches work again after returning from another
        // activity.
        isNavigating = false;

        if (sdkApi.resume() != 0) {
            Logger.warning("Forward", "Unable to onResume");
        }
        if (sdkApi.registerApplicationListener(appInterfaceListener) != 0) {
            Logger.warning("Forward", "Unable to Register Application Interface");
        }
        if (sdkApi.registerForwardListener(forwardInterfaceListener) != 0) {
            Logger.warning("Forward", "Unable to Register Forward Interface");
        }

        // Paired with the unregister in onPause; registering it here keeps it from firing while
        // the activity is paused.
        registerReceiver(networkReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));

        // The queue size is shown through the binding item count.
        List<ForwardFile> fileModels = QueueController.getInstance(this).getFiles();
        Logger.debug("Forward", "queueFiles.size(): " + fileModels.size());

        binding.setItemCount(fileModels.size());

        SessionState forwardState = sdkApi.getState();
        Logger.debug("Forward", "onStatusChanged - state: " + forwardState);
        binding.setShowPlaceholder(AppUtils.isForwardActive(forwardState));

        // Re-enables forward-all, which is blocked after each use until the activity resumes.
        isForwardingAll = false;

        // The lock layout starts at a third of the screen width, the same width the selection
        // animations use, e.g. 1080 px gives 360 px.
        int width = AppUtils.getScreenWidth(this);
        int newWidth = width / 3;
        binding.lockLayout.getLayoutParams().width = newWidth;

        // A new forward receiver is created and registered on every resume and removed in onPause.
        registerForwardReceiver();
    }

    /**
     * Jumps to the SD-card root; does nothing when getSdCardPath returns "" (no second storage
     * entry).
     */
    public void onSDCardClick(View view) {
        Logger.debug("Forward", "onSDCardClick");
        String sdCardRootPath = getSdCardPath();
        Logger.debug("Forward", "onSDCardClick -> sdCardPath: " + sdCardRootPath);
        if (!TextUtils.isEmpty(sdCardRootPath)) {
            File sdCardPathFile = new File(sdCardRootPath);
            currentFolder = sdCardPathFile;
            Logger.debug("Forward", "currentFolderPathFile.getPath(): " + currentFolder.getPath());
            reloadCurrentFolder();
        }
    }

    /**
     * Validates the typed base name, then renames the selected file on disk and replaces its
     * adapter item; the dialog stays open while there is a validation error.
     */
    @Override
    public void onSaveRenameFileClick(View view) {
        Logger.debug("Forward", "onSaveRenameFileClick");
        boolean processingData = true;
        String fileNameWithoutExtension = renameBinding.fileNameEditText.getText().toString();

        // Whitespace-only input counts as empty; the trim is only for this check, and the
        // untrimmed text is used for the new name.
        if (fileNameWithoutExtension.trim().length() == 0) {
            renameBinding.fileNameTextInputLayout.setError(getString(R.string.required));
            processingData = false;
        } else {
            boolean fileExists = false;

            //check if file exists
            for (int i = 1; i < adapter.a(); i++) {
                String fullFileName = fileNameWithoutExtension + fileExtension;

                if (adapter.getItem(i).getFileName().equals(fullFileName)) {
                    fileExists = true;
                }
            }

            //also check on disk, since not every page of the folder may be loaded
            File selectedParent = new File(adapter.getSelectedItems().get(0).g()).getParentFile();
            // The disk check catches name clashes with files in pages not yet added to the
            // adapter.
            if (new File(selectedParent, fileNameWithoutExtension + fileExtension).exists()) {
                fileExists = true;
            }

            // Order of checks: empty name, then name already taken, then invalid characters; only
            // the first failing rule sets its error.
            if (fileExists) {
                renameBinding.fileNameTextInputLayout.setError(getString(R.string.fileNameAlreadyExists));
                processingData = false;
            } else if (!AppUtils.isValidFileName(fileNameWithoutExtension)) {
                renameBinding.fileNameTextInputLayout.setError(getString(R.string.someCharactersAreNotAllowed));
                processingData = false;
            }
        }

        if (processingData) {
            // Clearing the error first keeps an earlier error from staying on screen after a valid
            // name.
            renameBinding.fileNameTextInputLayout.setErrorEnabled(false);

            ForwardFile selectedFileModels = adapter.getSelectedItems().get(0);

            if (selectedFileModels != null) {
                File fileSelected = new File(selectedFileModels.g());

                String fileNameWithExtension = fileNameWithoutExtension + fileExtension;
                // The new file stays in the same folder and keeps the original extension, e.g.
                // "photo.jpg" renamed to "trip" becomes "trip.jpg".
                File newFilePath = new File(fileSelected.getParent(), fileNameWithExtension);

                if (fileSelected.exists()) {
                    // renameTo returns false on failure without throwing, which is reported by
                    // snackbar; the dialog is still dismissed afterwards.
                    if (fileSelected.renameTo(newFilePath)) {
                        Logger.debug("Forward", "File renamed successfully");

                        ForwardAdapter rvAdapter = (ForwardAdapter) adapter;
                        // The adapter item is looked up by its old name, then replaced at position
                        // - 1 with a ForwardFile for the new path.
                        int adapterPosition = adapter.getItemPosition(selectedFileModels.getFileName());

                        if (adapterPosition > -1) {
                            ForwardFile newForwardFile = new ForwardFile(this, newFilePath.getAbsolutePath());
                            rvAdapter.changeItem(adapterPosition - 1, newForwardFile);
                        } else {
                            Logger.warning("Forward", "Item not found in adapter");
                        }

                        AppUtils.showSnackbar(binding.e(), getString(R.string.fileRenamedSuccessfully), -1);
                    } else {
                        Logger.warning("Forward", "Unable to rename file");
                        AppUtils.showSnackbar(binding.e(), getString(R.string.unableToRenameFile), -1);
                    }
                } else {
                    // The file vanished while the dialog was open, so the folder is reloaded to
                    // drop stale entries.
                    Logger.warning("Forward", "The file no longer exists");
                    AppUtils.showSnackbar(binding.e(), getString(R.string.theFileNoLongerExists), -1);
                    reloadCurrentFolder();
                }
            }
            // Reached for every valid name, whether the rename succeeded, failed or found the file
            // missing.
            if (renameDialog != null) {
                renameDialog.dismiss();
            }
        }
    }

    /**
     * Tapping the toolbar title follows the same stop-or-exit rule as the back button.
     */
    @Override
    public void onToolbarTitleClick(View view) {
        if (AppUtils.isForwardActive(sdkApi.getState())) {
            showStopForwardDialog();
        } else {
            exitForward();
        }
    }
}
