/*
 * Connects six view slots to a click handler, an app version string and a visibility flag. Each
 * setter stores its value and sets one dirty bit: 0x1 for the handler, 0x2 for visible and 0x4 for
 * appVersion. markAllDirty sets 0x8, which makes every block run. b() takes and clears the bits
 * under the object lock and then updates only the views whose mask matches. Clicks on three views
 * arrive as numbered callbacks that a(int, View) routes to whichever AboutClickBinder is set at
 * click time.
 */
package com.ralvevia.dmngapp.databinding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;

public class ActivityAboutBinding extends android.a.n implements android.a.b.a.d {

    private static final android.a.w sIncludes;
    /**
     * Maps R.id.toolbar to slot 5. The constructor reads slot 5 as the Toolbar and, unlike the
     * other slots, does not clear its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private final ImageView mboundView2;
    private final TextView mboundView3;
    private final RelativeLayout mboundView4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private com.ralvevia.dmngapp.listeners.AboutClickBinder mHandler;
    private String mAppVersion;
    private boolean mVisible;
    /**
     * Starts with every bit set, but the constructor's markAllDirty call replaces it with the
     * single 0x8 bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    public final Toolbar toolbar;
    public final TextView titleText;

    public ActivityAboutBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        a(root);
        // The ids 1 to 3 must match the switch cases in a(int, View) and the listener assignments
        // in b().
        mCallback3 = new android.a.b.a.c(this, 3);
        mCallback2 = new android.a.b.a.c(this, 2);
        mCallback1 = new android.a.b.a.c(this, 1);
        markAllDirty();
    }

    /**
     * Throws a RuntimeException naming the found tag unless the tag is exactly
     * layout/activity_about_0. A null tag also fails.
     */
    public static ActivityAboutBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActivityAboutBinding(bindingComponent, view);
    }

    /**
     * Id 1 comes from titleText, 2 from mboundView2 and 3 from mboundView4. The handler is
     * null-checked at click time, so a click with no handler does nothing.
     */
    @Override
    public final void a(int mSourceId, View callbackArg_0) {
        // localize variables for thread safety
        switch (mSourceId) {
            case 1: {
                com.ralvevia.dmngapp.listeners.AboutClickBinder mHandler = this.mHandler;


                boolean mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {


                    mHandler.handleToolbarTitleClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.ralvevia.dmngapp.listeners.AboutClickBinder mHandler = this.mHandler;


                boolean mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {


                    mHandler.handleLogoClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.ralvevia.dmngapp.listeners.AboutClickBinder mHandler = this.mHandler;


                boolean mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {


                    mHandler.handleSendCrashReportsClick(callbackArg_0);
                }
                break;
            }
        }
    }

    public void setHandler(com.ralvevia.dmngapp.listeners.AboutClickBinder Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // No mask in b() tests 0x1 alone, so a new handler re-attaches nothing; a(int, View)
            // picks it up on the next click.
            mDirtyFlags |= 0x1L;
        }
        a(62);
        super.f();
    }

    public void setAppVersion(String AppVersion) {
        this.mAppVersion = AppVersion;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        a(61);
        super.f();
    }

    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        a(19);
        super.f();
    }


    @Override
    protected void b() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter running meanwhile keeps its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stringFormatR0AppVersion = null;
        com.ralvevia.dmngapp.listeners.AboutClickBinder handler = mHandler;
        boolean visible = mVisible;
        String appVersion = mAppVersion;

        // Mask 0xc covers appVersion or the full pass. For example, after setAppVersion alone the
        // flags are 0x4, so the notice is rebuilt while the 0x8 and 0xa blocks are skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            // read appVersion
            stringFormatR0AppVersion = e().getResources().getString(R.string.about_legal_notice, appVersion);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
            this.titleText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.a.a.f.a(this.mboundView3, stringFormatR0AppVersion);
        }

        // Mask 0xa covers visible (0x2) or the full pass.
        if ((dirtyFlags & 0xaL) != 0) {

            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.mboundView4, visible);
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        f();
    }


}
