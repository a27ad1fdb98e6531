/*
 * Binds the exposure settings panel's thirteen layout views to eight settable values. Each setter
 * stores its value and ORs one bit into dirtyFlags. b() later takes and clears those bits and
 * updates only the views whose values changed, mostly through DataBinder helpers. Clicks and
 * toggle changes return through the two a(int, ...) overrides, which turn a numeric source id into
 * a call on the ToggleBinder handler. The constructor ends with initialize(), whose bit makes the
 * next b() run every block, including the listener wiring that runs on no other pass.
 */
package com.ralvevia.dmngapp.databinding;

import android.a.b.a.b;
import android.a.b.a.c;
import android.a.b.a.d;
import android.a.e;
import android.a.g;
import android.a.h;
import android.a.n;
import android.a.w;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.listeners.ToggleBinder;
import com.ralvevia.dmngapp.utils.DataBinder;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

public class SettingDetailExposureBinding extends n implements b, d {

    //         views
    private final RelativeLayout rootLayout;
    private final LinearLayout manualContainer;
    private final SeekBar seekBar;
    private final ImageView decreaseButton;
    private final ToggleButton autoToggle;
    private final ImageView increaseButton;
    private final TextView valueText;
    private final ImageView resetButton;
    private final ToggleButton manualToggle;
    private final LinearLayout autoContainer;
    private final ImageView plusButton;
    private final TextView valueLabel;
    public final VerticalSeekBar verticalSeekBar;
    //         variables
    private ToggleBinder handler;
    private Integer max;
    private Integer mode;
    private Boolean checked;
    private Integer progress;
    private Boolean automatic;
    private SeekBar.OnSeekBarChangeListener seekBarListener;
    private Integer textRes;
    /**
     * Bits: handler 0x1, max 0x2, mode 0x4, checked 0x8, progress 0x10, automatic 0x20,
     * seekBarListener 0x40, textRes 0x80, and 0x100 for the full pass; the starting -1 is
     * overwritten by 0x100 when the constructor calls initialize().
     */
    private long dirtyFlags = -1;

    public SettingDetailExposureBinding(e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The bindings index fixes which layout view each field receives and does not follow field
        // order, e.g. index 4 is the vertical seek bar and index 10 the horizontal one.
        final Object[] bindings = n.a(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.manualContainer = (LinearLayout) bindings[1];
        this.manualContainer.setTag(null);
        this.seekBar = (SeekBar) bindings[10];
        this.seekBar.setTag(null);
        this.decreaseButton = (ImageView) bindings[11];
        this.decreaseButton.setTag(null);
        this.autoToggle = (ToggleButton) bindings[12];
        this.autoToggle.setTag(null);
        this.increaseButton = (ImageView) bindings[2];
        this.increaseButton.setTag(null);
        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);
        this.resetButton = (ImageView) bindings[5];
        this.resetButton.setTag(null);
        this.manualToggle = (ToggleButton) bindings[6];
        this.manualToggle.setTag(null);
        this.autoContainer = (LinearLayout) bindings[7];
        this.autoContainer.setTag(null);
        this.plusButton = (ImageView) bindings[8];
        this.plusButton.setTag(null);
        this.valueLabel = (TextView) bindings[9];
        this.valueLabel.setTag(null);
        this.verticalSeekBar = (VerticalSeekBar) bindings[4];
        this.verticalSeekBar.setTag(null);
        a(root);
        // The number passed to each listener is the source id the a(int, ...) overrides switch on:
        // 1, 2, 4 and 5 for clicks, 3 and 6 for the toggles; they are assigned before initialize()
        // so the fields are set when b() attaches them.
        this.onIncrease = new c(this, 2);
        this.onDecrease = new c(this, 1);
        this.onAutoChanged = new android.a.b.a.a_2(this, 6);
        this.onReset = new c(this, 5);
        this.onPlus = new c(this, 4);
        this.onManualChanged = new android.a.b.a.a_2(this, 3);
        this.initialize();
    }

