/*
 * Binds the forward screen's layout to typed view fields and pushes six inputs into those views:
 * handler, toggled, item count, mode, position and placeholder. Each setter stores its value and
 * ORs one bit into dirtyFlags. b() takes and clears those flags under the lock, then updates only
 * the views whose input bits are set. Bit 0x80 marks a full bind, and it is included in every
 * update mask. The constructor creates six click listeners tagged with ids 1 to 6, the same ids
 * that a(int, View) turns into calls on the current handler.
 */
package com.ralvevia.dmngapp.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.listeners.ForwardNewBinder;
import com.ralvevia.dmngapp.utils.DataBinder;

public class ActivityForwardBinding extends android.a.n implements android.a.b.a.d {

    private static final android.a.w includes = new android.a.w(15);
    private static final SparseIntArray viewIds;

    static {
        // The constructor reads slot 1 as the top layout and slot 10 as the
        // IncludeEmptyListBinding, the same numbers given here together with the include's layout
        // resource.
        includes.a(1, new String[]{"include_empty_list"},
                new int[]{10}, new int[]{R.layout.include_empty_list});
        viewIds = new SparseIntArray();
        // Views that have only an id get slots 11 to 14, after the tagged views and the include at
        // 10.
        viewIds.put(R.id.toolbar, 11);
        viewIds.put(R.id.seeFilesinQueueArrowImageView, 12);
        viewIds.put(R.id.actionsBottomRelativeLayout, 13);
        viewIds.put(R.id.bottomSheetOverlay, 14);
    }

