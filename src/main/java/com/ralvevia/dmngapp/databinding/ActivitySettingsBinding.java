/*
 * Binds the settings screen's views to two inputs, a SettingsBinder presenter and an AppConfig
 * model, and sends view events back to the presenter. The constructor takes every view from a
 * 21-slot array, creates three listener objects tagged with source ids 1 to 3, and ends with h().
 * Each setter stores its value, ORs one bit into dirtyFlags under the object lock, then calls
 * a(int) and f(). b() takes and clears those bits in one locked step and refreshes only the view
 * groups whose bits are set. Bit 0x1 stands for the presenter, 0x2 for the model and 0x4 for a
 * full refresh.
 */
package com.ralvevia.dmngapp.databinding;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.listeners.SettingsBinder;
import com.ralvevia.dmngapp.models.AppConfig;
import com.ralvevia.dmngapp.utils.DataBinder;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

public class ActivitySettingsBinding extends android.a.n
        implements android.a.b.a.b,android.a.b.a.d  {


    private static final android.a.w sIncludes = null;
    /**
     * Maps the layout ids of id-only views to their fixed slots 16 to 20 in the constructor's
     * bindings array. Slots 0 to 15 hold the bound views, which have their tags cleared.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Model last passed to setSettingsModel. b() reads it once into a local. A null model leaves
     * every model-derived value at its default (0 or null), and those defaults are still pushed to
     * the views.
     */
    private AppConfig settingsModel;


    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.latencyTitleTextView, 17);
        sViewsWithIds.put(R.id.advancedSettingsExpandImageView, 18);
        sViewsWithIds.put(R.id.advancedSettingsExpandableLinearlayout, 19);
        sViewsWithIds.put(R.id.videoCappedBitrateTitleTextView, 20);
    }
    // views

    public final ImageView advancedSettingsExpandImageView;

    public final ExpandableLinearLayout advancedSettingsExpandableLinearLayout;

    public final TextView latencyTitleTextView;
    public final TextView bitrateValueTextView;

    private final RelativeLayout advancedSettingsLayout;

    private final Spinner latencySpinner;

    private final RelativeLayout bondingModeLayout;

    private final SwitchCompat bondingModeSwitch;

    private final SeekBar videoCappedBitrateSeekBar;

    private final Spinner videoCappedSpinner;

    private final SeekBar bitrateSeekBar;

    private final Spinner bitrateSpinner;

    private final TextView bitrateTitleTextView;

    private final RelativeLayout bitrateLayout;

    private final Spinner modeSpinner;
    private final TextView modeTextView;

    private final RelativeLayout modeLayout;

    public final Toolbar toolbar;
    public final TextView bondingSettingsTextView;
    public final TextView videoCappedBitrateTitleTextView;

    public final TextView videoCappedBitrateTextView;

    /**
     * Expects root to be the inflated activity_settings layout. 21 is the slot count, one more
     * than the highest index used below (20).
     */
    public ActivitySettingsBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.advancedSettingsExpandImageView = (ImageView) bindings[18];
        this.advancedSettingsExpandableLinearLayout = (ExpandableLinearLayout) bindings[19];
        this.latencyTitleTextView = (TextView) bindings[17];
        this.bitrateValueTextView = (TextView) bindings[2];
        // Each bound view's tag is cleared right after it is fetched. The id-only views in slots
        // 16 to 20 keep their tags.
        this.bitrateValueTextView.setTag(null);
        this.advancedSettingsLayout = (RelativeLayout) bindings[0];
        this.advancedSettingsLayout.setTag(null);
        this.latencySpinner = (Spinner) bindings[10];
        this.latencySpinner.setTag(null);
        this.bondingModeLayout = (RelativeLayout) bindings[11];
        this.bondingModeLayout.setTag(null);
        this.bondingModeSwitch = (SwitchCompat) bindings[12];
        this.bondingModeSwitch.setTag(null);
        this.videoCappedBitrateSeekBar = (SeekBar) bindings[14];
        this.videoCappedBitrateSeekBar.setTag(null);
        this.videoCappedSpinner = (Spinner) bindings[15];
        this.videoCappedSpinner.setTag(null);
        this.bitrateSeekBar = (SeekBar) bindings[3];
        this.bitrateSeekBar.setTag(null);
        this.bitrateSpinner = (Spinner) bindings[4];
        this.bitrateSpinner.setTag(null);
        this.bitrateTitleTextView = (TextView) bindings[5];
        this.bitrateTitleTextView.setTag(null);
        this.bitrateLayout = (RelativeLayout) bindings[6];
        this.bitrateLayout.setTag(null);
        this.modeSpinner = (Spinner) bindings[7];
        this.modeSpinner.setTag(null);
        this.modeTextView = (TextView) bindings[8];
        this.modeTextView.setTag(null);
        this.modeLayout = (RelativeLayout) bindings[9];
        this.modeLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[16];
        this.bondingSettingsTextView = (TextView) bindings[1];
        this.bondingSettingsTextView.setTag(null);
        this.videoCappedBitrateTitleTextView = (TextView) bindings[20];
        this.videoCappedBitrateTextView = (TextView) bindings[13];
        this.videoCappedBitrateTextView.setTag(null);
        a(root);
        // The ids 3, 2 and 1 come back as sourceId in the callbacks below. The click callback
        // switches on 2 and 1, so a new listener needs its own id and a matching case.
        this.bondingModeCheckedListener = new android.a.b.a.a_2(this, 3);
        this.advancedSettingsClickListener = new android.a.b.a.c(this, 2);
        this.toolbarTitleClickListener = new android.a.b.a.c(this, 1);
        // Runs last, after every field it may touch is assigned. It replaces the initial -1 in
        // dirtyFlags with 0x4.
        h();
    }

    /**
     * True while any dirty bit is set. This holds from construction until the first b() pass, and
     * again after any setter runs.
     */
    @Override
    public boolean c() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 selects only the listener block in b() (mask 0x5), so model-driven views stay as
     * they are. The callbacks also read this field when an event fires, so a new presenter handles
     * events even before b() runs.
     */
    public void setPresenter(SettingsBinder presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        a(62);
        super.f();
    }

    /**
     * Bit 0x2 selects the model block (mask 0x6). Example: if only this setter ran since the last
     * pass, dirtyFlags is 0x2. Then 0x2 & 0x6 is nonzero, so all fourteen model-bound views
     * refresh. But 0x2 & 0x5 and 0x2 & 0x4 are both zero, so the listeners are left as they were.
     */
    public void setSettingsModel(AppConfig settingsModel) {
        this.settingsModel = settingsModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        a(5);
        super.f();
    }

    /**
     * Checks that the view carries this layout's tag and throws a RuntimeException otherwise,
     * including when the tag is null.
     */
    public static ActivitySettingsBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }
    private SettingsBinder presenter;
    /**
     * Starts at -1 (every bit set) and is cut to 0x4 by h() at the end of the constructor. The
     * methods here read and write it inside synchronized(this).
     */
    private long dirtyFlags = -1;

    /**
     * Created once in the constructor and reused on every pass. b() attaches them only when bit
     * 0x4 is set.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener bondingModeCheckedListener;
    private final android.view.View.OnClickListener advancedSettingsClickListener;
    private final android.view.View.OnClickListener toolbarTitleClickListener;

    @Override
    protected void b() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int settingsModelLiveProfileLatency = 0;
        // Fields are copied to locals once, so every block below uses the same presenter and model
        // even if a setter runs meanwhile.
        com.ralvevia.dmngapp.listeners.SettingsBinder presenter = this.presenter;
        java.util.List<java.lang.String> settingsModelStoreProfileVideoResolutionEntries = null;
        java.util.List<java.lang.String> settingsModelVideoEncodingModeEntries = null;
        java.lang.String settingsModelVideoFramerate = null;
        android.widget.AdapterView.OnItemSelectedListener presenterQualitySelectedListener = null;
        java.lang.String settingsModelVideoEncodingMode = null;
        com.ralvevia.dmngapp.models.AppConfig settingsModel = this.settingsModel;
        java.util.List<java.lang.String> settingsModelVideoFramerateEntries = null;
        android.widget.AdapterView.OnItemSelectedListener presenterSourceSelectedListener = null;
        android.widget.AdapterView.OnItemSelectedListener presenterIntervalSelectedListener = null;
        java.lang.String settingsModelStoreProfileVideoResolution = null;
        int settingsModelVideoCappedBitrate = 0;
        java.lang.String settingsModelAdvancedBondingModeSummary = null;
        java.lang.Boolean settingsModelStoreProfileFlag = null;
        android.widget.AdapterView.OnItemSelectedListener presenterCodecSelectedListener = null;
        com.ralvevia.dmngapp.utils.DeviceListItem settingsModelProfileMode = null;

        // Mask 0x5 means the presenter bit or the full-refresh bit. A null presenter leaves all
        // four listener locals null, and they are passed on as null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (presenter != null) {
                    // read presenter.codecSelectedListener
                    presenterCodecSelectedListener = presenter.codecSelectedListener;
                    // read presenter.qualitySelectedListener
                    presenterQualitySelectedListener = presenter.qualitySelectedListener;
                    // read presenter.intervalSelectedListener
                    presenterIntervalSelectedListener = presenter.intervalSelectedListener;
                    // read presenter.sourceSelectedListener
                    presenterSourceSelectedListener = presenter.sourceSelectedListener;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves latency and capped bitrate at 0 and every string, list and
                // flag at null.
                if (settingsModel != null) {
                    // read settingsModel.liveProfileLatency
                    settingsModelLiveProfileLatency = settingsModel.getLiveProfileLatency();
                    // read settingsModel.storeProfileVideoResolution.entries
                    settingsModelStoreProfileVideoResolutionEntries = settingsModel.storeProfileVideoResolutionEntries;
                    // read settingsModel.videoEncodingMode.entries
                    settingsModelVideoEncodingModeEntries = settingsModel.videoEncodingModeEntries;
                    // read settingsModel.videoFramerate
                    settingsModelVideoFramerate = settingsModel.videoFramerate;
                    // read settingsModel.videoEncodingMode
                    settingsModelVideoEncodingMode = settingsModel.videoEncodingMode;
                    // read settingsModel.videoFramerate.entries
                    settingsModelVideoFramerateEntries = settingsModel.videoFramerateEntries;
                    // read settingsModel.storeProfileVideoResolution
                    settingsModelStoreProfileVideoResolution = settingsModel.storeProfileVideoResolution;
                    // read settingsModel.videoCappedBitrate
                    settingsModelVideoCappedBitrate = settingsModel.getVideoCappedBitrate();
                    // read settingsModel.storeProfileFlag
                    settingsModelStoreProfileFlag = settingsModel.storeProfileFlag;
                    // read settingsModel.profileMode
                    settingsModelProfileMode = settingsModel.profileMode;
                }
                // Records which branch the flag took in the local copy: bit 0x10 for TRUE, bit 0x8
                // otherwise, including null. No later test in this method reads these bits.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (Boolean.TRUE.equals(settingsModelStoreProfileFlag)) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

            // read settingsModel.advancedBondingModeSummary
            if(settingsModelStoreProfileFlag != null) {
                // Picks the enabled or disabled summary string from resources by the flag's value.
                // With a null flag the summary stays null.
                settingsModelAdvancedBondingModeSummary = settingsModelStoreProfileFlag.booleanValue() ? e().getResources().getString(R.string.bondingModeEnabled) : e().getResources().getString(R.string.bondingModeDisabled);
            }

        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The latency value drives both this text view and, further down, bitrateSeekBar's
            // progress.
            DataBinder.setSecondsText(this.bitrateValueTextView, settingsModelLiveProfileLatency);
            DataBinder.selectCodec(this.latencySpinner, settingsModelVideoEncodingMode);
            android.a.a.a_2.a(this.bondingModeSwitch, settingsModelStoreProfileFlag);
            android.a.a.f.a(this.bondingModeSwitch, settingsModelAdvancedBondingModeSummary);
            // The capped bitrate also drives both this seek bar and videoCappedBitrateTextView at
            // the end of the block.
            com.ralvevia.dmngapp.utils.DataBinder.setManagerProgress(this.videoCappedBitrateSeekBar, settingsModelVideoCappedBitrate);
            com.ralvevia.dmngapp.utils.DataBinder.selectStreamMode(this.videoCappedSpinner, settingsModelProfileMode);
            com.ralvevia.dmngapp.utils.DataBinder.setBitrateProgress(this.bitrateSeekBar, settingsModelLiveProfileLatency);
            com.ralvevia.dmngapp.utils.DataBinder.setSpinnerItems(this.bitrateSpinner, settingsModelVideoFramerate, settingsModelVideoFramerateEntries);
            // The resolution entries list controls the visibility of the title and the layout, and
            // also fills modeSpinner with the stored resolution as its selection.
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIfMultiple(this.bitrateTitleTextView, settingsModelStoreProfileVideoResolutionEntries);
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIfMultiple(bitrateLayout, settingsModelStoreProfileVideoResolutionEntries);
            com.ralvevia.dmngapp.utils.DataBinder.setSpinnerItemsWithSelection(this.modeSpinner, settingsModelStoreProfileVideoResolution, settingsModelStoreProfileVideoResolutionEntries);
            // The encoding-mode entries decide modeTextView and modeLayout. latencySpinner
            // receives the chosen encoding mode itself.
            com.ralvevia.dmngapp.utils.DataBinder.hideView(modeTextView, settingsModelVideoEncodingModeEntries);
            com.ralvevia.dmngapp.utils.DataBinder.hideView(this.modeLayout, settingsModelVideoEncodingModeEntries);
            com.ralvevia.dmngapp.utils.DataBinder.setBitrateText(this.videoCappedBitrateTextView, settingsModelVideoCappedBitrate);
        }
        // Uses the same mask as the presenter read above. The seek-bar helpers take the whole
        // presenter plus the text view that shows the value, so a null presenter reaches them too.
        if ((dirtyFlags & 0x5L) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setSpinnerListener(this.latencySpinner, presenterCodecSelectedListener);
            com.ralvevia.dmngapp.utils.DataBinder.bindManagerSeekBar(this.videoCappedBitrateSeekBar, presenter, this.videoCappedBitrateTextView);
            com.ralvevia.dmngapp.utils.DataBinder.setSpinnerListener(this.videoCappedSpinner, presenterQualitySelectedListener);
            com.ralvevia.dmngapp.utils.DataBinder.bindForwardSeekBar(this.bitrateSeekBar, presenter, this.bitrateValueTextView);
            com.ralvevia.dmngapp.utils.DataBinder.setSpinnerListener(this.bitrateSpinner, presenterIntervalSelectedListener);
            com.ralvevia.dmngapp.utils.DataBinder.setSpinnerListener(this.modeSpinner, presenterSourceSelectedListener);
        }
        // Only a full refresh (bit 0x4, from h() or the initial -1) attaches the constructor's
        // fixed listeners. No setter sets this bit.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bondingModeLayout.setOnClickListener(this.advancedSettingsClickListener);
                android.a.a.a_2.a(this.bondingModeSwitch, this.bondingModeCheckedListener, null);
            this.bondingSettingsTextView.setOnClickListener(this.toolbarTitleClickListener);
        }
    }
    // Listener Stub Implementations
    // callbacks
    @Override
    public final void a(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter
        com.ralvevia.dmngapp.listeners.SettingsBinder presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // sourceId is not checked because the bonding switch's listener (id 3) is the only
        // checked-change listener created here. If there is no presenter, the change event is
        // dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.handleBondingToggle(callbackArg_0, callbackArg_1);
        }
    }
    /**
     * Click entry point for both click listeners, chosen by the id each got in the constructor. An
     * unknown id does nothing.
     */
    @Override
    public final void a(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 2 is the listener set on bondingModeLayout. The presenter receives the expandable
            // layout and its expand image along with the clicked view.
            case 2: {
                // presenter
                com.ralvevia.dmngapp.listeners.SettingsBinder presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.toggleExpandable(callbackArg_0, advancedSettingsExpandableLinearLayout, advancedSettingsExpandImageView);
                }
                break;
            }
            // Id 1 is the listener set on bondingSettingsTextView. It uses the same single read of
            // the presenter and the same null check as above.
            case 1: {
                // localize variables for thread safety
                // presenter
                com.ralvevia.dmngapp.listeners.SettingsBinder presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.handleToolbarTitleClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Overwrites the flags with 0x4 instead of ORing, so any pending setter bits are replaced. 0x4
     * alone still matches both 0x5 and 0x6, so the next pass refreshes every group.
     */
    public void h() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        f();
    }
}
