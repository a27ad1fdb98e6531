/*
 * Binds the white balance picker, five image buttons in one container, to a SelectionBinder
 * handler, a mode and a list of supported modes. Each setter stores its value and marks one bit.
 * b() clears the bits and updates only what they touch: button visibility from supportedModes,
 * container orientation from mode, and the click wiring done once after initialize(). A click
 * arrives in a(int, View) with its listener's source id and becomes a handleSelection call
 * carrying the matching WhiteBalance constant.
 */
package com.ralvevia.dmngapp.databinding;

import android.a.b.a.c;
import android.a.b.a.d;
import android.a.e;
import android.a.n;
import android.a.w;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevia.dmngapp.listeners.SelectionBinder;
import com.ralvevia.dmngapp.utils.DataBinder;
import com.ralvevia.dmngappsdklibrary.api.WhiteBalance;

import java.util.List;

public class SettingDetailWhiteBalanceBinding extends n implements d {

    //         views
    private final ImageView autoButton;
    private final ImageView cloudyButton;
    private final ImageView daylightButton;
    private final ImageView fluorescentButton;
    private final ImageView incandescentButton;
    public final LinearLayout container;
    //         variables
    private SelectionBinder handler;
    private Integer mode;
    /**
     * Each button is passed its own WhiteBalance constant together with this list when visibility
     * is updated.
     */
    private List supportedModes;
    /**
     * Bits: handler 0x1, mode 0x2, supportedModes 0x4, and 0x8 for the full pass; initialize()
     * replaces the starting -1 with 0x8.
     */
    private long dirtyFlags = -1;

