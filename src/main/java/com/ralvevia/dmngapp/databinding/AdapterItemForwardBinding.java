/*
 * Binds a forward-list row with two click targets: a root click goes to the PairClickBinder's
 * first handler and a thumbnail click to its second. The constructor creates both listener objects
 * with ids 1 and 2, which a(int, View) switches on. b() attaches them on the full pass flagged by
 * markAllDirty (bit 2). The title, date and length texts are public fields for callers to fill,
 * and nothing in this class writes them.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;

public class AdapterItemForwardBinding extends android.a.n implements android.a.b.a.d {

    private static final android.a.w sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView dateText;
    public final TextView lengthText;
    public final ImageView thumbnail;
    public final TextView titleText;
    public final RelativeLayout root;
    public final LinearLayout titleDateTimeLayout;
    private final View.OnClickListener thumbnailClickListener;
    private final View.OnClickListener rootClickListener;

    static {
        // These four views are located by resource id and keep their tags; they fill slots 2 to 5
        // of the bindings array.
        sViewsWithIds.put(R.id.linearLayoutTitleDateTime, 2);
        sViewsWithIds.put(R.id.adapterForwardVideoTitle, 3);
        sViewsWithIds.put(R.id.adapterForwardVideoDate, 4);
        sViewsWithIds.put(R.id.adapterForwardVideoLength, 5);
    }

    private com.ralvevia.dmngapp.listeners.PairClickBinder listener;
    private long dirtyFlags = -1L;

    public AdapterItemForwardBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: root 0, thumbnail 1, then the four id-mapped views.
        final Object[] bindings = a(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dateText = (TextView) bindings[4];
        this.lengthText = (TextView) bindings[5];
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleDateTimeLayout = (LinearLayout) bindings[2];
        a(root);
        // The numbers 1 and 2 match the case labels in a(int, View): 1 is the root, 2 the
        // thumbnail.
        rootClickListener = new android.a.b.a.c(this, 1);
        thumbnailClickListener = new android.a.b.a.c(this, 2);
        markAllDirty();
    }

    public static AdapterItemForwardBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/adapter_item_forward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemForwardBinding(bindingComponent, view);
    }

    @Override
    public final void a(int variableId, View view) {
        // An id other than 1 or 2 matches no case and does nothing; within each case a null
        // listener also drops the click.
        switch (variableId) {
            case 1: {
                com.ralvevia.dmngapp.listeners.PairClickBinder androidComRalveviaDmngappListenersPairClickBinder = listener;
                boolean androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull = (androidComRalveviaDmngappListenersPairClickBinder != null);
                if (androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull) {
                    androidComRalveviaDmngappListenersPairClickBinder.handleFirstClick(view);
                }
                break;
            }
            case 2: {
                com.ralvevia.dmngapp.listeners.PairClickBinder androidComRalveviaDmngappListenersPairClickBinder = listener;
                boolean androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull = (androidComRalveviaDmngappListenersPairClickBinder != null);
                if (androidComRalveviaDmngappListenersButtonClickHandlerJavaLangObjectNull) {
                    androidComRalveviaDmngappListenersPairClickBinder.handleSecondClick(view);
                }
                break;
            }
        }
    }

    @Override
    protected void b() {
        // The locked copy-and-clear keeps a concurrently set bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.ralvevia.dmngapp.listeners.PairClickBinder listener = this.listener;

        // Bit 2 comes from markAllDirty, so both listeners are attached on the full pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.thumbnail.setOnClickListener(thumbnailClickListener);
            this.root.setOnClickListener(rootClickListener);
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Mask 0x2 in b() is satisfied by exactly this value.
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        f();
    }

    /**
     * Marks no dirty bit, and none is needed: a(int, View) reads this field when a click is
     * dispatched.
     */
    public void setListener(com.ralvevia.dmngapp.listeners.PairClickBinder listener) {
        this.listener = listener;
    }
}
