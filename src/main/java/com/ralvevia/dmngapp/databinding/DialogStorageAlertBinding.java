/*
 * Binds a storage alert dialog to a message string and a ViewClickHandler presenter. The
 * constructor reads six view slots, builds listeners with ids 1 and 2 and requests a full bind.
 * b() then attaches id 1 to the root layout and id 2 to storageButton. It also passes
 * messageTextView and the message to android.a.a.f.a whenever setMessage or a full bind has raised
 * its bit. a(int, View) sends both ids to the same onClick, reading the presenter at click time.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;

public class DialogStorageAlertBinding extends android.a.n  implements android.a.b.a.d {
        private static final android.a.w sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialogRelativeLayout, 3);
        // R.id.TitleTextView fills slot 4, which the constructor stores in titleTextView; slots 3
        // to 5 keep their tags.
        sViewsWithIds.put(R.id.TitleTextView, 4);
        sViewsWithIds.put(R.id.contentTitleTextView, 5);
    }
    // views
        public final TextView titleTextView;
        public final Button storageButton;
        public final TextView contentTitleTextView;
        public final RelativeLayout dialogRelativeLayout;
        public final RelativeLayout mboundView0;
        public final TextView messageTextView;
    // variables
        private String mMessage;
        private com.ralvevia.dmngapp.listeners.ViewClickHandler mPresenter;
    // listeners
        private final View.OnClickListener mCallback14;
        private final View.OnClickListener mCallback15;

    // dispatches click callbacks by source id
    @Override
        public final void a(int sourceId , View callbackArg_0) {
            // Both ids end in the same onClick call, so the handler can tell the root layout from
            // storageButton only through the view passed in. A null presenter or any other id
            // leaves the click unhandled.
            switch(sourceId) {
                case 1: {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.ViewClickHandler presenter = mPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        presenter.onClick(callbackArg_0);
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.ViewClickHandler presenter = mPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        presenter.onClick(callbackArg_0);
                    }
                    break;
                }
            }
        }

    /* dirty flags:
        0x1: presenter
        0x2: message
        0x4: initial full bind */
    private long mDirtyFlags = -1L;

    public DialogStorageAlertBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        // Six slots: 0 to 2 are bound views whose tags are cleared below, and 3 to 5 come from
        // sViewsWithIds.
        Object[] bindings = a(bindingComponent, root, 6, sIncludes, sViewsWithIds);
            this.titleTextView = (TextView) bindings[4];
            this.storageButton = (Button) bindings[2];
            this.storageButton.setTag(null);
            this.contentTitleTextView = (TextView) bindings[5];
            this.dialogRelativeLayout = (RelativeLayout) bindings[3];
            this.mboundView0 = (RelativeLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.messageTextView = (TextView) bindings[1];
            this.messageTextView.setTag(null);
        a(root);
        // listeners
        mCallback14 = new android.a.b.a.c(this, 1);
        mCallback15 = new android.a.b.a.c(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 remains afterwards. Both steps in b() test masks that include it, so
                // the listeners and the message are both reapplied.
                mDirtyFlags = 0x4L;
        }
        f();
    }

    // reports whether bindings are pending
    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPresenter(com.ralvevia.dmngapp.listeners.ViewClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(62);
        super.f();
    }

    /**
     * Raises 0x2, which the 0x6 mask in b() picks up on the next pass.
     */
    public void setMessage(String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        a(59);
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
        com.ralvevia.dmngapp.listeners.ViewClickHandler presenter = mPresenter;
        String message = mMessage;
        if ((dirtyFlags & 0x4L) != 0) {
            this.storageButton.setOnClickListener(mCallback15);
            this.mboundView0.setOnClickListener(mCallback14);
        }
        // 0x6 is 0x2 or 0x4, so setMessage alone (flags 0x2) repeats the message call without
        // reattaching the listeners, which need 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            android.a.a.f.a(this.messageTextView, message);
        }
    }

    public static DialogStorageAlertBinding bind(View view, android.a.e bindingComponent) {
        // A root view tagged with anything but this string, or not tagged at all, makes bind throw
        // before any binding is created.
        if (!"layout/dialog_storage_alert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogStorageAlertBinding(bindingComponent, view);
    }
}
