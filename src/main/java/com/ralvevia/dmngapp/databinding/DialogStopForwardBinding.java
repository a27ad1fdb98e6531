/*
 * Binds a two-button dialog whose only variable is a DialogButtonHandler presenter. The
 * constructor reads five view slots, builds three listeners with ids 1 to 3 and requests a full
 * bind. On that bind, b() attaches them to the root layout, the forward button and the stop
 * button. Nothing else is bound: setPresenter raises bit 0x1, but b() does work only for the
 * full-bind bit 0x2. a(int, View) reads the presenter at click time and calls onPositiveClick for
 * ids 1 and 3 and onNegativeClick for id 2.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;

public class DialogStopForwardBinding extends android.a.n  implements android.a.b.a.d {
        private static final android.a.w sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 and 4 keep their tags; slots 0 to 2 have theirs cleared in the constructor.
        sViewsWithIds.put(R.id.dialogRelativeLayout, 3);
        sViewsWithIds.put(R.id.messageTextView, 4);
    }
    // views
        public final Button stopButton;
        public final RelativeLayout dialogRelativeLayout;
        public final RelativeLayout mboundView0;
        public final TextView messageTextView;
        public final Button forwardButton;
    // variables
        private com.ralvevia.dmngapp.listeners.DialogButtonHandler mPresenter;
    // listeners
        private final View.OnClickListener mCallback13;
        private final View.OnClickListener mCallback12;
        private final View.OnClickListener mCallback11;

    // dispatches click callbacks by source id
    @Override
        public final void a(int sourceId , View callbackArg_0) {
            // Two cases share a handler: ids 1 and 3 both call onPositiveClick, so the presenter
            // can tell the root from the stop button only by the view it receives.
            switch(sourceId) {
                case 1: {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.DialogButtonHandler presenter = mPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        // Id 1 is the root layout mboundView0.
                        presenter.onPositiveClick(callbackArg_0);
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.DialogButtonHandler presenter = mPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        // Id 2 is forwardButton.
                        presenter.onNegativeClick(callbackArg_0);
                    }
                    break;
                }
                case 3: {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.DialogButtonHandler presenter = mPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        // Id 3 is stopButton.
                        presenter.onPositiveClick(callbackArg_0);
                    }
                    break;
                }
            }
        }

    /* dirty flags:
        0x1: presenter
        0x2: initial full bind */
    private long mDirtyFlags = -1L;

    public DialogStopForwardBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        Object[] bindings = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
            // stopButton is slot 2 and forwardButton is slot 1.
            this.stopButton = (Button) bindings[2];
            this.stopButton.setTag(null);
            this.dialogRelativeLayout = (RelativeLayout) bindings[3];
            this.mboundView0 = (RelativeLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.messageTextView = (TextView) bindings[4];
            this.forwardButton = (Button) bindings[1];
            this.forwardButton.setTag(null);
        a(root);
        // listeners
        mCallback13 = new android.a.b.a.c(this, 3);
        mCallback12 = new android.a.b.a.c(this, 2);
        mCallback11 = new android.a.b.a.c(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 is the only way to make b() attach the three listeners; the
                // constructor relies on it for the first attachment.
                mDirtyFlags = 0x2L;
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

    /**
     * Needs no view update because clicks read mPresenter directly. The 0x1 bit it raises only
     * makes c() return true until the next pass clears it.
     */
    public void setPresenter(com.ralvevia.dmngapp.listeners.DialogButtonHandler Presenter) {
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
        com.ralvevia.dmngapp.listeners.DialogButtonHandler presenter = mPresenter;
        if ((dirtyFlags & 0x2L) != 0) {
            this.stopButton.setOnClickListener(mCallback13);
            this.mboundView0.setOnClickListener(mCallback11);
            this.forwardButton.setOnClickListener(mCallback12);
        }
    }

    public static DialogStopForwardBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/dialog_stop_forward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogStopForwardBinding(bindingComponent, view);
    }
}
