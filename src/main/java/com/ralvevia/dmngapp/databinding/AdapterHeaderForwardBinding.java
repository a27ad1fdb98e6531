/*
 * Binds a clickable header row whose root hands clicks to a ButtonClickHandler and whose
 * visibility follows a boolean. The setters store their value and set bit 1 (listener) or bit 2
 * (visible). b() consumes the flags: it attaches the click listener on the full pass (bit 4, from
 * markAllDirty) and recomputes visibility on bit 2 or bit 4. The click path reads the listener
 * field when it is called, so replacing the listener needs no view update.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvevia.dmngapp.R;

public class AdapterHeaderForwardBinding extends android.a.n implements android.a.b.a.d {

    private static final android.a.w sIncludes = null;
    /**
     * Views listed here are found by resource id; arrowImageView goes into slot 1 of the bindings
     * array and keeps its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.arrowImageView, 1);
    }

    public final ImageView arrowImageView;
    public final RelativeLayout root;
    private final View.OnClickListener callback;
    private com.ralvevia.dmngapp.listeners.ButtonClickHandler listener;
    private boolean visible;
    private long dirtyFlags = -1L;

    public AdapterHeaderForwardBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.arrowImageView = (ImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        a(root);
        callback = new android.a.b.a.c(this, 1);
        markAllDirty();
    }

    public static AdapterHeaderForwardBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/adapter_header_forward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterHeaderForwardBinding(bindingComponent, view);
    }

    @Override
    public final void a(int variableId, View view) {
        com.ralvevia.dmngapp.listeners.ButtonClickHandler androidComRalveviaDmngappListenersButtonClickHandler = listener;
        boolean androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull = (androidComRalveviaDmngappListenersButtonClickHandler != null);
        if (androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull) {
            androidComRalveviaDmngappListenersButtonClickHandler.onButtonClick(view);
        }
    }

    public void setListener(com.ralvevia.dmngapp.listeners.ButtonClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        a(62);
        super.f();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        a(63);
        super.f();
    }

    @Override
    protected void b() {
        // Snapshot and reset under the lock, so a concurrent setter's bit survives for the next
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.ralvevia.dmngapp.listeners.ButtonClickHandler listener = this.listener;
        boolean visible = this.visible;

        // Bit 4 comes from markAllDirty, so the root's click listener is attached on the full pass
        // and not on ordinary setter changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(callback);
        }
        // Mask 0x6 covers the visible bit and the full pass; e.g. setVisible(false) sets bit 2,
        // and the root takes whatever DataBinder.toVisibility(false) returns.
        if ((dirtyFlags & 0x6L) != 0) {
            this.root.setVisibility(com.ralvevia.dmngapp.utils.DataBinder.toVisibility(visible));
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets the flags to exactly 4, which both masks in b() include.
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        f();
    }
}
