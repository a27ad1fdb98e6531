/*
 * Keeps the activity_preview screen's preview container visible or hidden according to one
 * Boolean, unavailable. The constructor unpacks the view array into fields and calls
 * invalidateAll. setUnavailable records a change as dirty bit 0x1. b() reads and clears the bits
 * under the object's lock before applying them. The included preview-unavailable binding travels
 * with this one: its c() counts as pending work here, and it is marked dirty and has a() called
 * alongside this binding.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.ralvevia.dmngapp.R;

public class ActivityPreviewBinding extends android.a.n  {
    
    private static final android.a.w sIncludes;
    /**
     * Maps view ids to slots 3, 4 and 5, the same indices the constructor casts to
     * playerImageView, playerVideoRelativeLayout and playerVideoView, so the two must change
     * together.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.a.w(6);
        sIncludes.a(1, new String[] {"include_preview_unavailable"},
            new int[] {2}, new int[] { R.layout.include_preview_unavailable });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerImageView, 3);
        sViewsWithIds.put(R.id.playerVideoRelativeLayout, 4);
        sViewsWithIds.put(R.id.playerVideoView, 5);
    }
    
    // views
    private final RelativeLayout mRoot;
    private final RelativeLayout mPreviewRelativeLayout;
    private final IncludePreviewUnavailableBinding mIncludedPreview;
    public final ImageView playerImageView;
    public final RelativeLayout playerVideoRelativeLayout;
    public final VideoView playerVideoView;
    // variables
    private Boolean mUnavailable;

    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    public ActivityPreviewBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 the preview container, 2 the included binding, and 3 to 5
        // the id-mapped player views. Only slots 0 and 1 get their tag cleared.
        final Object[] bindings = a(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mPreviewRelativeLayout = (RelativeLayout) bindings[1];
        this.mPreviewRelativeLayout.setTag(null);
        this.mIncludedPreview = (IncludePreviewUnavailableBinding) bindings[2];
        this.playerImageView = (ImageView) bindings[3];
        this.playerVideoRelativeLayout = (RelativeLayout) bindings[4];
        this.playerVideoView = (VideoView) bindings[5];
        a(root);
        // rebind dirty flags
        invalidateAll();
    }
    /**
     * True while any own dirty bit is set, checked under the lock, or while the included binding's
     * c() is true, checked after the lock is released.
     */
    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludedPreview.c()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        mIncludedPreview.markAllDirty();
        f();
    }
    
    
    
    public static ActivityPreviewBinding bind(View view, android.a.e bindingComponent) {
        // A null tag or any other string fails equals, so bind throws a RuntimeException naming
        // the tag instead of building the binding.
        if (!"layout/activity_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPreviewBinding(bindingComponent, view);
    }
    public void setUnavailable(Boolean unavailable) {
        this.mUnavailable = unavailable;
        synchronized(this) {
            // The value is stored before the lock is taken. Only the 0x1 bit is set under it, and
            // b() reads the field again later.
            mDirtyFlags |= 0x1L;
        }
        a(36);
        super.f();
    }
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter running after this
            // point leaves its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Boolean unavailable = mUnavailable;

        // Mask 0x3 covers 0x1 from setUnavailable and 0x2 from invalidateAll, so either a new
        // value or a full refresh reapplies the visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleUnless(this.mPreviewRelativeLayout, unavailable);
        }
        mIncludedPreview.a();
    }
}
