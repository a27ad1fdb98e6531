/*
 * Binds a folder row that shows the folder's file name and passes root clicks, together with the
 * current item, to a ModelClickHandler. setListener flags bit 1, setItem bit 2 and markAllDirty
 * bit 4. b() rewrites the name text on bit 2 or 4 and attaches the root click listener on bit 4.
 * Neither mask tests bit 1, because the click path reads the listener when the click occurs.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;

public class AdapterItemForwardFolderBinding extends android.a.n implements android.a.b.a.d {

    private static final android.a.w sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // folderThumbnail is located by id into slot 2 and keeps its tag; nameText takes slot 1.
        sViewsWithIds.put(R.id.folderThumbnail, 2);
    }

    public final ImageView thumbnail;
    public final RelativeLayout root;
    private final TextView nameText;
    private final View.OnClickListener clickListener;
    private com.ralvevia.dmngapp.listeners.ModelClickHandler listener;
    private com.ralvevia.dmngapp.models.ForwardFile item;
    private long dirtyFlags = -1L;

    public AdapterItemForwardFolderBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.thumbnail = (ImageView) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        a(root);
        clickListener = new android.a.b.a.c(this, 1);
        markAllDirty();
    }

    public static AdapterItemForwardFolderBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/adapter_item_forward_folder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemForwardFolderBinding(bindingComponent, view);
    }

    @Override
    public final void a(int variableId, View view) {
        com.ralvevia.dmngapp.listeners.ModelClickHandler androidComRalveviaDmngappListenersModelClickHandler = listener;

        com.ralvevia.dmngapp.models.ForwardFile itemVar = item;
        boolean androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull = (androidComRalveviaDmngappListenersModelClickHandler != null);
        if (androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull) {
            androidComRalveviaDmngappListenersModelClickHandler.onModelClick(view, itemVar);
        }
    }

    /**
     * Bit 1 changes no view in b(); the stored listener takes effect on the next click.
     */
    public void setListener(com.ralvevia.dmngapp.listeners.ModelClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        a(62);
        super.f();
    }

    public void setItem(com.ralvevia.dmngapp.models.ForwardFile item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        a(14);
        super.f();
    }

    @Override
    protected void b() {
        // Locked snapshot and reset, so a concurrent setter's bit carries over to the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.ralvevia.dmngapp.listeners.ModelClickHandler listener = this.listener;
        com.ralvevia.dmngapp.models.ForwardFile item = this.item;

        java.lang.String itemFileName = null;

        if ((dirtyFlags & 0x6L) != 0) {

            // A null item leaves the name null, which is what the text view then receives.
            if (item != null) {
                itemFileName = item.getFileName();
            }
        }
        // Bit 4 comes from markAllDirty, so the listener is attached on the full pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 means item change or full pass; e.g. setItem(folder) sets bit 2 and the
            // name is rewritten.
            android.a.a.f.a(this.nameText, itemFileName);
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Exactly 4, which both masks in b() include.
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        f();
    }
}
