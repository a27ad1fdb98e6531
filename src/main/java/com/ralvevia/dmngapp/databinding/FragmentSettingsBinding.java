/*
 * Binds the recording-control fragment's views to fourteen fields and forwards toggle and click
 * events to a RecordingControlBinder presenter. Each setter stores its value, ORs its own bit into
 * pendingDirtyFlags under the object lock, then calls a(int) and f(). RebindCallback adds bit
 * 0x4000 so the audio toggle's checked state is read again, and h() sets 0x8000 for a full
 * refresh. b() takes and clears the pending bits and derives a few combined values, most of them
 * gated on userTier being PRO. It then updates each view group only when a mask covering that
 * group's inputs is dirty. An included adapter_item_iso binding is refreshed alongside, and its
 * pending state counts in c().
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.listeners.RecordingControlBinder;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.SettingsMode;
import com.ralvevia.dmngappsdklibrary.api.Orientation;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.ralvevia.dmngapp.views.VerticalSeekBar;

import io.codetail.widget.RevealFrameLayout;

public class FragmentSettingsBinding extends android.a.n
        implements android.a.b.a.b,android.a.b.a.d {

    private static final android.a.w sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * No block in b() tests bit 0x1, so setting the presenter changes no view. The callbacks read
     * this field when an event fires.
     */
    private RecordingControlBinder presenter;
    private boolean isAudioMeterEnabled;
    private SettingsMode userTier;
    private boolean isZoomEnabled;
    private boolean isSideBarVisible;
    /**
     * Boxed. When b() computes the bonding value, a null here counts as false.
     */
    private Boolean isBondingEnabled;
    private boolean isMicEnabled;
    private boolean isAudioEnabled;
    /**
     * Set by setBondingEnabledValue, not by setBondingEnabled, under bit 0x100.
     */
    private Boolean isLatencyEnabled;
    private Orientation apiSettings;
    private String zoomLevelText;
    private Boolean isProfileEnabled;
    private SessionState apiConfig;
    private boolean isRecording;

    private android.a.h rebindCallback;
    /**
     * Package-private so RebindCallback can OR in bit 0x4000. Starts at -1 and is replaced by
     * 0x8000 in h(). Bits 0x1 to 0x2000 belong to the setters, 0x4000 to RebindCallback and 0x8000
     * to a full refresh.
     */
    long pendingDirtyFlags = -1;
    static {
        // Pairs slot 16, which the constructor reads as micLayout, with the adapter_item_iso
        // layout and with slot 25, which the constructor reads as adapterItemIsoBinding. The size
        // 29 matches the bindings array used below.
        sIncludes = new android.a.w(29);
        sIncludes.a(16, new String[]{"adapter_item_iso"}, new int[]{25}, new int[]{R.layout.adapter_item_iso});
        // Slots 26 to 28 hold id-only views that the constructor fetches but never clears or
        // binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settingsDetailRevealFrameLayout, 26);
        sViewsWithIds.put(R.id.audioMeterMicToggleButton, 27);
        sViewsWithIds.put(R.id.zoomSeekBar, 28);
    }
    // views
    public final ImageView actionImage;

    public final ImageView audioMeterMicToggle;

    public final RelativeLayout audioLayout;

    public final VerticalSeekBar verticalSeekBar;

    public final ImageView nextImage;

    public final ImageView settingsIcon;

    public final ToggleButton micToggle;

    public final RelativeLayout latencyLayout;

    public final RelativeLayout audioMeterLayout;

    public final ToggleButton audioToggle;

    public final RelativeLayout micLayout;
    public final RelativeLayout rootLayout;
    private final ImageView topImage;

    private final ImageView actionIcon;

    private final ImageView audioIcon;

    private final AdapterItemIsoBinding adapterItemIsoBinding;

    private final ImageView zoomIndicator;

    private final RelativeLayout sideLayout;

    private final ImageView zoomMinusImage;

    private final ImageView zoomPlusImage;

    private final ImageView micLockIcon;

    public final RelativeLayout sideBarLayout;

    public final RevealFrameLayout settingsDetailReveal;

    public final ImageView micImage;

    public final ImageView micIcon;


    public final ImageView zoomImage;

    public final ImageView zoomButton;

    public final RelativeLayout zoomLayout;

    public final SeekBar zoomSeekBar;

    public FragmentSettingsBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 29 slots, the highest index used being 28. Slot 25 holds the included binding, not a
        // view.
        final Object[] bindings = a(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.actionImage = (ImageView) bindings[2];
        this.actionImage.setTag(null);
        // Views from the id map (slots 26 to 28) and the included binding in slot 25 keep their
        // tags. Bound views have their tags cleared.
        this.audioMeterMicToggle = (ImageView) bindings[27];
        this.audioLayout = (RelativeLayout) bindings[20];
        this.audioLayout.setTag(null);
        this.verticalSeekBar = (VerticalSeekBar) bindings[21];
        this.verticalSeekBar.setTag(null);
        this.nextImage = (ImageView) bindings[14];
        this.nextImage.setTag(null);
        this.settingsIcon = (ImageView) bindings[5];
        this.settingsIcon.setTag(null);
        this.micToggle = (ToggleButton) bindings[6];
        this.micToggle.setTag(null);
        this.latencyLayout = (RelativeLayout) bindings[3];
        this.latencyLayout.setTag(null);
        this.audioMeterLayout = (RelativeLayout) bindings[1];
        this.audioMeterLayout.setTag(null);
        this.audioToggle = (ToggleButton) bindings[10];
        this.audioToggle.setTag(null);
        this.micLayout = (RelativeLayout) bindings[16];
        this.micLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topImage = (ImageView) bindings[11];
        this.topImage.setTag(null);
        this.actionIcon = (ImageView) bindings[13];
        this.actionIcon.setTag(null);
        this.audioIcon = (ImageView) bindings[15];
        this.audioIcon.setTag(null);
        this.adapterItemIsoBinding = (AdapterItemIsoBinding) bindings[25];
        this.zoomIndicator = (ImageView) bindings[17];
        this.zoomIndicator.setTag(null);
        this.sideLayout = (RelativeLayout) bindings[19];
        this.sideLayout.setTag(null);
        this.zoomMinusImage = (ImageView) bindings[23];
        this.zoomMinusImage.setTag(null);
        this.zoomPlusImage = (ImageView) bindings[24];
        this.zoomPlusImage.setTag(null);
        this.micLockIcon = (ImageView) bindings[9];
        this.micLockIcon.setTag(null);
        this.sideBarLayout = (RelativeLayout) bindings[4];
        this.sideBarLayout.setTag(null);
        this.settingsDetailReveal = (RevealFrameLayout) bindings[26];
        this.micImage = (ImageView) bindings[8];
        this.micImage.setTag(null);
        this.micIcon = (ImageView) bindings[7];
        this.micIcon.setTag(null);
        this.zoomImage = (ImageView) bindings[12];
        this.zoomImage.setTag(null);
        this.zoomButton = (ImageView) bindings[18];
        this.zoomButton.setTag(null);
        this.zoomLayout = (RelativeLayout) bindings[22];
        this.zoomLayout.setTag(null);
        this.zoomSeekBar = (SeekBar) bindings[28];
        a(root);
        // Source ids: 1 is mic and 3 is audio for checked changes; 2, 4, 5, 6 and 7 are clicks.
        // The switch statements in the callbacks match on these ids.
        this.micCheckedListener = new android.a.b.a.a_2(this, 1);
        this.audioCheckedListener = new android.a.b.a.a_2(this, 3);
        this.startClickListener = new android.a.b.a.c(this, 2);
        this.cancelClickListener = new android.a.b.a.c(this, 7);
        this.stopClickListener = new android.a.b.a.c(this, 4);
        this.settingsClickListener = new android.a.b.a.c(this, 6);
        this.pauseClickListener = new android.a.b.a.c(this, 5);
        // Its a() sets bit 0x4000 and calls f(). It is handed to the audio toggle during a full
        // refresh.
        rebindCallback = new RebindCallback(this);
        // Runs only after every listener and rebindCallback exist, because the full refresh it
        // schedules attaches them.
        h();
    }
    /**
     * Pending work includes the included binding's own pending state, so a change inside it alone
     * still returns true.
     */
    @Override
    public boolean c() {
        synchronized (this) {
            if (pendingDirtyFlags != 0) {
                return true;
            }
        }
        if (adapterItemIsoBinding.c()) {
            return true;
        }
        return false;
    }
    public void setPresenter(RecordingControlBinder presenter) {
        this.presenter = presenter;
        synchronized(this) {
            pendingDirtyFlags |= 0x1L;
        }
        a(62);
        super.f();
    }
    /**
     * userTier feeds userTierEqupro, which gates most derived values, so this bit (0x4) appears in
     * nine of the view-update masks in b().
     */
    public void setUserTier(SettingsMode userTier) {
        this.userTier = userTier;
        synchronized(this) {
            pendingDirtyFlags |= 0x4L;
        }
        a(53);
        super.f();
    }

    /**
     * apiConfig only feeds the notRecording value passed for audioLayout and verticalSeekBar (mask
     * 0x9000).
     */
    public void setApiConfig(SessionState apiConfig) {
        this.apiConfig = apiConfig;
        synchronized(this) {
            pendingDirtyFlags |= 0x1000L;
        }
        a(56);
        super.f();
    }

    /**
     * apiSettings drives the orientation block (mask 0x8200).
     */
    public void setApiSettings(Orientation apiSettings) {
        this.apiSettings = apiSettings;
        synchronized(this) {
            pendingDirtyFlags |= 0x200L;
        }
        a(47);
        super.f();
    }

    /**
     * Bit 0x20 reaches zoomButton through mask 0x8024.
     */
    public void setBondingEnabled(Boolean isBondingEnabled) {
        this.isBondingEnabled = isBondingEnabled;
        synchronized(this) {
            pendingDirtyFlags |= 0x20L;
        }
        a(40);
        super.f();
    }

    /**
     * zoomLevelText names the included binding (mask 0x8400). For PRO users only, whether it is
     * non-null also goes to micLayout and audioIcon.
     */
    public void setZoomLevelText(String zoomLevelText) {
        this.zoomLevelText = zoomLevelText;
        synchronized(this) {
            pendingDirtyFlags |= 0x400L;
        }
        a(41);
        super.f();
    }

    /**
     * Bit 0x2 pairs with the tier for topImage (mask 0x8006).
     */
    public void setAudioMeterEnabled(boolean isAudioMeterEnabled) {
        this.isAudioMeterEnabled = isAudioMeterEnabled;
        synchronized(this) {
            pendingDirtyFlags |= 0x2L;
        }
        a(39);
        super.f();
    }
    @Override
    protected void b() {
        // Copied and cleared under the lock. The branch bits from 0x10000 upward are added to this
        // local copy only and never reach pendingDirtyFlags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingDirtyFlags;
            pendingDirtyFlags = 0;
        }
        // Every field is read once into a local, so a concurrent setter cannot change a value
        // between its tests and its use.
        com.ralvevia.dmngapp.listeners.RecordingControlBinder presenter = this.presenter;
        java.lang.Boolean isBondingEnabledJavaLangObjectNull = null;
        boolean isAudioMeterEnabled = this.isAudioMeterEnabled;
        com.ralvevia.dmngapp.utils.SettingsMode userTier = this.userTier;
        boolean isZoomEnabled = this.isZoomEnabled;
        boolean isSideBarVisible = this.isSideBarVisible;
        java.lang.Boolean isBondingEnabled = this.isBondingEnabled;
        boolean isMicEnabled = this.isMicEnabled;
        boolean isAudioEnabled = this.isAudioEnabled;
        java.lang.Boolean isLatencyEnabled = this.isLatencyEnabled;
        Orientation apiSettings = this.apiSettings;
        java.lang.String zoomLevelText = this.zoomLevelText;
        java.lang.Boolean isProfileEnabled = this.isProfileEnabled;
        boolean audioToggleChecked = false;
        SessionState apiConfig = this.apiConfig;
        boolean isRecording = this.isRecording;
        boolean userTierEqupro;

        // the extra high bits record which branch of each conditional expression is needed
        if ((dirtyFlags & 0xadfeL) != 0) {
            // Identity check on the enum; a null tier gives false. If none of the masked inputs is
            // dirty, the value is just false and no branch bits are set.
            userTierEqupro = (userTier) == (SettingsMode.PRO);
            // Each pair of high bits records PRO or not for one group: 0x20000/0x10000 for bonding
            // (0x8024), 0x80000/0x40000 for profile (0x8904), and 0x800000/0x400000 for the
            // zoom-text check (0xa484).
            if ((dirtyFlags & 0x8024L) != 0) {
                if(userTierEqupro) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x8904L) != 0) {
                if(userTierEqupro) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xa484L) != 0) {
                if(userTierEqupro) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        } else {
            userTierEqupro = false;
        }
        // Read from the view itself, not from a field. Only bit 0x4000 from RebindCallback or a
        // full refresh triggers this read.
        if ((dirtyFlags & 0xc000L) != 0) {
            // read audioToggle.isChecked()
            audioToggleChecked = audioToggle.isChecked();
        }
        boolean notRecording;
        if ((dirtyFlags & 0x9000L) != 0) {
            // Inverts AppUtils.isRecording on the session state. The result goes to
            // setEnabledState for audioLayout and verticalSeekBar.
            notRecording = !AppUtils.isRecording(apiConfig);
        } else {
            notRecording = false;
        }
        boolean zoomLevelTextJavaLangObjectNull;
        // Bit 0x800000 is set only when the tier is PRO and the 0xa484 group is dirty, so the null
        // check on the text runs just for PRO users.
        if ((dirtyFlags & 0x800000L) != 0) {
            // read zoomLevelText != null
            zoomLevelTextJavaLangObjectNull = (zoomLevelText) != (null);
        } else {
            zoomLevelTextJavaLangObjectNull = false;
        }
        if ((dirtyFlags & 0x8024L) != 0) {
            // True only when the tier is PRO and isBondingEnabled is TRUE. Example: tier PRO with
            // a null flag gives false, and zoomButton receives false.
            isBondingEnabledJavaLangObjectNull = userTierEqupro && isBondingEnabled != null ? isBondingEnabled.booleanValue() : false;
        }
        java.lang.Boolean isProfileEnabledJavaLangObjectNull;
        if ((dirtyFlags & 0x8904L) != 0) {
            // False for non-PRO tiers. For PRO it is isProfileEnabled's value, and bit 0x200000 or
            // 0x100000 records which.
            isProfileEnabledJavaLangObjectNull = userTierEqupro ? isProfileEnabled.booleanValue() : false;
            if ((dirtyFlags & 0x8904L) != 0) {
                if(isProfileEnabledJavaLangObjectNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        } else {
            isProfileEnabledJavaLangObjectNull = null;
        }
        if ((dirtyFlags & 0xa484L) != 0) {
            // Applies the PRO gate again so the null check above counts only for PRO users. When
            // the group is clean the value is false.
            if (!userTierEqupro) {
                zoomLevelTextJavaLangObjectNull = false;
            }
        } else {
            zoomLevelTextJavaLangObjectNull = false;
        }
        // read !isLatencyEnabled
        java.lang.Boolean isLatencyEnabledJavaLangObjectNull = (dirtyFlags & 0x200000L) != 0
                ? Boolean.valueOf(!isLatencyEnabled.booleanValue()) : null;
        // Worked cases: PRO, profile TRUE, latency FALSE gives TRUE; profile FALSE gives FALSE. If
        // the 0x8904 group is clean the value is null, and the zoomLayout update below is skipped
        // as well.
        java.lang.Boolean zoomLayoutVisible = (dirtyFlags & 0x8904L) != 0 && isProfileEnabledJavaLangObjectNull != null
                ? Boolean.valueOf(isProfileEnabledJavaLangObjectNull.booleanValue() ? isLatencyEnabledJavaLangObjectNull.booleanValue() : false)
                : null;
        // Orientation block. Each control is passed apiSettings and a string key, and every
        // placeControl call also takes a second view from this layout.
        if ((dirtyFlags & 0x8200L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.actionImage, apiSettings, "action");
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.audioLayout, apiSettings, "audio");
            com.ralvevia.dmngapp.utils.DataBinder.placeControl(this.nextImage, apiSettings, this.zoomImage, "next");
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.micToggle, apiSettings, "settings");
            com.ralvevia.dmngapp.utils.DataBinder.placeControl(this.audioToggle, apiSettings, this.micImage, "next");
            com.ralvevia.dmngapp.utils.DataBinder.placeControl(this.micLayout, apiSettings, this.nextImage, "next");
            com.ralvevia.dmngapp.utils.DataBinder.placeControl(this.sideLayout, apiSettings, this.zoomImage, "side");
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.zoomMinusImage, apiSettings, "zoom");
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.zoomPlusImage, apiSettings, "zoom");
            com.ralvevia.dmngapp.utils.DataBinder.applyOrientationRules(this.sideBarLayout, apiSettings);
            com.ralvevia.dmngapp.utils.DataBinder.placeControl(this.micImage, apiSettings, this.micToggle, "next");
            com.ralvevia.dmngapp.utils.DataBinder.placeControl(this.zoomImage, apiSettings, this.audioToggle, "next");
            com.ralvevia.dmngapp.utils.DataBinder.placeControl(this.zoomButton, apiSettings, this.micLayout, "next");
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.zoomLayout, apiSettings, "zoomLayout");
        }
        // Enable state follows the inverted recording check, so it is recomputed whenever
        // apiConfig changes or on a full refresh.
        if ((dirtyFlags & 0x9000L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setEnabledState(this.audioLayout, notRecording);
            com.ralvevia.dmngapp.utils.DataBinder.setEnabledState(this.verticalSeekBar, notRecording);
        }
        // Full refresh only. Attaches the fixed listeners and pairs each icon with a view through
        // alignToView. The audio toggle is given rebindCallback; the mic toggle is given null.
        if ((dirtyFlags & 0x8000L) != 0) {

            // Click wiring: nextImage uses pause (5), micLayout uses settings (6), micImage uses
            // start (2), zoomImage uses stop (4) and zoomButton uses cancel (7).
            this.nextImage.setOnClickListener(this.pauseClickListener);
            com.ralvevia.dmngapp.utils.DataBinder.alignToView(this.settingsIcon, this.micToggle);
            android.a.a.a_2.a(this.micToggle, this.micCheckedListener, null);
            android.a.a.a_2.a(this.audioToggle, this.audioCheckedListener, this.rebindCallback);
            this.micLayout.setOnClickListener(this.settingsClickListener);
            com.ralvevia.dmngapp.utils.DataBinder.alignToView(this.topImage, this.zoomImage);
            com.ralvevia.dmngapp.utils.DataBinder.alignToView(this.actionIcon, this.nextImage);
            com.ralvevia.dmngapp.utils.DataBinder.alignToView(this.audioIcon, this.micLayout);
            com.ralvevia.dmngapp.utils.DataBinder.alignToView(this.zoomIndicator, this.zoomButton);
            com.ralvevia.dmngapp.utils.DataBinder.alignToView(this.micLockIcon, this.audioToggle);
            this.micImage.setOnClickListener(this.startClickListener);
            com.ralvevia.dmngapp.utils.DataBinder.alignToView(this.micIcon, this.micImage);
            this.zoomImage.setOnClickListener(this.stopClickListener);
            this.zoomButton.setOnClickListener(this.cancelClickListener);
        }
        // nextImage depends on the tier and on isSideBarVisible (bits 0x4 and 0x10).
        if ((dirtyFlags & 0x8014L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setEnabledAndVisible(this.nextImage, userTierEqupro, isSideBarVisible);
        }
        // latencyLayout follows isLatencyEnabled alone, whatever the tier.
        if ((dirtyFlags & 0x8100L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setVisibleUnless(this.latencyLayout, isLatencyEnabled);
        }
        // audioMeterLayout follows the audio toggle's checked state read above.
        if ((dirtyFlags & 0xc000L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.audioMeterLayout, audioToggleChecked);
        }
        // These four views receive the PRO flag directly.
        if ((dirtyFlags & 0x8004L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.audioToggle, userTierEqupro);
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.zoomIndicator, userTierEqupro);
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.sideLayout, userTierEqupro);
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.micLockIcon, userTierEqupro);
        }
        // micLayout receives the PRO-gated text check and isRecording. Mask 0xa404 covers the
        // tier, zoomLevelText, isRecording and a full refresh.
        if ((dirtyFlags & 0xa404L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setEnabledAndVisible(this.micLayout, zoomLevelTextJavaLangObjectNull, isRecording);
        }
        if ((dirtyFlags & 0x8006L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setEnabledAndVisible(this.topImage, userTierEqupro, isAudioMeterEnabled);
        }
        if ((dirtyFlags & 0x8044L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setEnabledAndVisible(this.actionIcon, userTierEqupro, isMicEnabled);
        }
        // audioIcon uses the same PRO-gated check, paired with isAudioEnabled.
        if ((dirtyFlags & 0x8484L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setEnabledAndVisible(this.audioIcon, zoomLevelTextJavaLangObjectNull, isAudioEnabled);
        }
        // The included binding receives zoomLevelText even for non-PRO tiers.
        if ((dirtyFlags & 0x8400L) != 0) {

            this.adapterItemIsoBinding.setName(zoomLevelText);
        }
        if ((dirtyFlags & 0x800cL) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setEnabledAndVisible(this.zoomImage, userTierEqupro, isZoomEnabled);
        }
        if ((dirtyFlags & 0x8024L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.zoomButton, isBondingEnabledJavaLangObjectNull);
        }
        // zoomLayout receives the profile-and-not-latency value worked out above.
        if ((dirtyFlags & 0x8904L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.zoomLayout, zoomLayoutVisible);
        }
        // Runs at the end of every pass, whatever bits were set, after this binding's own views
        // are updated.
        adapterItemIsoBinding.a();
    }
    // Listener Stub Implementations
    // callbacks
    private final android.widget.CompoundButton.OnCheckedChangeListener micCheckedListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener audioCheckedListener;
    @Override
    public final void a(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter
        com.ralvevia.dmngapp.listeners.RecordingControlBinder presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter is read once into a local. Id 3 is the audio toggle and id 1 the mic
        // toggle. Only the new checked state is forwarded, and events with no presenter are
        // dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            switch(sourceId) {
                case 3: {
                    presenter.handleAudioToggled(callbackArg_1);
                    break;
                }
                case 1: {
                    presenter.handleMicToggled(callbackArg_1);
                    break;
                }
            }
        }
    }
    private final android.view.View.OnClickListener startClickListener;
    private final android.view.View.OnClickListener cancelClickListener;
    private final android.view.View.OnClickListener stopClickListener;
    private final android.view.View.OnClickListener settingsClickListener;
    private final android.view.View.OnClickListener pauseClickListener;
    @Override
    public final void a(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.ralvevia.dmngapp.listeners.RecordingControlBinder presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter is read once into a local, and a null presenter drops the click. An id
        // other than 2, 4, 5, 6 or 7 does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            switch(sourceId) {
                case 2: {
                    presenter.handleStartClick(callbackArg_0);
                    break;
                }
                case 4: {
                    presenter.handleStopClick(callbackArg_0);
                    break;
                }
                case 6: {
                    presenter.handleSettingsClick(callbackArg_0);
                    break;
                }
                case 5: {
                    presenter.handlePauseClick(callbackArg_0);
                    break;
                }
                case 7: {
                    presenter.handleCancelClick(callbackArg_0);
                    break;
                }
            }
        }
    }
    /**
     * Sets isLatencyEnabled under bit 0x100. That value drives latencyLayout, and zoomLayout for
     * PRO users with the profile enabled.
     */
    public void setBondingEnabledValue(Boolean isLatencyEnabled) {
        this.isLatencyEnabled = isLatencyEnabled;
        synchronized(this) {
            pendingDirtyFlags |= 0x100L;
        }
        a(24);
        super.f();
    }

    /**
     * Bit 0x8 pairs with the tier for zoomImage (mask 0x800c).
     */
    public void setZoomEnabled(boolean isZoomEnabled) {
        this.isZoomEnabled = isZoomEnabled;
        synchronized(this) {
            pendingDirtyFlags |= 0x8L;
        }
        a(38);
        super.f();
    }

    /**
     * Bit 0x800 feeds only the zoomLayout value (mask 0x8904).
     */
    public void setProfileEnabled(Boolean isProfileEnabled) {
        this.isProfileEnabled = isProfileEnabled;
        synchronized(this) {
            pendingDirtyFlags |= 0x800L;
        }
        a(54);
        super.f();
    }

    /**
     * Bit 0x10 reaches nextImage through mask 0x8014.
     */
    public void setSideBarVisible(boolean isSideBarVisible) {
        this.isSideBarVisible = isSideBarVisible;
        synchronized(this) {
            pendingDirtyFlags |= 0x10L;
        }
        a(26);
        super.f();
    }

    /**
     * Bit 0x40 reaches actionIcon through mask 0x8044.
     */
    public void setMicEnabled(boolean isMicEnabled) {
        this.isMicEnabled = isMicEnabled;
        synchronized(this) {
            pendingDirtyFlags |= 0x40L;
        }
        a(27);
        super.f();
    }

    /**
     * Bit 0x80 reaches audioIcon through mask 0x8484.
     */
    public void setAudioEnabled(boolean isAudioEnabled) {
        this.isAudioEnabled = isAudioEnabled;
        synchronized(this) {
            pendingDirtyFlags |= 0x80L;
        }
        a(32);
        super.f();
    }

    /**
     * Bit 0x2000 reaches micLayout through mask 0xa404.
     */
    public void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
        synchronized(this) {
            pendingDirtyFlags |= 0x2000L;
        }
        a(31);
        super.f();
    }

    /**
     * Replaces the pending bits with 0x8000, which every input mask in b() contains. It also
     * invalidates the included binding so both refresh on the same pass.
     */
    public void h() {
        synchronized(this) {
            pendingDirtyFlags = 0x8000L;
        }
        adapterItemIsoBinding.invalidateAll();
        f();
    }
}
