/*
 * Keeps 35 view slots, including a nested NetworkGraphBinding, in step with nine values: a click
 * handler, a session state, a plan mode, an Orientation, a snapshot flag, a count, status text, a
 * title resource id and an icon resource id. Each setter stores its value and sets one dirty bit.
 * b() snapshots and clears the bits, derives visibility booleans from the session state, updates
 * only the views whose masks match, and then calls a() on the nested graph binding. Eight numbered
 * click callbacks reach the handler through a(int, View), which reads mHandler and mLiveState when
 * the click happens.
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
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import io.codetail.widget.RevealFrameLayout;

public class FragmentLiveBinding extends android.a.n implements android.a.b.a.d {

    private static final android.a.w sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback6;
    public final CircularProgressView connectingProgressView;
    public final TextView startButtonText;
    public final RelativeLayout actionContainer;
    public final ImageView playButton;
    public final ImageView cameraToggleButton;
    public final SurfaceView cameraSurfaceView;
    public final RelativeLayout previewContainer;
    public final ImageView statusIcon;
    public final CircularProgressView liveProgressView;
    public final TextView retryText;
    public final ImageView focusRectImage;
    public final RelativeLayout hudLayout;
    public final SeekBar liveFocusDistanceSeekBarLandscape;
    public final SeekBar liveFocusDistanceSeekBarPortrait;
    public final RelativeLayout liveFocusSeekBarRelativeLayoutLandscape;
    public final RelativeLayout liveFocusSeekBarRelativeLayoutPortrait;
    private final RelativeLayout disconnectingLayout;
    private final RelativeLayout testingBandwidthLayout;
    private final RelativeLayout liveStoppingLayout;
    private final TextView statusLabel;
    private final RelativeLayout connectingLayout;
    public final RevealFrameLayout networkGraphReveal;
    public final LinearLayout networkLayout;
    public final RelativeLayout proBadgeLayout;
    public final RelativeLayout networkInfoLayout;
    public final TextView topEndNetworkText;
    public final RelativeLayout snapshotLayout;
    public final CircularProgressView stoppingProgressView;
    public final TextView stoppingText;
    public final ImageView takeSnapshotImage;
    public final TextView snapshotButtonText;
    public final LinearLayout timeInfoLayout;
    public final ImageView iconImage;
    private final NetworkGraphBinding mNetworkGraph;


    private com.ralvevia.dmngapp.listeners.ItemActionBinder mHandler;
    private com.ralvevia.dmngappsdklibrary.api.Orientation mNetworkInfo;
    private Integer mIconResource;
    private String mStatusText;
    private com.ralvevia.dmngappsdklibrary.api.SessionState mLiveState;
    private com.ralvevia.dmngapp.utils.SettingsMode mPlanType;
    private Integer mTitleResId;
    private Integer mCount;
    private Boolean mShowSnapshot;
    /**
     * Dirty bits are 0x1 handler, 0x2 count, 0x4 planType, 0x8 statusText, 0x10 titleResId, 0x20
     * networkInfo, 0x40 iconResource, 0x80 liveState, 0x100 showSnapshot and 0x200 full pass.
     * Inside b() the local copy also gains 0x400/0x800 and 0x1000/0x2000, which record which side
     * of two conditional expressions still has to be evaluated. The constructor's markAllDirty
     * call replaces the all-ones start value with 0x200.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Records, under slot 22, the name network_graph, slot 23 and R.layout.network_graph. The
        // constructor reads slot 22 as networkGraphReveal and slot 23 as mNetworkGraph.
        sIncludes = new android.a.w(35);
        sIncludes.a(22, new String[]{"network_graph"}
                , new int[]{23}, new int[]{R.layout.network_graph});
        // Views looked up by id take slots 24 to 34. These are the slots the constructor casts
        // without clearing their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraSurfaceView, 24);
        sViewsWithIds.put(R.id.hudRelativeLayout, 25);
        sViewsWithIds.put(R.id.takeSnapshotImageView, 26);
        sViewsWithIds.put(R.id.stoppingTextView, 27);
        sViewsWithIds.put(R.id.stoppingCircularProgressView, 28);
        sViewsWithIds.put(R.id.liveFocusSeekBarRelativeLayoutPortrait, 29);
        sViewsWithIds.put(R.id.liveFocusDistanceSeekBarPortrait, 30);
        sViewsWithIds.put(R.id.liveFocusSeekBarRelativeLayoutLandscape, 31);
        sViewsWithIds.put(R.id.liveFocusDistanceSeekBarLandscape, 32);
        sViewsWithIds.put(R.id.networkInfoRelativeLayout, 33);
        sViewsWithIds.put(R.id.focusRect, 34);
    }

    public FragmentLiveBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 35 covers slots 0 to 34. Every index read below must agree with sIncludes and
        // sViewsWithIds.
        final Object[] bindings = a(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.connectingProgressView = (CircularProgressView) bindings[13];
        this.connectingProgressView.setTag(null);
        this.startButtonText = (TextView) bindings[6];
        this.startButtonText.setTag(null);
        this.actionContainer = (RelativeLayout) bindings[3];
        this.actionContainer.setTag(null);
        this.playButton = (ImageView) bindings[4];
        this.playButton.setTag(null);
        this.cameraToggleButton = (ImageView) bindings[5];
        this.cameraToggleButton.setTag(null);
        this.cameraSurfaceView = (SurfaceView) bindings[24];
        this.previewContainer = (RelativeLayout) bindings[1];
        this.previewContainer.setTag(null);
        this.statusIcon = (ImageView) bindings[20];
        this.statusIcon.setTag(null);
        this.liveProgressView = (CircularProgressView) bindings[9];
        this.liveProgressView.setTag(null);
        this.retryText = (TextView) bindings[8];
        this.retryText.setTag(null);
        this.focusRectImage = (ImageView) bindings[34];
        this.hudLayout = (RelativeLayout) bindings[25];
        this.liveFocusDistanceSeekBarLandscape = (SeekBar) bindings[32];
        this.liveFocusDistanceSeekBarPortrait = (SeekBar) bindings[30];
        this.liveFocusSeekBarRelativeLayoutLandscape = (RelativeLayout) bindings[31];
        this.liveFocusSeekBarRelativeLayoutPortrait = (RelativeLayout) bindings[29];
        this.mboundView1 = (RelativeLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.disconnectingLayout = (RelativeLayout) bindings[10];
        this.disconnectingLayout.setTag(null);
        this.testingBandwidthLayout = (RelativeLayout) bindings[11];
        this.testingBandwidthLayout.setTag(null);
        this.liveStoppingLayout = (RelativeLayout) bindings[14];
        this.liveStoppingLayout.setTag(null);
        this.statusLabel = (TextView) bindings[16];
        this.statusLabel.setTag(null);
        this.mNetworkGraph = (NetworkGraphBinding) bindings[23];
        this.connectingLayout = (RelativeLayout) bindings[7];
        this.connectingLayout.setTag(null);
        this.networkGraphReveal = (RevealFrameLayout) bindings[22];
        this.networkGraphReveal.setTag(null);
        this.networkLayout = (LinearLayout) bindings[18];
        this.networkLayout.setTag(null);
        this.proBadgeLayout = (RelativeLayout) bindings[17];
        this.proBadgeLayout.setTag(null);
        this.networkInfoLayout = (RelativeLayout) bindings[33];
        this.topEndNetworkText = (TextView) bindings[21];
        this.topEndNetworkText.setTag(null);
        this.snapshotLayout = (RelativeLayout) bindings[2];
        this.snapshotLayout.setTag(null);
        this.stoppingProgressView = (CircularProgressView) bindings[28];
        this.stoppingText = (TextView) bindings[27];
        this.takeSnapshotImage = (ImageView) bindings[26];
        this.snapshotButtonText = (TextView) bindings[12];
        this.snapshotButtonText.setTag(null);
        this.timeInfoLayout = (LinearLayout) bindings[15];
        this.timeInfoLayout.setTag(null);
        this.iconImage = (ImageView) bindings[19];
        this.iconImage.setTag(null);
        a(root);
        // The ids 1 to 8 must match the cases in a(int, View). b() attaches these callbacks to
        // eight views on the full pass.
        mCallback3 = new android.a.b.a.c(this, 3);
        mCallback2 = new android.a.b.a.c(this, 2);
        mCallback1 = new android.a.b.a.c(this, 1);
        mCallback8 = new android.a.b.a.c(this, 8);
        mCallback5 = new android.a.b.a.c(this, 5);
        mCallback4 = new android.a.b.a.c(this, 4);
        mCallback7 = new android.a.b.a.c(this, 7);
        mCallback6 = new android.a.b.a.c(this, 6);
        markAllDirty();
    }

    public static FragmentLiveBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/fragment_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentLiveBinding(bindingComponent, view);
    }

    /**
     * Id 1 (playButton) calls handleFirstAction. Ids 2 (cameraToggleButton), 3 (startButtonText),
     * 6 (snapshotButtonText) and 7 (connectingProgressView) call handleSecondAction. Ids 4
     * (retryText) and 5 (liveProgressView) call handleThirdAction. Id 8 (networkLayout) calls
     * handleFourthAction. Each case skips the call when mHandler is null.
     */
    @Override
    public final void a(int mSourceId, View callbackArg_0) {
        // localize variables for thread safety
        switch (mSourceId) {
            case 1: {
                com.ralvevia.dmngapp.listeners.ItemActionBinder mHandler = this.mHandler;


                boolean mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {


                    mHandler.handleFirstAction(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.ralvevia.dmngapp.listeners.ItemActionBinder mHandler = this.mHandler;


                boolean mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {


                    mHandler.handleSecondAction(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.ralvevia.dmngapp.listeners.ItemActionBinder mHandler = this.mHandler;


                boolean mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {


                    mHandler.handleSecondAction(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.ralvevia.dmngapp.listeners.ItemActionBinder mHandler = this.mHandler;


                boolean mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {


                    mHandler.handleThirdAction(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.ralvevia.dmngapp.listeners.ItemActionBinder mHandler = this.mHandler;


                boolean mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {


                    mHandler.handleThirdAction(callbackArg_0);
                }
                break;
            }
            case 6: {
                com.ralvevia.dmngapp.listeners.ItemActionBinder mHandler = this.mHandler;


                boolean mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {


                    mHandler.handleSecondAction(callbackArg_0);
                }
                break;
            }
            case 7: {
                com.ralvevia.dmngapp.listeners.ItemActionBinder mHandler = this.mHandler;


                boolean mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {


                    mHandler.handleSecondAction(callbackArg_0);
                }
                break;
            }
            // A networkLayout click goes through only while mLiveState is LIVING at click time.
            // Any other state, including null, drops the click even when a handler is set.
            case 8: {
                com.ralvevia.dmngappsdklibrary.api.SessionState mLiveState = this.mLiveState;
                com.ralvevia.dmngapp.listeners.ItemActionBinder mHandler = this.mHandler;


                boolean mLiveStateMLIVINGLiveStateTypeMLIVINGJavaLangObjectNull = (mLiveState) == (com.ralvevia.dmngappsdklibrary.api.SessionState.LIVING);
                boolean mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mLiveStateMLIVINGLiveStateTypeMLIVINGJavaLangObjectNull) {
                    if (mHandlerJavaLangObjectNull) {

                        mHandler.handleFourthAction(callbackArg_0);
                    }
                }
                break;
            }
        }
    }

    public void setHandler(com.ralvevia.dmngapp.listeners.ItemActionBinder Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // No mask in b() tests 0x1 alone, so a new handler re-attaches no listeners; the next
            // click reads it from the field.
            mDirtyFlags |= 0x1L;
        }
        a(62);
        super.f();
    }

    public void setPlanType(com.ralvevia.dmngapp.utils.SettingsMode PlanType) {
        this.mPlanType = PlanType;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        a(53);
        super.f();
    }

    public void setLiveState(com.ralvevia.dmngappsdklibrary.api.SessionState LiveState) {
        this.mLiveState = LiveState;
        synchronized (this) {
            // 0x80 feeds both the 0x280 and 0x380 masks, so a state change redoes every
            // state-driven visibility as well as the start button.
            mDirtyFlags |= 0x80L;
        }
        a(56);
        super.f();
    }

    public void setNetworkInfo(com.ralvevia.dmngappsdklibrary.api.Orientation NetworkInfo) {
        this.mNetworkInfo = NetworkInfo;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        a(47);
        super.f();
    }

    public void setShowSnapshot(Boolean ShowSnapshot) {
        this.mShowSnapshot = ShowSnapshot;
        synchronized (this) {
            // 0x100 reaches only the 0x380 mask. It redoes the startButtonText visibility but none
            // of the other state-driven views.
            mDirtyFlags |= 0x100L;
        }
        a(22);
        super.f();
    }

    public void setCount(Integer Count) {
        this.mCount = Count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        a(44);
        super.f();
    }

    public void setStatusText(String StatusText) {
        this.mStatusText = StatusText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        a(59);
        super.f();
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter that runs during the pass keeps
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each derived boolean stays false when its block is skipped. It is only used under the
        // same masks that compute it.
        boolean liveStateMPREVIEWSTARTEDLiveStateTypeMPREVIEWSTARTED = false;
        boolean liveStateMDISCONNECTINGLiveStateTypeMDISCONNECTING = false;
        boolean liveStateMCONNECTINGLiveStateTypeMCONNECTING = false;
        boolean liveStateMTESTINGBANDWIDTHLiveStateTypeMTESTINGBANDWIDTH = false;
        boolean liveStateMLIVESTOPPINGLiveStateTypeMLIVESTOPPING = false;
        boolean appUtilsIsSnapshotDisabledLiveState = false;
        boolean liveStateMLIVEREADYLiveStateTypeMLIVEREADY = false;
        boolean liveStateMLIVEREADYLiveStateTypeMLIVEREADYLiveStateTypeMPREVIEWSTARTEDLiveStateTypeMPREVIEWSTARTED = false;
        boolean planTypeMPROPlanTypePRO = false;
        boolean showSnapshotTrueShowSnapshotInvShowSnapshotBoolean = false;
        boolean liveStateMLIVINGLiveStateTypeMLIVING = false;
        com.ralvevia.dmngapp.listeners.ItemActionBinder handler = mHandler;
        java.lang.Integer count = mCount;
        com.ralvevia.dmngapp.utils.SettingsMode planType = mPlanType;
        java.lang.String statusText = mStatusText;
        java.lang.Integer titleResId = mTitleResId;
        com.ralvevia.dmngappsdklibrary.api.Orientation networkInfo = mNetworkInfo;
        java.lang.Integer iconResource = mIconResource;
        com.ralvevia.dmngappsdklibrary.api.SessionState liveState = mLiveState;
        java.lang.Boolean showSnapshot = mShowSnapshot;

        // Mask 0x204 covers planType or the full pass. A null planType compares unequal to PRO and
        // yields false.
        if ((dirtyFlags & 0x204L) != 0) {


            // read planType == PRO
            planTypeMPROPlanTypePRO = (planType) == (com.ralvevia.dmngapp.utils.SettingsMode.PRO);
        }
        // Mask 0x280 covers liveState or the full pass. Every comparison uses ==, so a null state
        // gives false for each of them.
        if ((dirtyFlags & 0x280L) != 0) {


            // read liveState == TESTING_BANDWIDTH
            liveStateMTESTINGBANDWIDTHLiveStateTypeMTESTINGBANDWIDTH = (liveState) == (com.ralvevia.dmngappsdklibrary.api.SessionState.TESTING_BANDWIDTH);
            // read liveState == LIVE_STOPPING
            liveStateMLIVESTOPPINGLiveStateTypeMLIVESTOPPING = (liveState) == (com.ralvevia.dmngappsdklibrary.api.SessionState.LIVE_STOPPING);
            appUtilsIsSnapshotDisabledLiveState = com.ralvevia.dmngapp.utils.AppUtils.isForwardActive(liveState);
            // read liveState == LIVING
            liveStateMLIVINGLiveStateTypeMLIVING = (liveState) == (com.ralvevia.dmngappsdklibrary.api.SessionState.LIVING);
            // read liveState == PREVIEW_STARTED
            liveStateMPREVIEWSTARTEDLiveStateTypeMPREVIEWSTARTED = (liveState) == (com.ralvevia.dmngappsdklibrary.api.SessionState.PREVIEW_STARTED);
            // read liveState == CONNECTING
            liveStateMCONNECTINGLiveStateTypeMCONNECTING = (liveState) == (com.ralvevia.dmngappsdklibrary.api.SessionState.CONNECTING);
            // read liveState == DISCONNECTING
            liveStateMDISCONNECTINGLiveStateTypeMDISCONNECTING = (liveState) == (com.ralvevia.dmngappsdklibrary.api.SessionState.DISCONNECTING);
            // mark which branch of the play button expression still has to be evaluated
            if ((dirtyFlags & 0x280L) != 0) {
                // Exactly one of 0x800 (PREVIEW_STARTED) or 0x400 (any other state) is set. The
                // LIVE_READY comparison below therefore runs only when the state is not
                // PREVIEW_STARTED.
                if (liveStateMPREVIEWSTARTEDLiveStateTypeMPREVIEWSTARTED) {

                    dirtyFlags |= 0x800L;
                } else {

                    dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x380L) != 0) {

            if ((dirtyFlags & 0x380L) != 0) {
                // A null or false showSnapshot sets 0x1000, and true sets 0x2000. Only 0x2000
                // leads to the LIVING check that the start button needs.
                if (showSnapshot != null && showSnapshot) {

                    dirtyFlags |= 0x2000L;
                } else {

                    dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x2400L) != 0) {

            if ((dirtyFlags & 0x400L) != 0) {
                // read liveState == LIVE_READY
                liveStateMLIVEREADYLiveStateTypeMLIVEREADY = (liveState) == (com.ralvevia.dmngappsdklibrary.api.SessionState.LIVE_READY);
            }
            // This recomputes LIVING for the case where only showSnapshot changed, because the
            // 0x280 block then did not run. For example, with liveState LIVING,
            // setShowSnapshot(true) gives flags 0x100. The flags then gain 0x2000, LIVING becomes
            // true, and startButtonText receives true.
            if ((dirtyFlags & 0x2000L) != 0) {
                // read liveState == LIVING
                liveStateMLIVINGLiveStateTypeMLIVING = (liveState) == (com.ralvevia.dmngappsdklibrary.api.SessionState.LIVING);
            }
        }
        // The play button's value is true for PREVIEW_STARTED or LIVE_READY. For example,
        // LIVE_READY sets 0x400, the check above gives true, and this line yields true; CONNECTING
        // gets false from both sides.
        if ((dirtyFlags & 0x280L) != 0) {

            // read liveState == PREVIEW_STARTED ? true : liveState == LIVE_READY
            liveStateMLIVEREADYLiveStateTypeMLIVEREADYLiveStateTypeMPREVIEWSTARTEDLiveStateTypeMPREVIEWSTARTED = liveStateMPREVIEWSTARTEDLiveStateTypeMPREVIEWSTARTED ? true : liveStateMLIVEREADYLiveStateTypeMLIVEREADY;
        }
        // A null showSnapshot yields false without unboxing, and true passes the LIVING result on.
        if ((dirtyFlags & 0x380L) != 0) {

            // read showSnapshot ? liveState == LIVING : false
            showSnapshotTrueShowSnapshotInvShowSnapshotBoolean = showSnapshot != null ?
                    (showSnapshot ? liveStateMLIVINGLiveStateTypeMLIVING : false) : false;
        }
        // Listeners are attached only on the full pass that markAllDirty requests.
        if ((dirtyFlags & 0x200L) != 0) {

            this.connectingProgressView.setOnClickListener(mCallback7);
            this.startButtonText.setOnClickListener(mCallback3);
            this.playButton.setOnClickListener(mCallback1);
            this.cameraToggleButton.setOnClickListener(mCallback2);
            this.liveProgressView.setOnClickListener(mCallback5);
            this.retryText.setOnClickListener(mCallback4);
            this.networkLayout.setOnClickListener(mCallback8);
            this.snapshotButtonText.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.startButtonText, showSnapshotTrueShowSnapshotInvShowSnapshotBoolean
            );
        }
        // Mask 0x220 covers networkInfo or the full pass. Each view receives the same networkInfo
        // with its own key string. The two placeControl calls also take a second view,
        // topEndNetworkText or networkLayout.
        if ((dirtyFlags & 0x220L) != 0) {

            // read orientation
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.actionContainer, networkInfo, "action");
            // read orientation
            com.ralvevia.dmngapp.utils.DataBinder.placeControl(this.networkGraphReveal, networkInfo, this.topEndNetworkText, "topEndNetworkGraph");
            // read orientation
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.networkLayout, networkInfo, "network");
            // read orientation
            com.ralvevia.dmngapp.utils.DataBinder.placeControl(this.topEndNetworkText, networkInfo, this.networkLayout, "topEndNetwork");
            // read orientation
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.snapshotLayout, networkInfo, "snapshot");
            // read orientation
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.timeInfoLayout, networkInfo, "timeInfo");
        }
        // cameraToggleButton, topEndNetworkText and timeInfoLayout share the LIVING value. Each
        // progress layout follows its own state. snapshotLayout goes through setVisibleUnless with
        // AppUtils.isForwardActive(liveState).
        if ((dirtyFlags & 0x280L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.playButton, liveStateMLIVEREADYLiveStateTypeMLIVEREADYLiveStateTypeMPREVIEWSTARTEDLiveStateTypeMPREVIEWSTARTED
            );
            // read liveState == LIVING
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.cameraToggleButton, liveStateMLIVINGLiveStateTypeMLIVING);
            // read liveState == DISCONNECTING
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.disconnectingLayout, liveStateMDISCONNECTINGLiveStateTypeMDISCONNECTING
            );
            // read liveState == TESTING_BANDWIDTH
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.testingBandwidthLayout, liveStateMTESTINGBANDWIDTHLiveStateTypeMTESTINGBANDWIDTH
            );
            // read liveState == LIVE_STOPPING
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.liveStoppingLayout, liveStateMLIVESTOPPINGLiveStateTypeMLIVESTOPPING
            );
            // read liveState == CONNECTING
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.connectingLayout, liveStateMCONNECTINGLiveStateTypeMCONNECTING
            );
            // read liveState == LIVING
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.topEndNetworkText, liveStateMLIVINGLiveStateTypeMLIVING);
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleUnless(this.snapshotLayout, appUtilsIsSnapshotDisabledLiveState
            );
            // read liveState == LIVING
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.timeInfoLayout, liveStateMLIVINGLiveStateTypeMLIVING);
        }
        // Each remaining block pairs one value bit with the 0x200 full-pass bit, so one setter
        // touches only its own view. Here 0x2 (count) drives statusIcon.
        if ((dirtyFlags & 0x202L) != 0) {

            // read count
            com.ralvevia.dmngapp.utils.DataBinder.setCellularIcon(this.statusIcon, count);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            android.a.a.f.a(this.statusLabel, statusText);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.proBadgeLayout, planTypeMPROPlanTypePRO);
        }
        // 0x10 (titleResId) goes to setKbpsText for topEndNetworkText, the same view that the
        // orientation and LIVING blocks also update.
        if ((dirtyFlags & 0x210L) != 0) {

            // read titleResId
            com.ralvevia.dmngapp.utils.DataBinder.setKbpsText(this.topEndNetworkText, titleResId);
        }
        // 0x40 (iconResource) drives iconImage.
        if ((dirtyFlags & 0x240L) != 0) {

            // read iconResource
            com.ralvevia.dmngapp.utils.DataBinder.setWifiIcon(this.iconImage, iconResource);
        }

        // Runs on every pass regardless of flags, so the nested graph binding gets its turn after
        // this binding's own views are set.
        mNetworkGraph.a();
    }

    public void setTitleResId(Integer TitleResId) {
        this.mTitleResId = TitleResId;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        a(60);
        super.f();
    }

    public void setIconResource(Integer IconResource) {
        this.mIconResource = IconResource;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        a(45);
        super.f();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mNetworkGraph.c()) {
            return true;
        }
        return false;
    }

    /**
     * Sets 0x200 and also calls markDirty on mNetworkGraph, so the included graph is refreshed
     * along with this binding.
     */
    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        mNetworkGraph.markDirty();
        f();
    }


}
