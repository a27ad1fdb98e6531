/*
 * Binds a layout that has a file-name field, play controls, a progress bar and a video player, and
 * turns clicks into MessageActionBinder calls. Setters store the action handler, file name,
 * session animation, stream info, connection state and progress, and each sets one dirtyFlags bit.
 * b() snapshots and clears those bits under the lock. It then refreshes the file name, progress
 * text, progress bar, play button and controls layout, using masks that all include the
 * full-rebind bit 256. Click listeners and input helpers are attached only on a full rebind.
 */
package com.ralvevia.dmngapp.databinding;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralvevia.dmngapp.R;

public class ActivityOnStopBinding extends android.a.n implements android.a.b.a.d {
    private static final android.a.w sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout actionsLayout;
    private com.ralvevia.dmngapp.listeners.MessageActionBinder actions;
    /**
     * Bits are 1 actions, 8 fileName, 16 session, 32 streamInfo, 64 connectionState, 128 progress
     * and 256 full rebind; 512 and 1024 are set only on b()'s local copy to record the connecting
     * test for that pass.
     */
    private long dirtyFlags;
    private String fileName;
    public final TextInputEditText fileNameEdit;
    public final TextInputLayout fileNameLayout;
    private com.ralvevia.dmngapp.animations.ProgressAnimation session;
    public final TextView saveText;
    private final RelativeLayout headerLayout;
    private final TextView playText;
    private final TextView pauseText;
    private final ImageView rewindIcon;
    private final ImageView forwardIcon;
    public final ImageView thumbnailView;
    public final RelativeLayout nameLayout;
    public final VideoView playerView;
    public final RelativeLayout playerLayout;
    public final ProgressBar progressBar;
    private com.ralvevia.dmngappsdklibrary.api.ForwardStatus streamInfo;
    private final RelativeLayout controlsLayout;
    private com.ralvevia.dmngappsdklibrary.api.SessionState connectionState;
    private final View.OnClickListener rewindListener;
    private final View.OnClickListener forwardListener;
    public final ScrollView scrollView;
    private final View.OnClickListener saveListener;
    private final View.OnClickListener playListener;
    public final TextView titleText;
    private Integer progress;

    public ActivityOnStopBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Overwritten by markDirty at the end of the constructor with the full-rebind bit 256.
        this.dirtyFlags = -1;
        // Slots 0 to 9 are views cleared with setTag(null), and slots 10 to 16 are the views found
        // through the id table in the static block, which are left as found.
        Object[] os = a(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.actionsLayout = (LinearLayout) os[10];
        this.fileNameEdit = (TextInputEditText) os[5];
        this.fileNameEdit.setTag(null);
        this.fileNameLayout = (TextInputLayout) os[14];
        this.saveText = (TextView) os[8];
        this.saveText.setTag(null);
        this.headerLayout = (RelativeLayout) os[0];
        this.headerLayout.setTag(null);
        this.playText = (TextView) os[1];
        this.playText.setTag(null);
        this.pauseText = (TextView) os[2];
        this.pauseText.setTag(null);
        this.rewindIcon = (ImageView) os[3];
        this.rewindIcon.setTag(null);
        this.forwardIcon = (ImageView) os[9];
        this.forwardIcon.setTag(null);
        this.thumbnailView = (ImageView) os[4];
        this.thumbnailView.setTag(null);
        this.nameLayout = (RelativeLayout) os[13];
        this.playerView = (VideoView) os[16];
        this.playerLayout = (RelativeLayout) os[15];
        this.progressBar = (ProgressBar) os[7];
        this.progressBar.setTag(null);
        this.controlsLayout = (RelativeLayout) os[6];
        this.controlsLayout.setTag(null);
        this.scrollView = (ScrollView) os[11];
        this.titleText = (TextView) os[12];
        this.a(root);
        // The numbers given here are the ones a(int, View) switches on: playListener 1,
        // forwardListener 2, rewindListener 3 and saveListener 4.
        this.rewindListener = new android.a.b.a.c(this, 3);
        this.forwardListener = new android.a.b.a.c(this, 2);
        this.saveListener = new android.a.b.a.c(this, 4);
        this.playListener = new android.a.b.a.c(this, 1);
        this.markDirty();
    }

    public static ActivityOnStopBinding bind(View view, android.a.e bindingComponent) {
        // Any other tag, null included, throws before the constructor runs.
        if (!"layout/activity_on_stop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new ActivityOnStopBinding(bindingComponent, view);
    }

    @Override
    public final void a(int sourceId, View view) {
        // The handler is read at click time, so a click arriving while actions is null does
        // nothing. Traced through the wiring in b(), playText reaches case 1 (handleForwardClick),
        // pauseText case 2 (handleSaveClick), rewindIcon case 3 (handleDeleteClick) and
        // forwardIcon case 4 (handleScrollToBottomClick).
        switch (sourceId) {
            case 1: {
                if (this.actions != null) {
                    this.actions.handleForwardClick(view);
                }
                break;
            }
            case 2: {
                if (this.actions != null) {
                    this.actions.handleSaveClick(view);
                }
                break;
            }
            case 3: {
                if (this.actions != null) {
                    this.actions.handleDeleteClick(view);
                }
                break;
            }
            case 4: {
                if (this.actions != null) {
                    this.actions.handleScrollToBottomClick(view);
                }
                break;
            }
        }
    }

    /**
     * Bit 16 is read only under mask 432, by the progress bar update.
     */
    public void setSession(com.ralvevia.dmngapp.animations.ProgressAnimation session) {
        this.session = session;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }

        this.a(49);
        super.f();
    }

