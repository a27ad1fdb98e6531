/*
 * Shows one name string in a list row. setName stores the text and sets bit 1, and b() passes it
 * to DataBinder.setFormattedNameText when bit 1 or the full-rebind bit 2 is set. The row has no
 * listeners and no id map.
 */
package com.ralvevia.dmngapp.databinding;

public class AdapterItemIsoBinding extends android.a.n  {

    private static final android.a.w includes = null;
    private static final android.util.SparseIntArray viewIdsMap = null;

    private final android.widget.LinearLayout container;
    private final android.widget.TextView nameText;
    private String name;
    // Bit 1: name changed, bit 2: full rebind requested.
    private long dirtyFlags = -1L;

    public AdapterItemIsoBinding(android.a.e bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Two slots: the container root at 0 and the name text at 1.
        final Object[] bindings = a(bindingComponent, root, 2, includes, viewIdsMap);
        this.container =
                (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText =
                (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        a(root);
        invalidateAll();
    }

    // Applies the bindings whose dirty flags are set.
    @Override
    protected void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String name = this.name;

        // Mask 3 is name bit 1 or full rebind 2, so the constructor's invalidateAll alone is
        // enough to push the initial, possibly null, name.
        if ((dirtyFlags & 3L) != 0) { com.ralvevia.dmngapp.utils.DataBinder.setFormattedNameText(
                this.nameText, name
        );}
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit with 2, which mask 3 still covers.
            dirtyFlags = 2L;
        }
        f();
    }

    public static AdapterItemIsoBinding bind(android.view.View view, android.a.e bindingComponent) {
        // The root tag must match this layout string exactly, or a RuntimeException naming the tag
        // is thrown.
        if (!"layout/adapter_item_iso_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemIsoBinding(bindingComponent, view);
    }
    /**
     * A null name is stored and handed to the formatter unchanged.
     */
    public void setName(String name) {
        this.name = name;

        synchronized(this) {
                    this.dirtyFlags |= 1L;
        }
        a(41);
        super.f();
    }
    public String getName() {
        return name;
    }
}
