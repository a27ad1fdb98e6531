/*
 * Connects the views of the connections screen to a ConnectionListBinder presenter and an Integer
 * count. The constructor casts eleven view slots into fields, builds five click listeners with
 * source ids 1 to 5, and ends with invalidateAll so the first pass is a full bind. setPresenter
 * and setCount store a value and raise a bit in mDirtyFlags. b() takes and clears those bits under
 * the object lock, then updates only the views whose bits were raised. a(int, View) takes a source
 * id and the clicked view, reads mPresenter at that moment and calls the handler for that id.
 */
package com.ralvevia.dmngapp.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;

public class ActivityConnectionsBinding extends android.a.n  implements android.a.b.a.d {
        private static final android.a.w sIncludes = null;
        /**
         * These ids map to slots 8 to 10. Those are the views whose tags are not cleared in the
         * constructor.
         */
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.actionsBottomLinearLayout, 9);
        sViewsWithIds.put(R.id.bottomSheetOverlay, 10);
    }
    // views
        public final LinearLayout actionsBottomLinearLayout;
        public final View bottomSheetOverlay;
        public final RelativeLayout connectionRelativeLayout;
        public final RecyclerView connectionsRecyclerView;
        private final CoordinatorLayout mboundView0;
        /**
         * Slot 1; b() attaches mCallback1 to it, and id 1 is the case in a(int, View) that calls
         * handleToolbarTitleClick.
         */
        public final TextView mboundView1;
        private final LinearLayout mboundView2;
        private final TextView mboundView4;
        private final RelativeLayout mboundView6;
        private final RelativeLayout mboundView7;
        public final Toolbar toolbar;
    // variables
        private com.ralvevia.dmngapp.listeners.ConnectionListBinder mPresenter;
        /**
         * Boxed, but b() unboxes it in count > 0, so it must hold a value before any pass with bit
         * 0x2 or 0x4 set, including the first full bind; a null there throws NullPointerException.
         */
        private Integer mCount;
    // listeners
        private final View.OnClickListener mCallback4;
        /**
         * Each mCallbackN is built in the constructor with source id N, the case it matches in
         * a(int, View): mCallback4 matches case 4 (handleEditClick) and mCallback5 matches case 5
         * (handleConnectClick).
         */
        private final View.OnClickListener mCallback3;
        private final View.OnClickListener mCallback5;
        private final View.OnClickListener mCallback2;
        private final View.OnClickListener mCallback1;

    // dispatches click callbacks by source id
    @Override
        public final void a(int sourceId , View callbackArg_0) {
            // Every case copies mPresenter into a local once, so the null check and the call use
            // the same reference even if setPresenter runs meanwhile. With no presenter the click
            // does nothing, and an id outside 1 to 5 matches no case.
            switch(sourceId) {
                case 1: {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.ConnectionListBinder presenter = mPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        // Id 1 belongs to mboundView1, the view b() gives mCallback1.
                        presenter.handleToolbarTitleClick(callbackArg_0);
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.ConnectionListBinder presenter = mPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        // Id 2 belongs to mboundView2 (mCallback2).
                        presenter.handleImportConnectionClick(callbackArg_0);
                    }
                    break;
                }
                case 3: {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.ConnectionListBinder presenter = mPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        // Id 3 belongs to connectionRelativeLayout (mCallback3).
                        presenter.handleAddConnectionClick(callbackArg_0);
                    }
                    break;
                }
                case 4: {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.ConnectionListBinder presenter = mPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        // Id 4 belongs to mboundView6 (mCallback4).
                        presenter.handleEditClick(callbackArg_0);
                    }
                    break;
                }
                case 5: {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.ConnectionListBinder presenter = mPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        // Id 5 belongs to mboundView7 (mCallback5).
                        presenter.handleConnectClick(callbackArg_0);
                    }
                    break;
                }
            }
        }

    /* dirty flags:
        0x1: presenter
        0x2: count
        0x4: initial full bind
        0x8: count > 0 is false
        0x10: count > 0 is true */
    private long mDirtyFlags = -1L;

    /**
     * Order matters: the view fields are assigned first, then the listeners, and only then
     * invalidateAll. That way the full-bind pass it requests finds every view and every mCallback
     * field set.
     */
    public ActivityConnectionsBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        // Eleven slots, indices 0 to 10. Slots 8 to 10 are the sViewsWithIds entries.
        Object[] bindings = a(bindingComponent, root, 11, sIncludes, sViewsWithIds);
            this.actionsBottomLinearLayout = (LinearLayout) bindings[9];
            this.bottomSheetOverlay = (View) bindings[10];
            this.connectionRelativeLayout = (RelativeLayout) bindings[3];
            this.connectionRelativeLayout.setTag(null);
            this.connectionsRecyclerView = (RecyclerView) bindings[5];
            this.connectionsRecyclerView.setTag(null);
            this.mboundView0 = (CoordinatorLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.mboundView2 = (LinearLayout) bindings[2];
            this.mboundView2.setTag(null);
            this.mboundView4 = (TextView) bindings[4];
            this.mboundView4.setTag(null);
            this.mboundView6 = (RelativeLayout) bindings[6];
            this.mboundView6.setTag(null);
            this.mboundView7 = (RelativeLayout) bindings[7];
            this.mboundView7.setTag(null);
            this.toolbar = (Toolbar) bindings[8];
            this.mboundView1 = (TextView) bindings[1];
            this.mboundView1.setTag(null);
        a(root);
        // listeners
        mCallback4 = new android.a.b.a.c(this, 4);
        mCallback3 = new android.a.b.a.c(this, 3);
        mCallback5 = new android.a.b.a.c(this, 5);
        mCallback2 = new android.a.b.a.c(this, 2);
        mCallback1 = new android.a.b.a.c(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing into them, leaving only 0x4. Nothing is lost, because
     * every step in b() is guarded by a mask that includes 0x4 (0x4 or 0x6), so a full pass
     * reapplies the count and the listeners whatever bits were pending.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        f();
    }

    // reports whether bindings are pending
    @Override
    public boolean c() {
        // True while any bit is set, including 0x1 after setPresenter, even though no step in b()
        // is keyed to 0x1 alone. The check uses the same lock as the setters and b().
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The presenter is not pushed into any view. The click cases read mPresenter when a click
     * arrives, so a new presenter applies to the next click whether or not a pass has run yet.
     */
    public void setPresenter(com.ralvevia.dmngapp.listeners.ConnectionListBinder Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(62);
        super.f();
    }

    /**
     * Raises 0x2, which falls inside the 0x6 mask b() uses for the visibility of mboundView4.
     */
    public void setCount(Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        a(8);
        super.f();
    }

    // executes pending bindings
    @Override
    protected void b() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that raises a bit while
        // the rest of b() runs leaves it set for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvevia.dmngapp.listeners.ConnectionListBinder presenter = mPresenter;
        Integer count = mCount;
        int countViewVisible = 0;

        // 0x6 is 0x2 (count) or 0x4 (full bind), so the visibility is recomputed after setCount or
        // invalidateAll but not after setPresenter alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // read count > 0
            boolean countJavaLangIntegerInt0 = false;

            int countJavaLangIntegerInt0MboundView4AndroidViewViewGONEMboundView4AndroidViewViewVISIBLE = 0;
            // read count > 0
            countJavaLangIntegerInt0 = (count) > (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(countJavaLangIntegerInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read count > 0 ? View.VISIBLE : View.GONE
                countJavaLangIntegerInt0MboundView4AndroidViewViewGONEMboundView4AndroidViewViewVISIBLE = ((countJavaLangIntegerInt0) ? (View.VISIBLE) : (View.GONE));
            // For count 3 this gives View.VISIBLE; for 0 or any negative value it gives View.GONE.
            countViewVisible = countJavaLangIntegerInt0MboundView4AndroidViewViewGONEMboundView4AndroidViewViewVISIBLE;
        }
        // Listeners and the RecyclerView call are applied only on a full bind. Later setPresenter
        // calls need no reattachment because the click cases look up mPresenter themselves.
        if ((dirtyFlags & 0x4L) != 0) {
                this.connectionRelativeLayout.setOnClickListener(mCallback3);
                com.ralvevia.dmngapp.utils.DataBinder.setItemAnimationEnabled(this.connectionsRecyclerView, false);
                this.mboundView2.setOnClickListener(mCallback2);
                this.mboundView6.setOnClickListener(mCallback4);
                this.mboundView7.setOnClickListener(mCallback5);
                this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // countViewVisible starts at 0, which equals View.VISIBLE. It is only used under the
            // same 0x6 mask that computed it, so that starting value never reaches the view.
            this.mboundView4.setVisibility(countViewVisible);
        }
    }

    public static ActivityConnectionsBinding bind(View view, android.a.e bindingComponent) {
        // A view whose tag is null, or any string other than this one, makes bind throw before a
        // binding is built, with the actual tag in the message.
        if (!"layout/activity_connections_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConnectionsBinding(bindingComponent, view);
    }
}