    private static final w sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Only a view whose tag equals "layout/setting_detail_exposure_0" is accepted; any other tag,
     * null included, throws before a binding is built.
     */
    public static SettingDetailExposureBinding inflate(View view, e bindingComponent) {
        if (!"layout/setting_detail_exposure_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        final SettingDetailExposureBinding binding = new SettingDetailExposureBinding(bindingComponent, view);
        return binding;
    }

    /**
     * Click dispatch: ids 1 and 5 call handleSecondaryClick, ids 2 and 4 call handlePrimaryClick,
     * each with the clicked view; any other id does nothing.
     */
    @Override
    public final void a(int sourceId, View callbackArg_0) {
        boolean handlerVal = false;
        boolean handlerVal1 = false;
        boolean handlerVal2 = false;
        boolean handlerVal3 = false;
        switch (sourceId) {
            case 1: {
                handlerVal3 = this.handler != null;

                handlerVal = handlerVal3;
                break;
            }
            case 4: {
                handlerVal1 = this.handler != null;

                handlerVal = handlerVal1;
                break;
            }
            case 2: {
                handlerVal2 = this.handler != null;

                handlerVal = handlerVal2;
                break;
            }
            case 5: {
                handlerVal = this.handler != null;

                break;
            }
        }
        // The first switch only checks that a handler is set, so with a null handler the click is
        // dropped rather than dispatched.
        if (handlerVal) {
            switch (sourceId) {
                case 1: {
                    this.handler.handleSecondaryClick(callbackArg_0);
                    break;
                }
                case 4: {
                    this.handler.handlePrimaryClick(callbackArg_0);
                    break;
                }
                case 2: {
                    this.handler.handlePrimaryClick(callbackArg_0);
                    break;
                }
                case 5: {
                    this.handler.handleSecondaryClick(callbackArg_0);
                    break;
                }
            }
        }
    }

    private final View.OnClickListener onIncrease;
    private final View.OnClickListener onDecrease;
    private final CompoundButton.OnCheckedChangeListener onAutoChanged;
    private final View.OnClickListener onReset;
    private final View.OnClickListener onPlus;
    private final CompoundButton.OnCheckedChangeListener onManualChanged;

    /**
     * Toggle dispatch: id 6 (autoToggle) and id 3 (manualToggle) both pass only the new checked
     * state to handleToggled, so the handler is not told which toggle changed; a null handler
     * drops the change.
     */
    @Override
    public final void a(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        boolean handlerVal = false;
        boolean handlerVal1 = false;
        switch (sourceId) {
            case 6: {
                handlerVal1 = this.handler != null;

                handlerVal = handlerVal1;
                break;
            }
            case 3: {
                handlerVal1 = this.handler != null;

                handlerVal = handlerVal1;
                break;
            }
        }
        if (handlerVal) {
            switch (sourceId) {
                case 6: {
                    this.handler.handleToggled(callbackArg_1);
                    break;
                }
                case 3: {
                    this.handler.handleToggled(callbackArg_1);
                    break;
                }
            }
        }
    }

    /**
     * One listener serves both seek bars: bit 0x40 makes b() hand it to seekBar and
     * verticalSeekBar in the same block.
     */
    public void setSeekBarListener(SeekBar.OnSeekBarChangeListener SeekBarListener) {
        this.seekBarListener = SeekBarListener;
        synchronized (this) {
            dirtyFlags |= 0x40l;
        }
        a(46);
        super.f();
    }

    public void setHandler(ToggleBinder Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        a(62);
        super.f();
    }

    /**
     * Bit 0x8 drives only the enabled state of the two toggles in b().
     */
    public void setChecked(Boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            dirtyFlags |= 0x8l;
        }
        a(33);
        super.f();
    }

    /**
     * Bit 0x2 makes b() set max on both seek bars together, so the horizontal and vertical bars
     * get the same range.
     */
    public void setMax(Integer Max) {
        this.max = Max;
        synchronized (this) {
            dirtyFlags |= 0x2l;
        }
        a(42);
        super.f();
    }

    /**
     * Pending bits are copied and cleared under the lock, so a setter running during this pass
     * marks its bit for the next pass instead of having it erased. Each mask joins a value's bit
     * with 0x100: after initialize() every block runs, while a later setMode(2) leaves only 0x4
     * set and runs just the blocks tested with 0x104.
     */
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToggleBinder handler = this.handler;
        Integer max = this.max;
        Integer mode = this.mode;
        Boolean checked = this.checked;

        Integer progress = this.progress;
        Boolean automatic = this.automatic;

        boolean modeIntValueEquals1 = false;
        boolean modeIntValueEquals2 = false;
        Boolean manualAuto = null;

        SeekBar.OnSeekBarChangeListener seekBarListener = this.seekBarListener;

        Integer textRes = this.textRes;


