/*
 * Binds a snackbar layout to a title string, a description string and a SnackbarViewModel
 * presenter. The constructor reads four view slots, makes one listener with source id 1 and
 * requests a full bind; each setter stores its value and raises its own dirty bit. b() attaches
 * the title click listener only on the full bind. It passes each text view and its string to
 * android.a.a.f.a when that string's bit or the full-bind bit is set. A click on the title sends
 * the clicked view and the current description to the presenter.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;

public class CustomSnackbarBinding extends android.a.n  implements android.a.b.a.d {
        private static final android.a.w sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 3 is the only view whose tag the constructor leaves in place.
        sViewsWithIds.put(R.id.snackbarRelativeLayout, 3);
    }
    // views
        public final TextView descriptionTextView;
        private final RelativeLayout mboundView0;
        public final RelativeLayout snackbarRelativeLayout;
        public final TextView titleTextView;
    // variables
        private String mDescription;
        private String mTitle;
        private com.ralvevia.dmngapp.listeners.SnackbarViewModel mPresenter;
    // listeners
        private final View.OnClickListener mCallback6;

    // click callback, the only source is the title view
    @Override
        public final void a(int sourceId , View callbackArg_0) {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.SnackbarViewModel presenter = mPresenter;
                    // The description is read when the click happens, so the presenter gets the
                    // latest value given to setDescription even if a pass has not yet run for it.
                    String description = mDescription;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        presenter.dispatchText(callbackArg_0, description);
                    }
        }

    /* dirty flags:
        0x1: presenter
        0x2: description
        0x4: title
        0x8: initial full bind */
    private long mDirtyFlags = -1L;

    public CustomSnackbarBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
            this.descriptionTextView = (TextView) bindings[2];
            this.descriptionTextView.setTag(null);
            this.mboundView0 = (RelativeLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.snackbarRelativeLayout = (RelativeLayout) bindings[3];
            this.titleTextView = (TextView) bindings[1];
            this.titleTextView.setTag(null);
        a(root);
        // listeners
        mCallback6 = new android.a.b.a.c(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        f();
    }

    // reports whether bindings are pending
    @Override
    public boolean c() {
        // True after setPresenter too, although b() has no step for bit 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setDescription(String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        a(43);
        super.f();
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        a(2);
        super.f();
    }

    public void setPresenter(com.ralvevia.dmngapp.listeners.SnackbarViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(62);
        super.f();
    }

    // executes pending bindings
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvevia.dmngapp.listeners.SnackbarViewModel presenter = mPresenter;
        String description = mDescription;
        String title = mTitle;
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleTextView.setOnClickListener(mCallback6);
        }
        // 0xa is 0x8 or 0x2, so setDescription alone (flags 0x2) makes the description call and
        // skips the title one.
        if ((dirtyFlags & 0xaL) != 0) {
            android.a.a.f.a(this.descriptionTextView, description);
        }
        // 0xc is 0x8 or 0x4, so only setTitle or a full bind reaches the title call.
        if ((dirtyFlags & 0xcL) != 0) {
            android.a.a.f.a(this.titleTextView, title);
        }
    }

    public static CustomSnackbarBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/custom_snackbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomSnackbarBinding(bindingComponent, view);
    }
}
