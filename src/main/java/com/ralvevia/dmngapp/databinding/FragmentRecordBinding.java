/*
 * Drives the camera recording screen from an ActionBinder handler, a time string, an Orientation,
 * a SessionState, a storage-alert flag and three boolean flags, and routes three clicks to the
 * handler. Each setter stores a value and ORs one dirty bit. b() swaps the bits out under the
 * lock, tests SessionState values to derive visibility booleans, and then updates each group of
 * views only when a mask covering its inputs is set. While deriving, b() writes extra bits into
 * its local copy so that later expressions evaluate only the operand their chosen branch needs.
 * The Orientation rotates four controls through DataBinder.rotateControl, each keyed by a name
 * string.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.listeners.ActionBinder;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.DataBinder;
import com.ralvevia.dmngappsdklibrary.api.Orientation;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binds fragment_record. Dirty bits are 0x1 handler, 0x2 timeInfo, 0x4 recordingInfo, 0x8
 * recordState, 0x10 storageAlert, 0x20 isRecordingSnapshot, 0x40 isFocusEnabled, 0x80
 * isFocusSupported and 0x100 full invalidation. Higher bits are only set inside b().
 * They mark which side of a derived condition was taken, so later expressions evaluate only the
 * operand they need.
 */
public class FragmentRecordBinding extends android.a.n implements android.a.b.a.d {
    
