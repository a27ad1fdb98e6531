/*
 * Binds one connection-profile row: a selection icon, name, device-kind and last-connection texts,
 * and a toggle whose clicks go to a SingleClickBinder. Setters mark bit 1 (listener), bit 2 (item)
 * or bit 4 (selection), and markAllDirty sets bit 8. b() decides whether the item's id equals the
 * selection string to drive the icon, copies four item fields into the texts and toggle, and
 * attaches the toggle's click listener on the full pass. Clicks read the listener when they
 * happen, so swapping it changes no view.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public class AdapterItemConnectionBinding extends android.a.n implements android.a.b.a.d {

    private static final android.a.w sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ToggleButton toggle;
    private final View.OnClickListener clickCallback;
    private final RelativeLayout root;
    private final ImageView selectedIcon;
    private final TextView nameText;
    private final TextView statusText;
    private final TextView subtitleText;
    private com.ralvevia.dmngapp.listeners.SingleClickBinder listener;
    private com.ralvevia.dmngapp.models.ConnectionProfile item;
    private String selection;
    private long dirtyFlags = -1L;

    public AdapterItemConnectionBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six views come back in slots 0 to 5; the toggle sits in slot 2, between the icon and the
        // three texts.
        final Object[] bindings = a(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.selectedIcon = (ImageView) bindings[1];
        this.selectedIcon.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.toggle = (ToggleButton) bindings[2];
        this.toggle.setTag(null);
        a(root);
        clickCallback = new android.a.b.a.c(this, 1);
        markAllDirty();
    }

    public static AdapterItemConnectionBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/adapter_item_connection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemConnectionBinding(bindingComponent, view);
    }

    @Override
    public final void a(int variableId, View view) {
        com.ralvevia.dmngapp.listeners.SingleClickBinder androidComRalveviaDmngappListenersSingleClickBinder = listener;
        boolean androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull = (androidComRalveviaDmngappListenersSingleClickBinder != null);
        if (androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull) {
            androidComRalveviaDmngappListenersSingleClickBinder.handleClick(view);
        }
    }

    public void setListener(com.ralvevia.dmngapp.listeners.SingleClickBinder listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        a(62);
        super.f();
    }

    public void setItem(com.ralvevia.dmngapp.models.ConnectionProfile item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        a(6);
        super.f();
    }

    public void setSelection(String selection) {
        this.selection = selection;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        a(52);
        super.f();
    }

    @Override
    protected void b() {
        // Reading and zeroing the flags inside the lock keeps a bit set by a concurrent setter for
        // the following pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.ralvevia.dmngapp.listeners.SingleClickBinder listener = this.listener;
        com.ralvevia.dmngapp.models.ConnectionProfile item = this.item;
        java.lang.String selection = this.selection;

        java.lang.String itemLastConnectionTimestamp = null;
        java.lang.String itemId = null;
        boolean itemSelected = false;
        java.lang.String itemName = null;
        java.lang.Boolean selectedIconVISIBLE = null;
        boolean idSelection = false;
        com.ralvevia.dmngapp.utils.ServerType itemServerType = null;

        // Mask 0xe means item, selection or full pass; the icon depends on both item and
        // selection, so a change to either re-evaluates it.
        if ((dirtyFlags & 0xeL) != 0) {

            // A null item leaves itemId null, which forces idSelection to false.
            if (item != null) {
                // read item.id
                itemId = item.id;
            }

            // read idSelection
            idSelection = (itemId) != null ? itemId.equals(selection) : false;


            // e.g. item.id "a1" with selection "a1" gives true, while selection "b2" or a null id
            // gives false; the result is boxed for DataBinder.setVisibleIf.
            selectedIconVISIBLE = (idSelection) ? true : false;
            // The four display fields depend only on the item, so a selection-only change (bit 4)
            // skips them; mask 0xa is item or full pass.
            if ((dirtyFlags & 0xaL) != 0) {
                // With a null item these stay at their defaults: null strings, a null server type,
                // and false for selected.
                if (item != null) {
                    // read item.selected
                    itemSelected = item.selected;
                    // read item.serverType
                    itemServerType = item.serverType;
                    // read item.lastConnectionTimestamp
                    itemLastConnectionTimestamp = item.lastConnectionTimestamp;
                    // read item.getName()
                    itemName = item.getName();
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.selectedIcon, selectedIconVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.ralvevia.dmngapp.utils.DataBinder.setConnectionNameText(this.nameText, itemName);
            com.ralvevia.dmngapp.utils.DataBinder.setDeviceKindText(this.statusText, itemServerType);
            com.ralvevia.dmngapp.utils.DataBinder.setLastConnectionText(this.subtitleText, itemLastConnectionTimestamp);
            com.ralvevia.dmngapp.utils.DataBinder.setCheckedOrSelected(this.toggle, itemSelected);
        }
        // Bit 8 comes from markAllDirty, so the toggle's click listener is attached on the full
        // pass, not on each item change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.toggle.setOnClickListener(clickCallback);
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Setting exactly 8 satisfies all three masks in b(), because each includes bit 8.
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        f();
    }
}
