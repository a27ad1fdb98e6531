/*
 * Binds the SD-card entry of the forward browser, a row whose root hands clicks to a
 * ClickCallbackBinder. The constructor creates one click listener with id 1, and b() attaches it
 * on the full pass marked by bit 4 from markAllDirty. setListener sets bit 1, which b() never
 * tests, because a(int, View) looks up the listener at click time.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvevia.dmngapp.R;

public class AdapterItemForwardSdCardBinding extends android.a.n implements android.a.b.a.d {

    private static final android.a.w sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // folderThumbnail is found by id into slot 1 and keeps its tag.
        sViewsWithIds.put(R.id.folderThumbnail, 1);
    }

    public final ImageView thumbnail;
    public final RelativeLayout root;
    private final View.OnClickListener clickListener;
    private com.ralvevia.dmngapp.listeners.ClickCallbackBinder listener;
    private long dirtyFlags = -1L;

    public AdapterItemForwardSdCardBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.thumbnail = (ImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        a(root);
        clickListener = new android.a.b.a.c(this, 1);
        markAllDirty();
    }

    public static AdapterItemForwardSdCardBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/adapter_item_forward_sd_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemForwardSdCardBinding(bindingComponent, view);
    }

    @Override
    public final void a(int variableId, View view) {
        com.ralvevia.dmngapp.listeners.ClickCallbackBinder androidComRalveviaDmngappListenersClickCallbackBinder = listener;
        boolean androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull = (androidComRalveviaDmngappListenersClickCallbackBinder != null);
        if (androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull) {
            androidComRalveviaDmngappListenersClickCallbackBinder.handleClick(view);
        }
    }

    public void setListener(com.ralvevia.dmngapp.listeners.ClickCallbackBinder listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        a(62);
        super.f();
    }

    @Override
    protected void b() {
        // The locked copy-and-clear lets a setter racing this pass keep its bit.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.ralvevia.dmngapp.listeners.ClickCallbackBinder listener = this.listener;

        // Bit 4 comes from markAllDirty, so the root's click listener is attached on the full
        // pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Exactly 4, the single bit b() checks.
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        f();
    }
}
