/*
 * Binds a layout with a single root LinearLayout and no variables or listeners. The constructor
 * reads slot 0, clears its tag and calls invalidateAll, which leaves only bit 0x1 set. b() has no
 * view to update, so all it does is clear the flags, after which c() returns false.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class CircularProgressViewIndeterminateBinding extends android.a.n {
        private static final android.a.w sIncludes = null;
        private static final SparseIntArray sViewsWithIds = null;
    // views
        private final LinearLayout mboundView0;

    // 0x1: initial full bind
    private long mDirtyFlags = -1L;

    public CircularProgressViewIndeterminateBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0
        );
            this.mboundView0 = (LinearLayout) a(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
            this.mboundView0.setTag(null);
        a(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        f();
    }

    // reports whether bindings are pending
    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // executes pending bindings
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CircularProgressViewIndeterminateBinding bind(View view, android.a.e bindingComponent) {
        // Any tag other than this exact string, null included, throws before a binding is built.
        if (!"layout/circular_progress_view_indeterminate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CircularProgressViewIndeterminateBinding(bindingComponent, view);
    }
}
