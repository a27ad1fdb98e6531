/*
 * Binds the one-view empty-list layout and shows or hides its root from a single emptyState value.
 * setEmptyState sets bit 0x1 and init sets bit 0x2. b() takes and clears the flags under the lock
 * and updates the root when either bit is set, so a full bind and a state change take the same
 * path. The outer forward binding drives emptyState from its mode.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvevia.dmngapp.utils.DataBinder;

public class IncludeEmptyListBinding extends android.a.n {

    /**
     * There are no includes and no id-only views, so the single slot 0 is the root.
     */
    private static final android.a.w includes = null;
    private static final SparseIntArray viewIds = null;
    private final RelativeLayout root;
    private Boolean emptyState;
    private long dirtyFlags = -1;

    public IncludeEmptyListBinding(android.a.e bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] objs = a(bindingComponent, view, 1,
                includes, viewIds);
        root = (RelativeLayout) objs[0];
        root.setTag(null);
        a(view);
        init();
    }

    public static IncludeEmptyListBinding bind(View view,
                                               android.a.e bindingComponent) {
        if (!"layout/include_empty_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"
                    + view.getTag());
        }
        return new IncludeEmptyListBinding(bindingComponent, view);
    }

    public void setEmptyState(Boolean emptyState) {
        this.emptyState = emptyState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        a(25);
        super.f();
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        // Copy then zero under the lock, so a setEmptyState call during the pass is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean emptyState = this.emptyState;
        if ((dirtyFlags & 0x3L) != 0) {
            DataBinder.setVisibleIf(root, emptyState);
        }
    }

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
     * Replaces the flags with the full-bind bit 0x2, which b() treats like a state change.
     */
    public void init() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        f();
    }
}