    public SettingDetailWhiteBalanceBinding(e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = n.a(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.autoButton = (ImageView) bindings[1];
        this.autoButton.setTag(null);
        this.cloudyButton = (ImageView) bindings[2];
        this.cloudyButton.setTag(null);
        this.daylightButton = (ImageView) bindings[3];
        this.daylightButton.setTag(null);
        this.fluorescentButton = (ImageView) bindings[4];
        this.fluorescentButton.setTag(null);
        this.incandescentButton = (ImageView) bindings[5];
        this.incandescentButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        a(root);
        // Source ids: 1 auto, 2 cloudy, 3 daylight, 4 fluorescent, 5 incandescent; a(int, View)
        // maps each id back to its constant.
        this.incandescentListener = new c(this, 5);
        this.daylightListener = new c(this, 3);
        this.cloudyListener = new c(this, 2);
        this.fluorescentListener = new c(this, 4);
        this.autoListener = new c(this, 1);
        this.initialize();
    }

    private static final w sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Only a view tagged "layout/setting_detail_white_balance_0" is accepted; any other tag, null
     * included, throws.
     */
    public static SettingDetailWhiteBalanceBinding inflate(View view, e bindingComponent) {
        if (!"layout/setting_detail_white_balance_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        final SettingDetailWhiteBalanceBinding binding = new SettingDetailWhiteBalanceBinding(bindingComponent, view);
        return binding;
    }

    /**
     * Ids 1 to 5 become AUTO, CLOUDY_DAYLIGHT, DAYLIGHT, FLUORESCENT and INCANDESCENT, passed with
     * the clicked view; an unknown id or a null handler makes the click a no-op.
     */
    @Override
    public final void a(int sourceId, View callbackArg_0) {
        boolean handlerVal = false;
        boolean handlerVal1 = false;
        boolean handlerVal2 = false;
        boolean handlerVal3 = false;
        boolean handlerVal4 = false;
        switch (sourceId) {
            case 4: {
                handlerVal4 = this.handler != null;

                handlerVal = handlerVal4;
                break;
            }
            case 1: {
                handlerVal3 = this.handler != null;

                handlerVal = handlerVal3;
                break;
            }
            case 3: {
                handlerVal2 = this.handler != null;

                handlerVal = handlerVal2;
                break;
            }
            case 5: {
                handlerVal1 = this.handler != null;

                handlerVal = handlerVal1;
                break;
            }
            case 2: {
                handlerVal = this.handler != null;

                break;
            }
        }
        if (handlerVal) {
            switch (sourceId) {
                case 4: {
                    this.handler.handleSelection(callbackArg_0, WhiteBalance.FLUORESCENT);
                    break;
                }
                case 1: {
                    this.handler.handleSelection(callbackArg_0, WhiteBalance.AUTO);
                    break;
                }
                case 3: {
                    this.handler.handleSelection(callbackArg_0, WhiteBalance.DAYLIGHT);
                    break;
                }
                case 5: {
                    this.handler.handleSelection(callbackArg_0, WhiteBalance.INCANDESCENT);
                    break;
                }
                case 2: {
                    this.handler.handleSelection(callbackArg_0, WhiteBalance.CLOUDY_DAYLIGHT);
                    break;
                }
            }
        }
    }

    private final View.OnClickListener incandescentListener;
    private final View.OnClickListener daylightListener;
    private final View.OnClickListener cloudyListener;
    private final View.OnClickListener fluorescentListener;
    private final View.OnClickListener autoListener;

    public void setHandler(SelectionBinder Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        a(62);
        super.f();
    }

    /**
     * Bit 0x2 falls under mask 0xa, so a new mode only re-evaluates the container orientation.
     */
    public void setMode(Integer Mode) {
        this.mode = Mode;
        synchronized (this) {
            dirtyFlags |= 0x2l;
        }
        a(47);
        super.f();
    }

    /**
     * Bit 0x4 falls under mask 0xc, so a new list redoes the visibility of all five buttons.
     */
    public void setSupportedModes(List SupportedModes) {
        this.supportedModes = SupportedModes;
        synchronized (this) {
            dirtyFlags |= 0x4l;
        }
        a(58);
        super.f();
    }

    /**
     * Copies and clears the pending bits under the lock; the 0x8 bit from initialize() sits in
     * every mask, so the first pass runs all three updates.
     */
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectionBinder handler = this.handler;
        Integer mode = this.mode;
        List supportedModes = this.supportedModes;

        boolean modeIntValueEquals = false;

        int modelModeOrientation = 0;

        // Mode 1 gives orientation 1, vertical; any other value leaves 0, horizontal. Example:
        // setMode(1) leaves 0x2 pending, 0x2 & 0xa is nonzero, and only the orientation update
        // runs.
        if ((dirtyFlags & 0xaL) != 0) {
            // read mode.intValue() == 1
            modeIntValueEquals = mode.intValue() == 1;
            if ((dirtyFlags & 0xaL) != 0) {
                if (modeIntValueEquals) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (modeIntValueEquals) {
                modelModeOrientation = 1;
            }
        }
        // Mask 0x8 is only the initialize() bit, so the five listeners are attached on that pass
        // alone.
        if ((dirtyFlags & 0x8L) != 0) {
            this.autoButton.setOnClickListener(this.autoListener);
            this.cloudyButton.setOnClickListener(this.cloudyListener);
            this.daylightButton.setOnClickListener(this.daylightListener);
            this.fluorescentButton.setOnClickListener(this.fluorescentListener);
            this.incandescentButton.setOnClickListener(this.incandescentListener);
        }
        // Example: with a list of AUTO and DAYLIGHT, only autoButton and daylightButton find their
        // constant in it.
        if ((dirtyFlags & 0xcL) != 0) {
            DataBinder.setVisibleIfContains(this.autoButton, WhiteBalance.AUTO, supportedModes);
            DataBinder.setVisibleIfContains(this.cloudyButton, WhiteBalance.CLOUDY_DAYLIGHT, supportedModes);
            DataBinder.setVisibleIfContains(this.daylightButton, WhiteBalance.DAYLIGHT, supportedModes);
            DataBinder.setVisibleIfContains(this.fluorescentButton, WhiteBalance.FLUORESCENT, supportedModes);
            DataBinder.setVisibleIfContains(this.incandescentButton, WhiteBalance.INCANDESCENT, supportedModes);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.container.setOrientation(modelModeOrientation);
        }
    }

    /**
     * True while any bit still awaits a b() pass.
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
     * Assigns rather than ORs, leaving 0x8 as the only pending bit.
     */
    public void initialize() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        f();
    }
}
