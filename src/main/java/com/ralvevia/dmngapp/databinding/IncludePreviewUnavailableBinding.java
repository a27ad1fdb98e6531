/*
 * Holds one root RelativeLayout and no variables or click callbacks. markAllDirty sets bit 0x1,
 * c() reports true until b() clears the bits, and b() updates no views.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class IncludePreviewUnavailableBinding extends android.a.n {

    private static final android.a.w sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's markAllDirty call replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludePreviewUnavailableBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        a(root);
        markAllDirty();
    }

    /**
     * Throws a RuntimeException naming the found tag unless the tag is exactly
     * layout/include_preview_unavailable_0. A null tag also fails.
     */
    public static IncludePreviewUnavailableBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/include_preview_unavailable_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new IncludePreviewUnavailableBinding(bindingComponent, view);
    }


    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
        }
        f();
    }


}