        // Mode 1 sets modeIntValueEquals2 and mode 2 sets modeIntValueEquals1; any other value,
        // such as 0, leaves both false, so neither container is passed true.
        if ((dirtyFlags & 0x104l) != 0) {
            // read mode.intValue() == 2
            modeIntValueEquals1 = mode.intValue() == 2;
            // read mode.intValue() == 1
            modeIntValueEquals2 = mode.intValue() == 1;
        }
        // manualAuto is the inverse of automatic: automatic true gives false for the manual
        // controls.
        if ((dirtyFlags & 0x120l) != 0) {
            // read !model.automatic
            manualAuto = !automatic;
        }
        if ((dirtyFlags & 0x104l) != 0) {
            DataBinder.setVisibleIf(this.manualContainer, modeIntValueEquals2);
            DataBinder.setVisibleIf(this.autoContainer, modeIntValueEquals1);
        }
        if ((dirtyFlags & 0x102l) != 0) {
            this.seekBar.setMax(max);
            this.verticalSeekBar.setMax(max);
        }
        // Both bars receive the same progress, so they show one position.
        if ((dirtyFlags & 0x110l) != 0) {
            android.a.a.e.a(this.seekBar, progress);
            android.a.a.e.a(this.verticalSeekBar, progress);
        }
        // Example: with automatic true, manualAuto is false, so both seek bars and valueText are
        // passed false for enabled and the four image buttons are passed false with both
        // R.color.white and R.color.disabled.
        if ((dirtyFlags & 0x120l) != 0) {
            DataBinder.setEnabledState(this.seekBar, manualAuto);
            DataBinder.setTintEnabled(this.decreaseButton, manualAuto, g.a(this.e(), R.color.white), g.a(this.e(), R.color.disabled));

            android.a.a.a_2.a(this.autoToggle, automatic);

            DataBinder.setTintEnabled(this.increaseButton, manualAuto, g.a(this.e(), R.color.white), g.a(this.e(), R.color.disabled));
            DataBinder.setEnabledState(this.valueText, manualAuto);

            DataBinder.setTintEnabled(this.resetButton, manualAuto, g.a(this.e(), R.color.white), g.a(this.e(), R.color.disabled));
            android.a.a.a_2.a(this.manualToggle, automatic);
            DataBinder.setTintEnabled(this.plusButton, manualAuto, g.a(this.e(), R.color.white), g.a(this.e(), R.color.disabled));

            DataBinder.setEnabledState(this.verticalSeekBar, manualAuto);
        }
        if ((dirtyFlags & 0x140l) != 0) {
            DataBinder.setSeekListener(this.seekBar, seekBarListener);
            // for vertical:

            DataBinder.setSeekListener(this.verticalSeekBar, seekBarListener);
        }
        // Mask 0x100 is only the initialize() bit, so these listeners are attached on that pass
        // alone; decreaseButton gets id 5, increaseButton id 1, resetButton id 2 and plusButton id
        // 4.
        if ((dirtyFlags & 0x100l) != 0) {
            this.decreaseButton.setOnClickListener(this.onReset);
            android.a.a.a_2.a(this.autoToggle, this.onAutoChanged, (h) null);
            this.increaseButton.setOnClickListener(this.onDecrease);
            this.resetButton.setOnClickListener(this.onIncrease);
            android.a.a.a_2.a(this.manualToggle, this.onManualChanged, (h) null);
            this.plusButton.setOnClickListener(this.onPlus);
        }
        // Both toggles are usable only where the camera supports the lock (checked); their checked
        // state follows automatic.
        if ((dirtyFlags & 0x108l) != 0) {
            DataBinder.setEnabledState(this.autoToggle, checked);
            DataBinder.setEnabledState(this.manualToggle, checked);
        }
        // Both valueText and valueLabel are fed the same textRes through setSignedNumber, so the
        // two labels match.
        if ((dirtyFlags & 0x180l) != 0) {
            DataBinder.setSignedNumber(this.valueText, textRes);
            DataBinder.setSignedNumber(this.valueLabel, textRes);
        }
    }

    /**
     * Bit 0x20 refreshes the enabled and tint state of the manual controls and the checked state
     * of both toggles.
     */
    public void setAutomatic(Boolean Automatic) {
        this.automatic = Automatic;
        synchronized (this) {
            dirtyFlags |= 0x20l;
        }
        a(34);
        super.f();
    }

    /**
     * Bit 0x4 re-evaluates which of the two containers is shown.
     */
    public void setMode(Integer Mode) {
        this.mode = Mode;
        synchronized (this) {
            dirtyFlags |= 0x4l;
        }
        a(47);
        super.f();
    }

    /**
     * Bit 0x10 pushes progress to both seek bars.
     */
    public void setProgress(Integer Progress) {
        this.progress = Progress;
        synchronized (this) {
            dirtyFlags |= 0x10l;
        }
        a(11);
        super.f();
    }

    /**
     * True while any bit still awaits a b() pass; once b() clears the flags it returns false until
     * a setter marks a new bit.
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
     * Bit 0x80 rewrites both value labels.
     */
    public void setTextRes(Integer TextRes) {
        this.textRes = TextRes;
        synchronized (this) {
            dirtyFlags |= 0x80l;
        }
        a(10);
        super.f();
    }

    /**
     * Assigns rather than ORs, so any earlier pending bits, the starting -1 included, are replaced
     * by 0x100 alone.
     */
    public void initialize() {
        synchronized (this) {
            dirtyFlags = 0x100l;
        }
        f();
    }
}