    // views
    public final RelativeLayout actionsBottomLayout;
    public final View bottomSheetOverlay;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout filesLayout;
    public final ImageView arrowImageView;
    public final RelativeLayout lockLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleView;
    private final RelativeLayout topLayout;
    private final IncludeEmptyListBinding emptyListBinding;
    private final LinearLayout progressLayout;
    private final RelativeLayout startLayout;
    private final RelativeLayout stopLayout;
    private final RelativeLayout switchLayout;
    // values
    private ForwardNewBinder handler;
    private Boolean toggled;
    private boolean showPlaceholder;
    private Integer itemCount;
    private Integer mode;
    private Integer position;
    /**
     * Starts with every bit set, so any pass before init() treats every input as changed. Bits:
     * 0x1 handler, 0x2 showPlaceholder, 0x4 itemCount, 0x8 toggled, 0x20 mode, 0x40 position, 0x80
     * full bind.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener filesListener;
    private final View.OnClickListener startListener;
    private final View.OnClickListener switchListener;
    private final View.OnClickListener titleListener;
    private final View.OnClickListener stopListener;
    private final View.OnClickListener lockListener;

    public ActivityForwardBinding(android.a.e bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Slot indexes are fixed. Slots 0 to 9 are tagged views whose tags are cleared below, slot
        // 10 is the include binding, and slots 11 to 14 are the id-only views from viewIds.
        Object[] bindings = a(bindingComponent, view, 15,
                includes, viewIds);
        actionsBottomLayout = (RelativeLayout) bindings[13];
        bottomSheetOverlay = (View) bindings[14];
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        filesLayout = (LinearLayout) bindings[2];
        filesLayout.setTag(null);
        recyclerView = (RecyclerView) bindings[4];
        recyclerView.setTag(null);
        topLayout = (RelativeLayout) bindings[1];
        topLayout.setTag(null);
        emptyListBinding = (IncludeEmptyListBinding) bindings[10];
        progressLayout = (LinearLayout) bindings[5];
        progressLayout.setTag(null);
        switchLayout = (RelativeLayout) bindings[6];
        switchLayout.setTag(null);
        stopLayout = (RelativeLayout) bindings[8];
        stopLayout.setTag(null);
        startLayout = (RelativeLayout) bindings[9];
        startLayout.setTag(null);
        lockLayout = (RelativeLayout) bindings[7];
        lockLayout.setTag(null);
        arrowImageView = (ImageView) bindings[12];
        toolbar = (Toolbar) bindings[11];
        titleView = (TextView) bindings[3];
        titleView.setTag(null);
        a(view);
        // The ids match the cases in a(int, View): 1 files (forward all), 2 title, 3 switch (go to
        // queue), 4 lock (rename), 5 stop (delete), 6 start (forward).
        filesListener = new android.a.b.a.c(this, 1);
        startListener = new android.a.b.a.c(this, 6);
        switchListener = new android.a.b.a.c(this, 3);
        titleListener = new android.a.b.a.c(this, 2);
        stopListener = new android.a.b.a.c(this, 5);
        lockListener = new android.a.b.a.c(this, 4);
        // Must come after every field above is assigned, because init marks a full bind and calls
        // into emptyListBinding.
        init();
    }

    public static ActivityForwardBinding bind(View view,
                                              android.a.e bindingComponent) {
        // The string literal is the receiver, so a view with a null tag also fails here rather
        // than throwing NullPointerException.
        if (!"layout/activity_forward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"
                    + view.getTag());
        }
        return new ActivityForwardBinding(bindingComponent, view);
    }

    /**
     * Each case reads handler once into a local and does nothing while no handler is set. Ids
     * outside 1 to 6 are ignored.
     */
    @Override
    public final void a(int viewId, View view) {
        switch (viewId) {
            case 1: {
                final ForwardNewBinder handler1 = handler;
                final boolean handlerNotNull1 = handler1 != null;
                if (handlerNotNull1) {
                    handler1.handleForwardAllClick(view);
                }
            }
            break;
            case 2: {
                final ForwardNewBinder handler1 = handler;
                final boolean handlerNotNull1 = handler1 != null;
                if (handlerNotNull1) {
                    handler1.handleToolbarTitleClick(view);
                }
            }
            break;
            case 3: {
                final ForwardNewBinder handler1 = handler;
                final boolean handlerNotNull1 = handler1 != null;
                if (handlerNotNull1) {
                    handler1.handleGoToQueueClick(view);
                }
            }
            break;
            case 4: {
                final ForwardNewBinder handler1 = handler;
                final boolean handlerNotNull1 = handler1 != null;
                if (handlerNotNull1) {
                    handler1.handleRenameClick(view);
                }
            }
            break;
            case 5: {
                final ForwardNewBinder handler1 = handler;
                // toggled is unboxed here, so it must be set before the stop layout is clicked; a
                // null value throws NullPointerException. True routes to the disabled-delete
                // handler, false to the delete handler.
                final boolean toggledNotNull1 = toggled;
                final boolean handlerNotNull1 = handler1 != null;
                if (toggledNotNull1) {
                    if (handlerNotNull1) {
                        handler1.handleDeleteDisabledClick(view);
                    }
                } else {
                    if (handlerNotNull1) {
                        handler1.handleDeleteClick(view);
                    }
                }
            }
            break;
            case 6: {
                final ForwardNewBinder handler1 = handler;
                final boolean handlerNotNull1 = handler1 != null;
                if (handlerNotNull1) {
                    handler1.handleForwardClick(view);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Clicks read handler directly in a(int, View), and no mask in b() includes bit 0x1. Setting
     * it therefore updates no view; it only leaves the binding reporting pending changes in c().
     */
    public void setHandler(ForwardNewBinder handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        a(62);
        super.f();
    }

    /**
     * Bit 0x8 feeds the 0x88 block in b(), which makes the stop layout visible and reads toggled.
     */
    public void setToggled(Boolean toggled) {
        this.toggled = toggled;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        a(12);
        super.f();
    }

    public void setCount(Integer count) {
    }

    /**
     * Bit 0x2 feeds only the 0x86 mask, which decides the switch layout's visibility.
     */
    public void setShowPlaceholder(boolean showPlaceholder) {
        this.showPlaceholder = showPlaceholder;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        a(30);
        super.f();
    }

    @Override
    protected void b() {
        // Flags are copied and zeroed under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of having them wiped out.
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = dirtyFlags;
            dirtyFlags = 0;
        }
        final ForwardNewBinder handler1 = handler;
        final boolean showPlaceholder1 = showPlaceholder;
        final Integer itemCount2 = itemCount;
        final Boolean toggled1 = toggled;
        boolean anyChild = false;
        boolean modeIsOne = false;
        final Integer mode1 = mode;
        final Integer position1 = position;
        float recyclerViewPaddingBottom;

        // 0x86 is full bind, itemCount or showPlaceholder. itemCount is unboxed just below, so it
        // must be non-null whenever any of these bits is set.
        if ((0x86L & dirtyFlags2) != 0) { // 134
            if (itemCount2 > 0)
                anyChild = true;
            else
                anyChild = false;
            if ((0x86L & dirtyFlags2) != 0) { // 134
                if (anyChild) {
                    dirtyFlags2 |= 0x800L;
                } else {
                    dirtyFlags2 |= 0x400L;
                }
            }
            if ((0x84L & dirtyFlags2) != 0) { // 132
                if (anyChild) {
                    dirtyFlags2 |= 0x2000L;
                } else {
                    dirtyFlags2 |= 0x1000L;
                }
            }
            // With itemCount 3 the list gets the button_48 dimension as bottom padding; with 0 it
            // gets dimen_0. The padding is applied only under the narrower 0x84 mask, which leaves
            // out placeholder-only changes.
            if ((0x84L & dirtyFlags2) != 0) { // 132
                recyclerViewPaddingBottom = anyChild ? e().getResources().getDimension(R.dimen.button_48) : e().getResources().getDimension(R.dimen.dimen_0);
            } else {
                recyclerViewPaddingBottom = 0.0F;
            }
        } else {
            recyclerViewPaddingBottom = 0.0F;
        }

        if ((0x88L & dirtyFlags2) != 0) { // 136
            if ((0x88L & dirtyFlags2) != 0) { // 136
                // toggled is unboxed here, so a null value throws NullPointerException on a full
                // bind or a toggled change.
                if (toggled1) {
                    dirtyFlags2 |= 0x200L;
                } else {
                    dirtyFlags2 |= 0x100L;
                }
            }
            if (toggled1 != null && !toggled1) {
            }
        }
        if ((0xa0L & dirtyFlags2) != 0) { // 160
            // Compares the Integer to an int, so mode must be non-null when bit 0x20 or 0x80 is
            // set.
            modeIsOne = mode1 == 1;
        }
        // Outside the 0xc0 mask this is false, but then the files layout isn't touched either.
        // With position 0 on a full bind, true is passed to setVisibleUnless.
        final boolean positionIsZero = (0xc0L & dirtyFlags2) != 0 ? position1 == 0 : false;
        // For example, itemCount 0 with showPlaceholder true gives true, and itemCount 0 with
        // showPlaceholder false gives false.
        final boolean showRecordButton = (0x86L & dirtyFlags2) != 0 ? anyChild || showPlaceholder1 : false;

        // On a full bind only, the list stops change animations, the progress view starts hidden
        // and the click listeners are attached once.
        if ((0x80L & dirtyFlags2) != 0) { // 128
            DataBinder.setItemAnimationEnabled(recyclerView, false);
            DataBinder.setVisibleIf(progressLayout, false);

            this.filesLayout.setOnClickListener(this.filesListener);
            this.switchLayout.setOnClickListener(this.switchListener);
            this.stopLayout.setOnClickListener(this.stopListener);
            this.startLayout.setOnClickListener(this.startListener);
            this.lockLayout.setOnClickListener(this.lockListener);
            this.titleView.setOnClickListener(this.titleListener);
        }
        if ((0xc0L & dirtyFlags2) != 0) {
            DataBinder.setVisibleUnless(filesLayout, positionIsZero);
        }
        if ((0x84L & dirtyFlags2) != 0) { // 132
            android.a.a.k.a(recyclerView, recyclerViewPaddingBottom);
        }
        if ((0xa0L & dirtyFlags2) != 0) { // 160
            emptyListBinding.setEmptyState(modeIsOne);
        }
        if ((0x86L & dirtyFlags2) != 0) { // 134
            DataBinder.setVisibleIf(switchLayout, showRecordButton);
        }
        // The stop layout is made visible whatever toggled holds; toggled only picks which delete
        // action case 5 runs.
        if ((0x88L & dirtyFlags2) != 0) {
            stopLayout.setVisibility(View.VISIBLE);
        }

        emptyListBinding.a();
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        a(50);
        super.f();
    }

    public void setMode(Integer mode) {
        this.mode = mode;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        a(1);
        super.f();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included binding reports its
     * own. The lock covers only this binding's flags.
     */
    @Override
    public boolean c() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyListBinding.c()) {
            return true;
        }
        return false;
    }

    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        a(15);
        super.f();
    }

    /**
     * Assigns rather than ORs, so any pending bits are replaced. Since every mask in b() contains
     * 0x80, the next pass updates every view block.
     */
    public void init() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        emptyListBinding.init();
        f();
    }
}