    private static final android.a.w sIncludes;
    /**
     * Ids map to slots 12 to 24 of the constructor's 25-entry array. There is no include here, so
     * sIncludes is null.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraSurfaceView, 12);
        sViewsWithIds.put(R.id.hudRelativeLayout, 13);
        sViewsWithIds.put(R.id.takeSnapshotImageView, 14);
        sViewsWithIds.put(R.id.startingTextView, 15);
        sViewsWithIds.put(R.id.startingCircularProgressView, 16);
        sViewsWithIds.put(R.id.stoppingTextView, 17);
        sViewsWithIds.put(R.id.stoppingCircularProgressView, 18);
        sViewsWithIds.put(R.id.recordFocusSeekBarRelativeLayoutPortrait, 19);
        sViewsWithIds.put(R.id.recordFocusDistanceSeekBarPortrait, 20);
        sViewsWithIds.put(R.id.recordFocusSeekBarRelativeLayoutLandscape, 21);
        sViewsWithIds.put(R.id.recordFocusDistanceSeekBarLandscape, 22);
        sViewsWithIds.put(R.id.storageAlertImageView, 23);
        sViewsWithIds.put(R.id.focusRect, 24);
    }
    
    // views
    public final SurfaceView cameraSurfaceView;
    public final RelativeLayout containerRelativeLayout;
    public final ImageView focusRect;
    public final RelativeLayout hudRelativeLayout;
    private final TextView statusTextView;
    private final RelativeLayout takeSnapshotRelativeLayout;
    private final RelativeLayout recordRelativeLayout;
    private final TextView recordTextView;
    public final RelativeLayout actionRelativeLayout;
    public final SeekBar focusSeekBarLandscape;
    public final SeekBar focusSeekBarPortrait;
    public final RelativeLayout focusSeekBarRelativeLayoutLandscape;
    public final RelativeLayout focusSeekBarRelativeLayoutPortrait;
    public final RelativeLayout rootRelativeLayout;
    public final RelativeLayout snapshotRelativeLayout;
    public final ImageView recordImageView;
    public final CircularProgressView startingCircularProgressView;
    public final TextView startingTextView;
    public final ImageView stopImageView;
    public final CircularProgressView stoppingCircularProgressView;
    public final TextView stoppingTextView;
    public final ImageView storageAlertImageView;
    public final RelativeLayout storageAlertRelativeLayout;
    public final ImageView takeSnapshotImageView;
    public final LinearLayout timeInfoLinearLayout;
    // variables
    private com.ralvevia.dmngapp.listeners.ActionBinder mHandler;
    private String mTimeInfo;
    private com.ralvevia.dmngappsdklibrary.api.Orientation mRecordingInfo;
    private com.ralvevia.dmngappsdklibrary.api.SessionState mRecordState;
    private Boolean mStorageAlert;
    /**
     * These primitive booleans start as false, while the Boolean and object fields start as null.
     */
    private boolean mIsRecordingSnapshot;
    private boolean mIsFocusEnabled;
    private boolean mIsFocusSupported;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;

    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    public FragmentRecordBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty-five slots: 0 to 11 get their tag cleared, while 12 to 24 are the id-mapped
        // views.
        final Object[] bindings = a(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.cameraSurfaceView = (SurfaceView) bindings[12];
        this.containerRelativeLayout = (RelativeLayout) bindings[1];
        this.containerRelativeLayout.setTag(null);
        this.focusRect = (ImageView) bindings[24];
        this.hudRelativeLayout = (RelativeLayout) bindings[13];
        this.statusTextView = (TextView) bindings[10];
        this.statusTextView.setTag(null);
        this.takeSnapshotRelativeLayout = (RelativeLayout) bindings[5];
        this.takeSnapshotRelativeLayout.setTag(null);
        this.recordRelativeLayout = (RelativeLayout) bindings[6];
        this.recordRelativeLayout.setTag(null);
        this.recordTextView = (TextView) bindings[8];
        this.recordTextView.setTag(null);
        this.actionRelativeLayout = (RelativeLayout) bindings[3];
        this.actionRelativeLayout.setTag(null);
        this.focusSeekBarLandscape = (SeekBar) bindings[22];
        this.focusSeekBarPortrait = (SeekBar) bindings[20];
        this.focusSeekBarRelativeLayoutLandscape = (RelativeLayout) bindings[21];
        this.focusSeekBarRelativeLayoutPortrait = (RelativeLayout) bindings[19];
        this.rootRelativeLayout = (RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        this.snapshotRelativeLayout = (RelativeLayout) bindings[2];
        this.snapshotRelativeLayout.setTag(null);
        this.recordImageView = (ImageView) bindings[4];
        this.recordImageView.setTag(null);
        this.startingCircularProgressView = (CircularProgressView) bindings[16];
        this.startingTextView = (TextView) bindings[15];
        this.stopImageView = (ImageView) bindings[7];
        this.stopImageView.setTag(null);
        this.stoppingCircularProgressView = (CircularProgressView) bindings[18];
        this.stoppingTextView = (TextView) bindings[17];
        this.storageAlertImageView = (ImageView) bindings[23];
        this.storageAlertRelativeLayout = (RelativeLayout) bindings[11];
        this.storageAlertRelativeLayout.setTag(null);
        this.takeSnapshotImageView = (ImageView) bindings[14];
        this.timeInfoLinearLayout = (LinearLayout) bindings[9];
        this.timeInfoLinearLayout.setTag(null);
        a(root);
        // listeners
        mCallback1 = new android.a.b.a.c(this, 1);
        mCallback3 = new android.a.b.a.c(this, 3);
        mCallback2 = new android.a.b.a.c(this, 2);
        // rebind dirty flags
        invalidateAll();
    }
    /**
     * There is no included binding, so only this object's own dirty bits count.
     */
    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // 256 is bit 0x100, which every mask in b() includes.
            mDirtyFlags = 256;
        }
        f();
    }
    
    
    
    public static FragmentRecordBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/fragment_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecordBinding(bindingComponent, view);
    }
    /**
     * No mask in b() includes 0x1. The click cases read mHandler when a click arrives, so a new
     * handler applies without any rebinding.
     */
    public void setHandler(com.ralvevia.dmngapp.listeners.ActionBinder handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(62);
        super.f();
    }
    /**
     * Bit 0x2 appears only in mask 0x102, which writes timeInfo to statusTextView.
     */
    public void setTimeInfo(String timeInfo) {
        this.mTimeInfo = timeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        a(59);
        super.f();
    }
    /**
     * Bit 0x4 appears only in mask 0x104, which runs the four rotateControl calls.
     */
    public void setRecordingInfo(com.ralvevia.dmngappsdklibrary.api.Orientation recordingInfo) {
        this.mRecordingInfo = recordingInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        a(47);
        super.f();
    }
    /**
     * Bit 0x8 is part of masks 0x1c8, 0x148, 0x188, 0x108 and 0x158, so a state change recomputes
     * every state-derived visibility.
     */
    public void setRecordState(com.ralvevia.dmngappsdklibrary.api.SessionState recordState) {
        this.mRecordState = recordState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        a(56);
        super.f();
    }
    /**
     * Bit 0x10 is in mask 0x158, which covers the alert-while-recording derivation and
     * recordTextView.
     */
    public void setStorageAlert(Boolean storageAlert) {
        this.mStorageAlert = storageAlert;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        a(22);
        super.f();
    }
    /**
     * Bit 0x20 appears only in mask 0x120, which sets storageAlertRelativeLayout's visibility.
     */
    public void setIsRecordingSnapshot(boolean isRecordingSnapshot) {
        this.mIsRecordingSnapshot = isRecordingSnapshot;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        a(20);
        super.f();
    }
    /**
     * Bit 0x40 is in masks 0x1c8, 0x148 and 0x158, since isFocusEnabled feeds recordVisible,
     * stopVisible and recordTextVisible.
     */
    public void setIsFocusEnabled(boolean isFocusEnabled) {
        this.mIsFocusEnabled = isFocusEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        a(57);
        super.f();
    }
    /**
     * Bit 0x80 is in masks 0x1c8 and 0x188, since isFocusSupported feeds startingVisible and
     * recordButtonVisible.
     */
    public void setIsFocusSupported(boolean isFocusSupported) {
        this.mIsFocusSupported = isFocusSupported;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        a(55);
        super.f();
    }
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ActionBinder handler = mHandler;
        boolean isRecordStopping = false;
        boolean recordTextVisible = false;
        boolean isRecordStarting = false;
        String timeInfo = mTimeInfo;
        Orientation recordingInfo = mRecordingInfo;
        boolean stopVisible = false;
        SessionState recordState = mRecordState;
        Boolean storageAlert = mStorageAlert;
        boolean isRecordingSnapshot = mIsRecordingSnapshot;
        boolean isFocusEnabled = mIsFocusEnabled;
        boolean isFocusSupported = mIsFocusSupported;
        boolean isRecording = false;
        boolean isPreviewStarted;
        boolean forwardActive;

        // The outer mask covers state (0x8), isFocusEnabled (0x40), isFocusSupported (0x80) and
        // the full refresh. The inner masks narrow it to the state tests each view group needs.
        if ((dirtyFlags & 0x1c8L) != 0) {
            if ((dirtyFlags & 0x148L) != 0) {
                // Example: RECORD_STOPPING sets 0x4000 and, since it is not RECORDING, also
                // 0x80000.
                isRecordStopping = recordState == SessionState.RECORD_STOPPING;
                isRecording = recordState == SessionState.RECORDING;
                if (isRecordStopping) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
                if (isRecording) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                isRecordStarting = recordState == SessionState.RECORD_STARTING;
                isPreviewStarted = recordState == SessionState.PREVIEW_STARTED;
                if (isRecordStarting) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
                if (isPreviewStarted) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            } else {
                isPreviewStarted = false;
            }
            if ((dirtyFlags & 0x108L) != 0) {
                // forwardActive comes from AppUtils.isForwardActive and feeds only
                // snapshotRelativeLayout's visibility.
                forwardActive = AppUtils.isForwardActive(recordState);
            } else {
                forwardActive = false;
            }
        } else {
            forwardActive = false;
            isPreviewStarted = false;
        }
        // The true side sets 0x1000000, which the next block uses to decide whether isRecording is
        // recomputed.
        if ((dirtyFlags & 0x158L) != 0) {
            if (storageAlert) {
                dirtyFlags |= 0x1000000L;
            } else {
                dirtyFlags |= 0x800000L;
            }
        }
        boolean readyOrStarted;
        // readyOrStarted starts as a LIVE_READY test only when 0x8000 is set, meaning the state is
        // not PREVIEW_STARTED. The following block forces it true for PREVIEW_STARTED.
        if ((dirtyFlags & 0x1008000L) != 0) {
            if ((dirtyFlags & 0x8000L) != 0) {
                readyOrStarted = recordState == SessionState.LIVE_READY;
            } else {
                readyOrStarted = false;
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                // Recomputing isRecording here keeps it current when the storage alert is on, even
                // in a pass where mask 0x148 did not compute it.
                isRecording = recordState == SessionState.RECORDING;
                if ((dirtyFlags & 0x148L) != 0) {
                    if (isRecording) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
        } else {
            readyOrStarted = false;
        }
        boolean startingVisible;
        if ((dirtyFlags & 0x188L) != 0) {
            // startingVisible is true in RECORD_STARTING and otherwise follows isFocusSupported.
            // For example, PREVIEW_STARTED with isFocusSupported false gives false.
            startingVisible = isRecordStarting ? true : isFocusSupported;
            if (isPreviewStarted) {
                readyOrStarted = true;
            }
            if (readyOrStarted) {
                dirtyFlags |= 0x400000L;
            } else {
                dirtyFlags |= 0x200000L;
            }
        } else {
            startingVisible = false;
            readyOrStarted = false;
        }
        // recordVisible is true while RECORD_STOPPING and otherwise follows isFocusEnabled.
        boolean recordVisible = (dirtyFlags & 0x148L) != 0 ? (isRecordStopping ? true : isFocusEnabled) : false;
        boolean alertWhileRecording;
        if ((dirtyFlags & 0x158L) != 0) {
            // True only for a non-null true storageAlert while RECORDING. That case sets 0x1000,
            // which lets focusDisabled be computed.
            if (storageAlert != null && storageAlert) {
                alertWhileRecording = isRecording;
            } else {
                alertWhileRecording = false;
            }
            if (alertWhileRecording) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        } else {
            alertWhileRecording = false;
        }
        // focusDisabled is computed only if 0x1000 (alert while recording) or 0x100000 (recording)
        // was set. Otherwise it stays false.
        boolean focusDisabled = (dirtyFlags & 0x101000L) != 0 ? !isFocusEnabled : false;
        // Bit 0x200000 means readyOrStarted was false, so only then is CONNECTING tested. Trace
        // for CONNECTING: not PREVIEW_STARTED sets 0x8000, LIVE_READY fails, 0x200000 is set, and
        // canStart becomes true.
        boolean canStart = (dirtyFlags & 0x200000L) != 0 ? recordState == SessionState.CONNECTING : false;
        if ((dirtyFlags & 0x158L) != 0) {
            // Example: RECORDING, storageAlert true and isFocusEnabled false give
            // recordTextVisible true.
            recordTextVisible = alertWhileRecording ? focusDisabled : false;
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // stopVisible is true only while RECORDING with focus disabled, because the recording
            // branch is what set 0x100000.
            stopVisible = isRecording ? focusDisabled : false;
        }
        // After this step, canStart is true for LIVE_READY, PREVIEW_STARTED or CONNECTING, and
        // 0x40000 marks that !isFocusSupported must be evaluated.
        if ((dirtyFlags & 0x188L) != 0) {
            if (readyOrStarted) {
                canStart = true;
            }
            if (canStart) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        } else {
            canStart = false;
        }
        // Example: LIVE_READY with isFocusSupported false gives recordButtonVisible true. The same
        // state with isFocusSupported true hides recordImageView.
        boolean recordButtonVisible = (dirtyFlags & 0x40000L) != 0 ? !isFocusSupported : false;
        if ((dirtyFlags & 0x188L) != 0) {
            if (!canStart) {
                recordButtonVisible = false;
            }
        } else {
            recordButtonVisible = false;
        }

        // timeInfo is written to statusTextView, not to timeInfoLinearLayout, which only has its
        // visibility and rotation set.
        if ((dirtyFlags & 0x102L) != 0) {
            android.a.a.f.a(this.statusTextView, timeInfo);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            DataBinder.setVisibleIf(this.takeSnapshotRelativeLayout, Boolean.valueOf(startingVisible));
            DataBinder.setVisibleIf(this.recordImageView, Boolean.valueOf(recordButtonVisible));
        }
        if ((dirtyFlags & 0x148L) != 0) {
            DataBinder.setVisibleIf(this.recordRelativeLayout, Boolean.valueOf(recordVisible));
            DataBinder.setVisibleIf(this.stopImageView, Boolean.valueOf(stopVisible));
        }
        if ((dirtyFlags & 0x158L) != 0) {
            DataBinder.setVisibleIf(this.recordTextView, Boolean.valueOf(recordTextVisible));
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // Each call passes recordingInfo with a string key naming the control being rotated.
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.actionRelativeLayout, recordingInfo, "action");
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.snapshotRelativeLayout, recordingInfo, "snapshot");
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.storageAlertRelativeLayout, recordingInfo, "storageAlert");
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.timeInfoLinearLayout, recordingInfo, "timeInfo");
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // Every bit in 0x108 is also in 0x148, so isRecording has already been computed
            // earlier in the same pass.
            DataBinder.setVisibleUnless(this.snapshotRelativeLayout, Boolean.valueOf(forwardActive));
            DataBinder.setVisibleIf(this.timeInfoLinearLayout, Boolean.valueOf(isRecording));
        }
        // Only the full refresh attaches the three click listeners.
        if ((dirtyFlags & 0x100L) != 0) {
            this.recordImageView.setOnClickListener(mCallback1);
            this.stopImageView.setOnClickListener(mCallback2);
            this.storageAlertRelativeLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            DataBinder.setVisibleIf(this.storageAlertRelativeLayout, Boolean.valueOf(isRecordingSnapshot));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void a(int sourceId , android.view.View callbackArg_0) {
        // Source ids: 1 is recordImageView calling handleStartClick, 2 is stopImageView calling
        // handleStopClick, and 3 is storageAlertRelativeLayout calling handleRemoveClick. With no
        // handler set, a click is ignored.
        switch(sourceId) {
            case 1: {
                // Copying the field to a local first means the null test and the call use the same
                // reference.
                com.ralvevia.dmngapp.listeners.ActionBinder handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler != null);
                if (handlerJavaLangObjectNull) {
                    handler.handleStartClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.ralvevia.dmngapp.listeners.ActionBinder handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler != null);
                if (handlerJavaLangObjectNull) {
                    handler.handleRemoveClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.ralvevia.dmngapp.listeners.ActionBinder handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler != null);
                if (handlerJavaLangObjectNull) {
                    handler.handleStopClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
