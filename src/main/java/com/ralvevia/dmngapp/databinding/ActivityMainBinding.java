/*
 * Binds the main activity layout. It keeps typed references to the root, drawer, content, loading
 * and progress views and to a nested DrawerBinding, and pushes five state values into them. Each
 * setter stores its value and sets one bit in dirtyFlags. b() then takes and clears those bits
 * under the lock and refreshes only the views whose bit, or the full-rebind bit 32, is set.
 * Edition, stream mode and menu state are passed on to the drawer binding, and c() also counts
 * that binding's pending flags.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.views.FullDrawerLayout;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ActivityMainBinding extends android.a.n {
    private static final android.a.w sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private com.ralvevia.dmngapp.utils.SettingsMode edition;
    /**
     * Bits are 1 edition, 2 showControls, 4 menuState, 8 streamMode, 16 connectionState and 32
     * full rebind, always read and written under synchronized(this); b() ORs other bits into its
     * local copy that no later check reads.
     */
    private long dirtyFlags;
    public final FrameLayout contentFrame;
    public final ImageView drawerButton;
    public final FullDrawerLayout drawerLayout;
    private final RelativeLayout rootLayout;
    private final DrawerBinding drawerBinding;
    private com.ralvevia.dmngapp.utils.ConnectionType streamMode;
    private final RelativeLayout controlsLayout;
    public final FrameLayout loadingFrame;
    public final CircularProgressView progressView;
    private com.ralvevia.dmngappsdklibrary.api.SessionState connectionState;
    private Boolean showControls;
    private com.ralvevia.dmngappsdklibrary.api.Orientation menuState;

    public ActivityMainBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, but markDirty at the end of the constructor replaces this
        // with the single full-rebind bit 32.
        this.dirtyFlags = -1;
        // Slot 6 is the included drawer layout and slot 7 the view registered by id in the static
        // block, which is why those two are the only slots not given setTag(null).
        Object[] os = a(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout) os[2];
        this.contentFrame.setTag(null);
        this.drawerButton = (ImageView) os[7];
        this.drawerLayout = (FullDrawerLayout) os[1];
        this.drawerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);
        this.drawerBinding = (DrawerBinding) os[6];
        this.controlsLayout = (RelativeLayout) os[4];
        this.controlsLayout.setTag(null);
        this.loadingFrame = (FrameLayout) os[5];
        this.loadingFrame.setTag(null);
        this.progressView = (CircularProgressView) os[3];
        this.progressView.setTag(null);
        this.a(root);
        this.markDirty();
    }

    public static ActivityMainBinding bind(View view, android.a.e bindingComponent) {
        // Any other tag, null included, throws before the constructor's casts are reached.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new ActivityMainBinding(bindingComponent, view);
    }

    /**
     * Sets bit 8, which b() checks through mask 40 (8 | 32) to forward the value to the drawer
     * binding.
     */
    public void setStreamMode(com.ralvevia.dmngapp.utils.ConnectionType streamMode) {
        this.streamMode = streamMode;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }

        this.a(48);
        super.f();
    }

    /**
     * Sets bit 1, which mask 33 in b() uses to forward the edition to the drawer binding.
     */
    public void setEdition(com.ralvevia.dmngapp.utils.SettingsMode edition) {
        this.edition = edition;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        this.a(53);
        super.f();
    }

    /**
     * Sets bit 16, which mask 48 uses to derive both the drawer lock and the controls visibility
     * from this state.
     */
    public void setConnectionState(com.ralvevia.dmngappsdklibrary.api.SessionState connectionState) {
        this.connectionState = connectionState;
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }

        this.a(56);
        super.f();
    }

    /**
     * Sets bit 4, which mask 36 uses to forward menuState to the drawer and rotate the controls
     * layout.
     */
    public void setMenuState(com.ralvevia.dmngappsdklibrary.api.Orientation menuState) {
        this.menuState = menuState;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }

        this.a(47);
        super.f();
    }

    /**
     * Sets bit 2, which mask 34 uses to recompute the visibility of the two frames and the
     * progress view.
     */
    public void setShowControls(Boolean showControls) {
        this.showControls = showControls;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }

        this.a(35);
        super.f();
    }

    @Override
    protected void b() {
        long dirtyFlags;
        // Snapshot and clear happen together under the lock, so a setter running during this pass
        // leaves its bit set for the next pass instead of having it cleared here.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.ralvevia.dmngapp.utils.SettingsMode edition = this.edition;
        int visibilityProgress = 0;
        Boolean showControls = this.showControls;
        int visibility = 0;
        com.ralvevia.dmngappsdklibrary.api.Orientation menuState = this.menuState;
        com.ralvevia.dmngapp.utils.ConnectionType streamMode = this.streamMode;
        com.ralvevia.dmngappsdklibrary.api.SessionState connectionState = this.connectionState;
        // Every mask pairs one property bit with the full-rebind bit 32: 34 = 2 | 32, 48 = 16 |
        // 32, 36 = 4 | 32, 40 = 8 | 32 and 33 = 1 | 32.
        if ((dirtyFlags & 34) != 0) {
            if ((dirtyFlags & 34) != 0) {
                if (showControls != null) {
                    if (showControls) {
                        dirtyFlags |= 128 | 512;
                    } else {
                        dirtyFlags |= 64 | 256;
                    }
                }
            }
            // true gives both frames 4 (View.INVISIBLE) and the progress view 0 (View.VISIBLE);
            // false gives the frames 0 and the progress view 8 (View.GONE); null leaves both
            // values at 0, so all three stay visible.
            if (showControls != null) {
                visibilityProgress = (showControls) ? 0 : 8;
                visibility = (showControls) ? 4 : 0;
            }
        }
        if ((dirtyFlags & 34) != 0) {
            this.contentFrame.setVisibility(visibility);
            this.loadingFrame.setVisibility(visibility);
            this.progressView.setVisibility(visibilityProgress);
        }
        if ((dirtyFlags & 48) != 0) {
            // The drawer lock and the controls visibility depend on connectionState alone, and
            // both helpers receive it even when it is null.
            com.ralvevia.dmngapp.utils.DataBinder.setDrawerLocked(this.drawerLayout, connectionState);
            com.ralvevia.dmngapp.utils.DataBinder.setVisibilityByState(this.controlsLayout, connectionState);
        }
        if ((dirtyFlags & 36) != 0) {
            this.drawerBinding.setMenuState(menuState);
            com.ralvevia.dmngapp.utils.DataBinder.rotateControl(this.controlsLayout, menuState, "burger");
        }
        if ((dirtyFlags & 40) != 0) {
            this.drawerBinding.setStreamMode(streamMode);
        }
        if ((dirtyFlags & 33) != 0) {
            this.drawerBinding.setEdition(edition);
        }
        // Called on every pass, whichever bits were set.
        this.drawerBinding.a();
    }

    @Override
    public boolean c() {
        // Returns true when this binding has bits set; otherwise the answer comes from the drawer
        // binding's c(), which checks its own flags.
        boolean hasPendingBindings = false;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        hasPendingBindings = this.drawerBinding.c();
        return hasPendingBindings;
    }

    public void markDirty() {
        synchronized (this) {
            // Request a full rebind of this layout
            this.dirtyFlags = 32;
        }
        // Also puts the nested drawer binding into its full-rebind state (its bit 16), so a full
        // rebind here covers both layouts.
        this.drawerBinding.markDirty();
        f();
    }

    static {
        // The drawer layout is registered with the numbers 1 and 6, which match os[1]
        // (drawerLayout) and os[6] (DrawerBinding) in the constructor.
        sIncludes = new android.a.w(8);
        sIncludes.a(1, new String[]{"drawer"}, new int[]{6}, new int[]{R.layout.drawer});
        sViewsWithIds = new SparseIntArray();
        // Slot 7, the drawer button, is located by this id.
        sViewsWithIds.put(R.id.drawerButtonImageView, 7);
    }
}
