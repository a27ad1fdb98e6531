/*
 * Binds the ISO settings panel, a container holding a RecyclerView with a collapse button and an
 * expand button, to a single mode value. setMode stores mode and marks bit 0x1, and initialize()
 * marks 0x2. b() runs its only block when either bit is set and lays the panel out according to
 * whether mode equals 1. Mode 1 gives a vertical container with expand-less and expand-more icons;
 * any other mode gives a horizontal one with left and right chevrons.
 */
package com.ralvevia.dmngapp.databinding;

import android.a.a.c;
import android.a.e;
import android.a.n;
import android.a.w;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.utils.DataBinder;

public class SettingDetailIsoBinding extends n {

    //         views
    public final RecyclerView list;
    public final ImageView collapseButton;
    public final LinearLayout container;
    public final ImageView expandButton;
    //         variables
    private Integer mode;
    /**
     * Bit 0x1 is mode and 0x2 is the full pass; the starting -1 is replaced by 0x2 when the
     * constructor calls initialize().
     */
    private long dirtyFlags = -1;

    public SettingDetailIsoBinding(e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the container, 1 the collapse button, 2 the list and 3 the expand button.
        final Object[] bindings = n.a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.list = (RecyclerView) bindings[2];
        this.list.setTag(null);
        this.collapseButton = (ImageView) bindings[1];
        this.collapseButton.setTag(null);
        this.expandButton = (ImageView) bindings[3];
        this.expandButton.setTag(null);
        a(root);
        this.initialize();
    }

    private static final w sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Only a view tagged "layout/setting_detail_iso_0" is accepted; any other tag, null included,
     * throws.
     */
    public static SettingDetailIsoBinding inflate(View view, e bindingComponent) {
        if (!"layout/setting_detail_iso_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        final SettingDetailIsoBinding binding = new SettingDetailIsoBinding(bindingComponent, view);
        return binding;
    }

    public void setMode(Integer Mode) {
        this.mode = Mode;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        a(47);
        super.f();
    }

    /**
     * Copies and clears the pending bits under the lock, then redoes the whole layout whenever
     * mode changed or initialize() ran, since both share mask 0x3.
     */
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean javaLangObjectNull = false;
        Integer mode = this.mode;

        float isoListWidth = 0.0F;
        float dimen = 0.0F;
        int modeOrientation = 0;
        Drawable drawableIcExpandMore = null;
        Drawable drawableIcExpandLess = null;

        if ((dirtyFlags & 0x3l) != 0) {
            // read mode.intValue() == 1
            javaLangObjectNull = mode.intValue() == 1;
            if ((dirtyFlags & 0x3l) != 0) {
                if (javaLangObjectNull) {
                    dirtyFlags |= 0x8l;
                    dirtyFlags |= 0x20l;
                    dirtyFlags |= 0x80l;
                    dirtyFlags |= 0x200l;
                } else {
                    dirtyFlags |= 0x4l;
                    dirtyFlags |= 0x10l;
                    dirtyFlags |= 0x40l;
                    dirtyFlags |= 0x100l;
                }
            }
            // With mode 1 the list receives button_settings_size as its first size and
            // iso_list_width as its second; any other mode swaps the two.
            isoListWidth = javaLangObjectNull ? this.e().getResources().getDimension(R.dimen.iso_list_width) : this.e().getResources().getDimension(R.dimen.button_settings_size);
            dimen = javaLangObjectNull ? this.e().getResources().getDimension(R.dimen.button_settings_size) : this.e().getResources().getDimension(R.dimen.iso_list_width);
            // 1 and 0 are LinearLayout.VERTICAL and HORIZONTAL, so mode 1 stacks the container's
            // children top to bottom.
            modeOrientation = javaLangObjectNull ? 1 : 0;
            drawableIcExpandMore = javaLangObjectNull ? this.b(R.drawable.ic_expand_more) : this.b(R.drawable.ic_chevron_right);
            drawableIcExpandLess = javaLangObjectNull ? this.b(R.drawable.ic_expand_less) : this.b(R.drawable.ic_chevron_left);
        }

        if ((dirtyFlags & 0x3l) != 0) {
            this.container.setOrientation(modeOrientation);
            // The list gets the raw mode value, not the result of the comparison.
            DataBinder.setLayoutOrientation(this.list, mode);
            DataBinder.setSize(this.list, dimen, isoListWidth);
            c.a(this.collapseButton, drawableIcExpandLess);
            c.a(this.expandButton, drawableIcExpandMore);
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
     * Assigns rather than ORs, leaving 0x2 as the only pending bit.
     */
    public void initialize() {
        synchronized (this) {
            dirtyFlags = 0x2l;
        }
        f();
    }
}
