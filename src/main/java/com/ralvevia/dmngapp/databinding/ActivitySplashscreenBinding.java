/*
 * Holds the splash screen's views and feeds them three nullable inputs: loading, progress and
 * error. Each setter stores its value and ORs in one bit of dirtyFlags (1 for loading, 2 for
 * progress, 4 for error). b() takes and clears those bits under the lock and updates only the
 * views whose inputs changed. markAllDirty, called at the end of the constructor, sets bit 8,
 * which every mask in b() includes, so the pass that follows writes all views. c() reports whether
 * any bit is still pending.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ActivitySplashscreenBinding extends android.a.n {

    private static final android.a.w sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    private final RelativeLayout errorLayout;
    private final LinearLayout loadingLayout;
    private final LinearLayout contentLayout;
    private final CircularProgressView progressView;
    private Boolean loading;
    private Integer progress;
    private Boolean error;
    /**
     * Starts at -1, but the constructor's markAllDirty replaces it with 8 before b() can consume
     * it.
     */
    private long dirtyFlags = -1L;

    public ActivitySplashscreenBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 4 of the returned array are cast to the five views below, so the casts depend
        // on this slot order.
        final Object[] bindings = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorLayout = (RelativeLayout) bindings[1];
        this.errorLayout.setTag(null);
        this.loadingLayout = (LinearLayout) bindings[2];
        this.loadingLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.progressView = (CircularProgressView) bindings[4];
        this.progressView.setTag(null);
        a(root);
        markAllDirty();
    }

    public static ActivitySplashscreenBinding bind(View view, android.a.e bindingComponent) {
        // Only a view whose tag equals this layout string is accepted; any other tag, including
        // null, throws.
        if (!"layout/activity_splashscreen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashscreenBinding(bindingComponent, view);
    }

    public void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        a(21);
        super.f();
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        a(3);
        super.f();
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Boolean loading = this.loading;
        java.lang.Integer progress = this.progress;
        Boolean error = this.error;

        int contentLayoutVISIBLE = 0;
        int errorLayoutVISIBLE = 0;

        // Mask 0x9 is the loading bit plus the all-dirty bit.
        if ((dirtyFlags & 0x9L) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {
                if (Boolean.TRUE.equals(loading)) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // Content shows when loading is true or null and is GONE when it is false; e.g.
            // setLoading(false) sets bit 1, 1 & 0x9 is non-zero, and contentLayout becomes GONE.
            contentLayoutVISIBLE = (loading != null) ? (loading ? View.VISIBLE : View.GONE) : View.VISIBLE;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (Boolean.TRUE.equals(error)) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // A true error makes the error layout INVISIBLE; false or null leaves it VISIBLE.
            errorLayoutVISIBLE = (error != null) ? (error ? View.INVISIBLE : View.VISIBLE) : View.VISIBLE;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.errorLayout.setVisibility(errorLayoutVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // loadingLayout receives the raw nullable loading value through DataBinder, under the
            // same mask as the content layout.
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleUnless(this.loadingLayout, loading);
            this.contentLayout.setVisibility(contentLayoutVISIBLE);
        }
        // Mask 0xa pairs the progress bit with the all-dirty bit, so a change to loading or error
        // leaves the progress view alone.
        if ((dirtyFlags & 0xaL) != 0) {
            com.ralvevia.dmngapp.utils.DataBinder.setCircularProgress(this.progressView, progress);
        }
    }

    public void setError(Boolean error) {
        this.error = error;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        a(18);
        super.f();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs, which drops any pending single bits; bit 8 already covers every
     * branch in b().
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        f();
    }
}