    /**
     * Bit 1 is in none of the masks in b(), because a(int, View) looks up the handler on each
     * click.
     */
    public void setActions(com.ralvevia.dmngapp.listeners.MessageActionBinder actions) {
        this.actions = actions;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        this.a(62);
        super.f();
    }

    /**
     * Bit 32 reaches the progress text (mask 480), the progress bar (432) and the controls state
     * (352).
     */
    public void setStreamInfo(com.ralvevia.dmngappsdklibrary.api.ForwardStatus streamInfo) {
        this.streamInfo = streamInfo;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }

        this.a(17);
        super.f();
    }

    /**
     * Bit 64 reaches the progress text, the play button's enabled state and label (320), and the
     * controls state.
     */
    public void setConnectionState(com.ralvevia.dmngappsdklibrary.api.SessionState connectionState) {
        this.connectionState = connectionState;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }

        this.a(56);
        super.f();
    }

    public void setMuted(Boolean muted) {
    }

    /**
     * Bit 128 reaches the progress text and the progress bar.
     */
    public void setProgress(Integer progress) {
        this.progress = progress;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }

        this.a(16);
        super.f();
    }

    /**
     * Bit 8 is checked together with 256 under mask 264 to refresh the file name field.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }

        this.a(13);
        super.f();
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the field under the same lock means a setter running during this pass keeps
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.ralvevia.dmngapp.listeners.MessageActionBinder actions = this.actions;
        boolean notConnecting = false;
        String fileName = this.fileName;
        com.ralvevia.dmngapp.animations.ProgressAnimation session = this.session;
        com.ralvevia.dmngappsdklibrary.api.ForwardStatus streamInfo = this.streamInfo;
        com.ralvevia.dmngappsdklibrary.api.SessionState connectionState = this.connectionState;
        Integer progress = this.progress;
        // Because 320 (64 | 256) lies inside 480, this reduces to a check of 320, so the
        // connecting test runs only when connectionState changed or on a full rebind.
        if ((480 & dirtyFlags) != 0 && (320 & dirtyFlags) != 0) {
            // A null state is not CONNECTING, so it counts as not connecting.
            notConnecting = connectionState != com.ralvevia.dmngappsdklibrary.api.SessionState.CONNECTING;
            if ((320 & dirtyFlags) != 0) {
                if (notConnecting) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
        }
        // Play is enabled only while neither connecting nor stopping a forward
        boolean playEnabled = (1024 & dirtyFlags) != 0 ? connectionState != com.ralvevia.dmngappsdklibrary.api.SessionState.FORWARD_STOPPING : false;
        // With bit 64 set and the state FORWARD_STOPPING, notConnecting is true and bit 1024 is
        // set, but playEnabled becomes false; with a null state it becomes true. When neither 64
        // nor 256 is set, playEnabled stays false, but the block at 430 then does not apply it
        // either.
        if ((320 & dirtyFlags) != 0) {
            if (!notConnecting) {
                playEnabled = false;
            }
        } else {
            playEnabled = false;
        }
        // Mask 264 means the file name changed or a full rebind was requested.
        if ((264 & dirtyFlags) != 0) {
            android.a.a.f.a(this.fileNameEdit, fileName);
        }
        // Only markDirty sets bit 256, so the listeners, text watcher, hidden forwardIcon and
        // clear button are wired after markDirty and not on ordinary setter calls.
        if ((256 & dirtyFlags) != 0) {
            com.ralvevia.dmngapp.utils.DataBinder.watchTextInput(this.fileNameEdit, this.thumbnailView);
            this.playText.setOnClickListener(this.playListener);
            this.pauseText.setOnClickListener(this.forwardListener);
            this.rewindIcon.setOnClickListener(this.rewindListener);
            this.forwardIcon.setOnClickListener(this.saveListener);
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.forwardIcon, false);
            com.ralvevia.dmngapp.utils.DataBinder.bindClearButton(this.thumbnailView, this.fileNameEdit);
        }
        // Mask 480 covers state, stream info, progress or a full rebind, and all three values
        // reach the helper even when they are null.
        if ((480 & dirtyFlags) != 0) {
            com.ralvevia.dmngapp.utils.DataBinder.setForwardProgressText(this.saveText, connectionState, streamInfo, progress);
        }
        if ((320 & dirtyFlags) != 0) {
            this.playText.setEnabled(playEnabled);
            com.ralvevia.dmngapp.utils.DataBinder.setForwardButtonText(this.playText, connectionState);
        }
        // Mask 432 adds the session bit (16) to stream info and progress, but does not include
        // connectionState.
        if ((432 & dirtyFlags) != 0) {
            com.ralvevia.dmngapp.utils.DataBinder.reportForwardProgress(this.progressBar, streamInfo, progress, session);
        }
        // Mask 352 means stream info or connection state changed.
        if ((352 & dirtyFlags) != 0) {
            com.ralvevia.dmngapp.utils.DataBinder.setForwardButtonState(this.controlsLayout, streamInfo, connectionState);
        }
    }

    @Override
    public boolean c() {
        // This layout has no nested binding, so only this binding's own flags count.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 256;
        }

        f();
    }

    static {
        sIncludes = null;
        // Holds the ids of the seven views kept without setTag(null), mapped to slots 10 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionsBottomLinearLayout, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.titleTextView, 12);
        sViewsWithIds.put(R.id.nameRelativeLayout, 13);
        sViewsWithIds.put(R.id.fileNameTextInputLayout, 14);
        sViewsWithIds.put(R.id.playerVideoViewRelativeLayout, 15);
        sViewsWithIds.put(R.id.playerVideoView, 16);
    }

    public void setAutoPlay(Boolean autoPlay) {
    }

    public void setCanScrollDown(boolean canScrollDown) {
    }
}
