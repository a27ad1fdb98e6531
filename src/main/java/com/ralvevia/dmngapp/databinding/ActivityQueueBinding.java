/*
 * Drives the transfer-queue screen from a TransferListBinder handler and four values (isEmpty,
 * isRunning, isStopped and count), and routes eight button clicks to that handler. Each setter
 * stores its value and ORs its own dirty bit. b() swaps the bits out under the lock and derives
 * booleans such as whether the move buttons or the action row should show. It then passes them to
 * DataBinder only for the groups whose bits are set. Listeners are attached only on a full
 * refresh, and count == 0 becomes the included empty-list binding's empty state.
 */
package com.ralvevia.dmngapp.databinding;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.listeners.TransferListBinder;
import com.ralvevia.dmngapp.utils.DataBinder;

/**
 * Binds activity_queue. Dirty bits are 0x1 handler, 0x2 isEmpty, 0x4 isRunning, 0x10 isStopped,
 * 0x20 count and 0x40 full invalidation. Bits from 0x80 up are only set inside b(), to
 * record which side of isEmpty was taken.
 */
public class ActivityQueueBinding extends android.a.n implements android.a.b.a.d {
    
    private static final android.a.w sIncludes;
    /**
     * Ids map to slots 12 to 15, matching the constructor's casts for appBarLayout, toolbar,
     * actionsBottomRelativeLayout and stopRestartMainRelativeLayout. Slot 11 holds the included
     * empty-list binding.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.a.w(16);
        sIncludes.a(0, new String[] {"include_empty_list"},
            new int[] {11}, new int[] { R.layout.include_empty_list });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.actionsBottomRelativeLayout, 14);
        sViewsWithIds.put(R.id.stopRestartMainRelativeLayout, 15);
    }
    
    // views
    public final RelativeLayout actionsBottomRelativeLayout;
    public final LinearLayout actionsLinearLayout;
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Its c() counts as pending work in c(). b() passes it setEmptyState whenever the count bits
     * are set and calls its a() at the end of every pass.
     */
    private final IncludeEmptyListBinding emptyListBinding;
    private final RelativeLayout clearAllRelativeLayout;
    private final RelativeLayout removeRelativeLayout;
    private final RelativeLayout moveDownRelativeLayout;
    private final RelativeLayout moveUpRelativeLayout;
    private final RelativeLayout playRelativeLayout;
    private final RelativeLayout pauseRelativeLayout;
    private final RelativeLayout deleteRelativeLayout;
    public final RecyclerView queueRecyclerView;
    public final RelativeLayout stopRestartMainRelativeLayout;
    public final Toolbar toolbar;
    public final TextView titleTextView;
    // variables
    private com.ralvevia.dmngapp.listeners.TransferListBinder mQueueHandler;
    private Boolean mIsEmpty;
    private Boolean mIsRunning;
    private Boolean mIsStopped;
    private Integer mCount;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback7;

    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    /**
     * The eight click listeners are built once with source ids 1 to 8, and every click is routed
     * through a(int, View).
     */
    public ActivityQueueBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: 0 is the root CoordinatorLayout, 1 to 10 are the views b() writes or
        // wires, 11 is the include, and 12 to 15 are the id-mapped views. Only slots 0 to 10 get
        // their tag cleared.
        final Object[] bindings = a(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.actionsBottomRelativeLayout = (RelativeLayout) bindings[14];
        this.actionsLinearLayout = (LinearLayout) bindings[2];
        this.actionsLinearLayout.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[12];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.emptyListBinding = (IncludeEmptyListBinding) bindings[11];
        this.clearAllRelativeLayout = (RelativeLayout) bindings[10];
        this.clearAllRelativeLayout.setTag(null);
        this.removeRelativeLayout = (RelativeLayout) bindings[3];
        this.removeRelativeLayout.setTag(null);
        this.moveDownRelativeLayout = (RelativeLayout) bindings[4];
        this.moveDownRelativeLayout.setTag(null);
        this.moveUpRelativeLayout = (RelativeLayout) bindings[5];
        this.moveUpRelativeLayout.setTag(null);
        this.playRelativeLayout = (RelativeLayout) bindings[6];
        this.playRelativeLayout.setTag(null);
        this.pauseRelativeLayout = (RelativeLayout) bindings[8];
        this.pauseRelativeLayout.setTag(null);
        this.deleteRelativeLayout = (RelativeLayout) bindings[9];
        this.deleteRelativeLayout.setTag(null);
        this.queueRecyclerView = (RecyclerView) bindings[7];
        this.queueRecyclerView.setTag(null);
        this.stopRestartMainRelativeLayout = (RelativeLayout) bindings[15];
        this.toolbar = (Toolbar) bindings[13];
        this.titleTextView = (TextView) bindings[1];
        this.titleTextView.setTag(null);
        a(root);
        // listeners
        mCallback6 = new android.a.b.a.c(this, 6);
        mCallback4 = new android.a.b.a.c(this, 4);
        mCallback3 = new android.a.b.a.c(this, 3);
        mCallback1 = new android.a.b.a.c(this, 1);
        mCallback2 = new android.a.b.a.c(this, 2);
        mCallback8 = new android.a.b.a.c(this, 8);
        mCallback5 = new android.a.b.a.c(this, 5);
        mCallback7 = new android.a.b.a.c(this, 7);
        // rebind dirty flags
        invalidateAll();
    }
    /**
     * True if any own dirty bit is pending or the included empty-list binding's c() is true.
     */
    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyListBinding.c()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // 64 is bit 0x40, which no setter uses, so every block in b() runs,
            // including the listener wiring.
            mDirtyFlags = 64;
        }
        emptyListBinding.init();
        f();
    }
    
    
    
    public static ActivityQueueBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/activity_queue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQueueBinding(bindingComponent, view);
    }
    public void setUnused(Integer unused) {
    }
    /**
     * No block in b() tests bit 0x1. The click callbacks read mQueueHandler at click
     * time, so a new handler takes effect without rewiring any listener.
     */
    public void setHandler(com.ralvevia.dmngapp.listeners.TransferListBinder handler) {
        this.mQueueHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(62);
        super.f();
    }
    /**
     * Bit 0x2 is one of the three bits in mask 0x46, so a new value makes b() recompute both
     * move-button visibilities.
     */
    public void setIsEmpty(Boolean isEmpty) {
        this.mIsEmpty = isEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        a(28);
        super.f();
    }
    /**
     * Bit 0x4 is in both mask 0x46 and mask 0x44, so a running change refreshes the move buttons
     * and the pause button together.
     */
    public void setIsRunning(Boolean isRunning) {
        this.mIsRunning = isRunning;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        a(23);
        super.f();
    }
    /**
     * Bit 0x10 appears only in mask 0x50, which refreshes deleteRelativeLayout and
     * playRelativeLayout.
     */
    public void setIsStopped(Boolean isStopped) {
        this.mIsStopped = isStopped;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        a(37);
        super.f();
    }
    /**
     * Bit 0x20 appears only in mask 0x60, which refreshes the action row and the included
     * binding's empty state.
     */
    public void setCount(Integer count) {
        this.mCount = count;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        a(15);
        super.f();
    }
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap happens under the lock. Any setter that runs after it leaves its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        TransferListBinder queueHandler = mQueueHandler;
        Boolean isEmpty = mIsEmpty;
        Boolean isRunning = mIsRunning;
        Boolean isStopped = mIsStopped;
        Integer count = mCount;

        // isEmpty is read as a boolean whenever 0x2, 0x4 or 0x40 is set. The true side adds 0x100
        // and 0x400, the false side adds 0x80 and 0x200. Of these, only 0x400 is tested later, to
        // decide whether notRunning is computed.
        if ((dirtyFlags & 0x46L) != 0) {
            if (isEmpty) {
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x200L;
            }
        }
        boolean countIsZero;
        boolean countAboveZero;
        // Example: count 3 gives countAboveZero true and countIsZero false, and count 0 gives the
        // reverse. A null or negative count leaves both false.
        if ((dirtyFlags & 0x60L) != 0) {
            countAboveZero = count != null && count.intValue() > 0;
            countIsZero = count != null && count.intValue() == 0;
        } else {
            countIsZero = false;
            countAboveZero = false;
        }
        // only evaluated when the list is empty
        Boolean notRunning = (dirtyFlags & 0x400L) != 0 ? Boolean.valueOf(!isRunning.booleanValue()) : null;
        boolean moveDownHidden;
        Boolean moveUpVisible;
        // Worked cases: isEmpty true with isRunning false gives moveDownHidden true and
        // moveUpVisible true. isEmpty false with isRunning true gives moveDownHidden true and
        // moveUpVisible false. Both false gives moveDownHidden false and moveUpVisible false. The
        // else values are never applied, because the block that applies them uses the same 0x46
        // mask.
        if ((dirtyFlags & 0x46L) != 0 && isEmpty != null) {
            moveDownHidden = isEmpty ? true : isRunning;
            moveUpVisible = isEmpty ? notRunning.booleanValue() : false;
        } else {
            moveUpVisible = null;
            moveDownHidden = false;
        }
        // actionsLinearLayout shows only for a count above zero, and the included binding receives
        // true only for exactly zero.
        if ((dirtyFlags & 0x60L) != 0) {
            DataBinder.setVisibleIf(this.actionsLinearLayout, Boolean.valueOf(countAboveZero));
            this.emptyListBinding.setEmptyState(Boolean.valueOf(countIsZero));
        }
        // Only invalidateAll sets 0x40, so the listeners and the disabled item animation are
        // applied on a full refresh, not on each setter.
        if ((dirtyFlags & 0x40L) != 0) {
            this.clearAllRelativeLayout.setOnClickListener(mCallback8);
            this.removeRelativeLayout.setOnClickListener(mCallback2);
            this.moveDownRelativeLayout.setOnClickListener(mCallback3);
            this.moveUpRelativeLayout.setOnClickListener(mCallback4);
            this.playRelativeLayout.setOnClickListener(mCallback5);
            this.pauseRelativeLayout.setOnClickListener(mCallback6);
            this.deleteRelativeLayout.setOnClickListener(mCallback7);
            DataBinder.setItemAnimationEnabled(this.queueRecyclerView, Boolean.valueOf(false));
            this.titleTextView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            DataBinder.setVisibleUnless(this.moveDownRelativeLayout, Boolean.valueOf(moveDownHidden));
            DataBinder.setVisibleIf(this.moveUpRelativeLayout, moveUpVisible);
        }
        // Connecting shows the disconnect action; a stopped file shows restart instead of stop.
        if ((dirtyFlags & 0x44L) != 0) {
            DataBinder.setVisibleIf(this.pauseRelativeLayout, isRunning);
        }
        // Both views take isStopped, one through setVisibleUnless and the other through
        // setVisibleIf, so they always get opposite calls from the same value.
        if ((dirtyFlags & 0x50L) != 0) {
            DataBinder.setVisibleUnless(this.deleteRelativeLayout, isStopped);
            DataBinder.setVisibleIf(this.playRelativeLayout, isStopped);
        }
        // Runs at the end of every pass, whatever bits were set.
        this.emptyListBinding.a();
    }
    // Listener Stub Implementations
    @Override
    public final void a(int sourceId , android.view.View callbackArg_0) {
        // Source ids map as follows. 1 is titleTextView, handleToolbarTitleClick. 2 is
        // removeRelativeLayout, handleRemoveAllClick. 3 is moveDownRelativeLayout,
        // handleStopAllClick. 4 is moveUpRelativeLayout, handleRestartAllClick. 5 is
        // playRelativeLayout, handleRestartClick. 6 is pauseRelativeLayout, handleConnectingClick.
        // 7 is deleteRelativeLayout, handleStopClick. 8 is clearAllRelativeLayout,
        // handleRemoveClick. A click while no handler is set does nothing.
        switch(sourceId) {
            case 6: {
                // Every case copies mQueueHandler into a local before the null test, so the test
                // and the call use the same reference even if setHandler runs in between.
                com.ralvevia.dmngapp.listeners.TransferListBinder queueHandler = mQueueHandler;
                boolean queueHandlerJavaLangObjectNull = false;
                queueHandlerJavaLangObjectNull = (queueHandler != null);
                if (queueHandlerJavaLangObjectNull) {
                    queueHandler.handleConnectingClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.ralvevia.dmngapp.listeners.TransferListBinder queueHandler = mQueueHandler;
                boolean queueHandlerJavaLangObjectNull = false;
                queueHandlerJavaLangObjectNull = (queueHandler != null);
                if (queueHandlerJavaLangObjectNull) {
                    queueHandler.handleRestartAllClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.ralvevia.dmngapp.listeners.TransferListBinder queueHandler = mQueueHandler;
                boolean queueHandlerJavaLangObjectNull = false;
                queueHandlerJavaLangObjectNull = (queueHandler != null);
                if (queueHandlerJavaLangObjectNull) {
                    queueHandler.handleStopAllClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                com.ralvevia.dmngapp.listeners.TransferListBinder queueHandler = mQueueHandler;
                boolean queueHandlerJavaLangObjectNull = false;
                queueHandlerJavaLangObjectNull = (queueHandler != null);
                if (queueHandlerJavaLangObjectNull) {
                    queueHandler.handleToolbarTitleClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.ralvevia.dmngapp.listeners.TransferListBinder queueHandler = mQueueHandler;
                boolean queueHandlerJavaLangObjectNull = false;
                queueHandlerJavaLangObjectNull = (queueHandler != null);
                if (queueHandlerJavaLangObjectNull) {
                    queueHandler.handleRemoveAllClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                com.ralvevia.dmngapp.listeners.TransferListBinder queueHandler = mQueueHandler;
                boolean queueHandlerJavaLangObjectNull = false;
                queueHandlerJavaLangObjectNull = (queueHandler != null);
                if (queueHandlerJavaLangObjectNull) {
                    queueHandler.handleRemoveClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.ralvevia.dmngapp.listeners.TransferListBinder queueHandler = mQueueHandler;
                boolean queueHandlerJavaLangObjectNull = false;
                queueHandlerJavaLangObjectNull = (queueHandler != null);
                if (queueHandlerJavaLangObjectNull) {
                    queueHandler.handleRestartClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                com.ralvevia.dmngapp.listeners.TransferListBinder queueHandler = mQueueHandler;
                boolean queueHandlerJavaLangObjectNull = false;
                queueHandlerJavaLangObjectNull = (queueHandler != null);
                if (queueHandlerJavaLangObjectNull) {
                    queueHandler.handleStopClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
