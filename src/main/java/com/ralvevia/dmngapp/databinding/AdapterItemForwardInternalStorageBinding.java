/*
 * Binds the internal-storage entry of the forward browser, a row whose root hands clicks to a
 * ClickDelegate. The constructor creates one click listener with id 1, and b() attaches it on the
 * full pass that markAllDirty flags with bit 4. setListener flags bit 1, which b() does not test,
 * since a(int, View) reads the listener at click time.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvevia.dmngapp.R;

public class AdapterItemForwardInternalStorageBinding extends android.a.n implements android.a.b.a.d {

    private static final android.a.w sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // folderThumbnail is located by id into slot 1 and keeps its tag.
        sViewsWithIds.put(R.id.folderThumbnail, 1);
    }

    public final ImageView thumbnail;
    public final RelativeLayout root;
    private final View.OnClickListener clickListener;
    private com.ralvevia.dmngapp.listeners.ClickDelegate listener;
    private long dirtyFlags = -1L;

    public AdapterItemForwardInternalStorageBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.thumbnail = (ImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        a(root);
        clickListener = new android.a.b.a.c(this, 1);
        markAllDirty();
    }

    public static AdapterItemForwardInternalStorageBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/adapter_item_forward_internal_storage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemForwardInternalStorageBinding(bindingComponent, view);
    }

    @Override
    public final void a(int variableId, View view) {
        com.ralvevia.dmngapp.listeners.ClickDelegate androidComRalveviaDmngappListenersClickDelegate = listener;
        boolean androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull = (androidComRalveviaDmngappListenersClickDelegate != null);
        if (androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull) {
            androidComRalveviaDmngappListenersClickDelegate.onDelegateClick(view);
        }
    }

    public void setListener(com.ralvevia.dmngapp.listeners.ClickDelegate listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        a(62);
        super.f();
    }

    @Override
    protected void b() {
        // Copy and clear under the lock so a concurrently set bit is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.ralvevia.dmngapp.listeners.ClickDelegate listener = this.listener;

        // Bit 4 comes from markAllDirty, so a listener change alone does not reattach the root
        // listener.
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
     * Exactly 4, the only bit b() tests.
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        f();
    }
}
