/*
 * Binds a file row in the forward browser: a thumbnail loaded from a path, name, size and date
 * texts, and a selected state on the root. Setters flag bit 1 (listener) or bit 2 (item), and
 * markAllDirty flags bit 4. b() reads five item values on an item change or full pass and pushes
 * them into the views; the two click listeners are attached on the full pass. Clicks hand the
 * currently bound item to a ModelActionHandler: the root to onPrimaryAction, the thumbnail to
 * onSecondaryAction.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;

public class AdapterItemForwardFileBinding extends android.a.n implements android.a.b.a.d {

    private static final android.a.w sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // durationText is located by id into slot 5 and keeps its tag; nothing in this class
        // writes to it.
        sViewsWithIds.put(R.id.durationTextView, 5);
    }

    public final TextView durationText;
    public final ImageView thumbnail;
    public final RelativeLayout root;
    private final TextView nameText;
    private final TextView sizeText;
    private final TextView dateText;
    private final View.OnClickListener thumbnailClickListener;
    private final View.OnClickListener rootClickListener;
    private com.ralvevia.dmngapp.listeners.ModelActionHandler listener;
    private com.ralvevia.dmngapp.models.ForwardFile item;
    private long dirtyFlags = -1L;

    public AdapterItemForwardFileBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots: root 0, thumbnail 1, name 2, size 3, date 4, duration 5.
        final Object[] bindings = a(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.durationText = (TextView) bindings[5];
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.sizeText = (TextView) bindings[3];
        this.sizeText.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        a(root);
        // Id 2 (thumbnail) and id 1 (root) match the cases in a(int, View).
        this.thumbnailClickListener = new android.a.b.a.c(this, 2);
        rootClickListener = new android.a.b.a.c(this, 1);
        markAllDirty();
    }

    public static AdapterItemForwardFileBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/adapter_item_forward_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemForwardFileBinding(bindingComponent, view);
    }

    @Override
    public final void a(int variableId, View view) {
        // Listener and item are both read at click time, so the handler gets whatever item is
        // bound then, possibly null; a null listener drops the click.
        switch (variableId) {
            case 1: {
                com.ralvevia.dmngapp.listeners.ModelActionHandler androidComRalveviaDmngappListenersModelActionHandler = listener;

                com.ralvevia.dmngapp.models.ForwardFile itemVar = item;
                boolean androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull = (androidComRalveviaDmngappListenersModelActionHandler != null);
                if (androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull) {
                    androidComRalveviaDmngappListenersModelActionHandler.onPrimaryAction(view, itemVar);
                }
                break;
            }
            case 2: {
                com.ralvevia.dmngapp.listeners.ModelActionHandler androidComRalveviaDmngappListenersModelActionHandler = listener;

                com.ralvevia.dmngapp.models.ForwardFile itemVar = item;
                boolean androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull = (androidComRalveviaDmngappListenersModelActionHandler != null);
                if (androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull) {
                    androidComRalveviaDmngappListenersModelActionHandler.onSecondaryAction(view, itemVar);
                }
                break;
            }
        }
    }

    /**
     * Bit 1 is tested by no mask in b(), so a listener change alters no view; the new listener is
     * picked up on the next click.
     */
    public void setListener(com.ralvevia.dmngapp.listeners.ModelActionHandler listener) {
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
        // Copy and clear under the lock so a setter racing this pass keeps its bit.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.ralvevia.dmngapp.listeners.ModelActionHandler listener = this.listener;
        com.ralvevia.dmngapp.models.ForwardFile item = this.item;

        java.lang.String itemLastModified = null;
        java.lang.String itemPath = null;
        java.lang.String itemFileSize = null;
        boolean itemSelected = false;
        java.lang.String itemFileName = null;

        // Mask 0x6 is item or full pass; a null item leaves every value at its default, null
        // strings and false.
        if ((dirtyFlags & 0x6L) != 0) {

            if (item != null) {
                itemSelected = item.isSelected();
                itemFileName = item.getFileName();
                itemPath = item.g();
                itemFileSize = item.getFileSize();
                itemLastModified = item.getLastModified();
            }
        }
        // Bit 4 comes from markAllDirty, so the click listeners are attached on the full pass and
        // not again on setItem.
        if ((dirtyFlags & 0x4L) != 0) {
            this.thumbnail.setOnClickListener(thumbnailClickListener);
            this.root.setOnClickListener(rootClickListener);
        }
        // All five updates share one mask; e.g. setItem(file) sets bit 2, 2 & 0x6 is non-zero, and
        // thumbnail, selected state and the three texts are rewritten while the listeners stay as
        // they were.
        if ((dirtyFlags & 0x6L) != 0) {
            com.ralvevia.dmngapp.utils.DataBinder.loadImageFromPath(this.thumbnail, itemPath);
            com.ralvevia.dmngapp.utils.DataBinder.setCheckedOrSelected(this.root, itemSelected);
            android.a.a.f.a(this.nameText, itemFileName);
            android.a.a.f.a(this.sizeText, itemFileSize);
            android.a.a.f.a(this.dateText, itemLastModified);
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Setting exactly 4 satisfies both masks in b().
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        f();
    }
}
