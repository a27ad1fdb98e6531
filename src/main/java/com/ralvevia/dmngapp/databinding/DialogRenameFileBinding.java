/*
 * Binds a rename dialog to a file name string and a RenameFileClickHandler presenter. The
 * constructor reads eight view slots, creates a cancel listener with id 1 and a save listener with
 * id 2, and requests a full bind. On that full bind, b() makes two DataBinder calls with the clear
 * image and the edit text and attaches both listeners. After that, only setFileName leads to
 * further view work. a(int, View) sends each click id to the presenter's cancel or save handler,
 * looking the presenter up at click time.
 */
package com.ralvevia.dmngapp.databinding;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvevia.dmngapp.R;

public class DialogRenameFileBinding extends android.a.n  implements android.a.b.a.d {
        private static final android.a.w sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 to 7 keep their tags; the constructor clears the tags of slots 0 to 4 only.
        sViewsWithIds.put(R.id.fileNameContainerRelativeLayout, 5);
        sViewsWithIds.put(R.id.fileNameTextInputLayout, 6);
        sViewsWithIds.put(R.id.actionsBottomLinearLayout, 7);
    }
    // views
        public final LinearLayout actionsBottomLinearLayout;
        private final RelativeLayout mboundView0;
        private final RelativeLayout mboundView3;
        private final RelativeLayout mboundView4;
        public final TextInputEditText fileNameEditText;
        public final RelativeLayout fileNameContainerRelativeLayout;
        public final TextInputLayout fileNameTextInputLayout;
        public final ImageView clearImageView;
    // variables
        private com.ralvevia.dmngapp.listeners.RenameFileClickHandler mPresenter;
        private String mFileName;
    // listeners
        private final View.OnClickListener mCallback7;
        private final View.OnClickListener mCallback6;

    // dispatches click callbacks by source id
    @Override
        public final void a(int sourceId , View callbackArg_0) {
            // The presenter is copied to a local once per click, so the null check and the call
            // see the same object. With no presenter, or an id other than 1 or 2, the click is
            // dropped.
            switch(sourceId) {
                case 1: {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.RenameFileClickHandler presenter = mPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        // Id 1 comes from mboundView3.
                        presenter.onCancelRenameClick(callbackArg_0);
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    com.ralvevia.dmngapp.listeners.RenameFileClickHandler presenter = mPresenter;
                    // presenter != null
                    boolean presenterJavaLangObjectNull = false;
                    presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        // Id 2 comes from mboundView4.
                        presenter.onSaveRenameClick(callbackArg_0);
                    }
                    break;
                }
            }
        }

    /* dirty flags:
        0x1: presenter
        0x2: fileName
        0x4: initial full bind */
    private long mDirtyFlags = -1L;

    public DialogRenameFileBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        Object[] bindings = a(bindingComponent, root, 8, sIncludes, sViewsWithIds);
            this.actionsBottomLinearLayout = (LinearLayout) bindings[7];
            this.clearImageView = (ImageView) bindings[1];
            this.clearImageView.setTag(null);
            this.fileNameContainerRelativeLayout = (RelativeLayout) bindings[5];
            this.fileNameEditText = (TextInputEditText) bindings[2];
            this.fileNameEditText.setTag(null);
            this.fileNameTextInputLayout = (TextInputLayout) bindings[6];
            this.mboundView0 = (RelativeLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.mboundView3 = (RelativeLayout) bindings[3];
            this.mboundView3.setTag(null);
            this.mboundView4 = (RelativeLayout) bindings[4];
            this.mboundView4.setTag(null);
        a(root);
        // listeners
        mCallback7 = new android.a.b.a.c(this, 2);
        mCallback6 = new android.a.b.a.c(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4 alone. Both masks in b() include 0x4, so the full
                // pass still handles the current file name.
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

    public void setPresenter(com.ralvevia.dmngapp.listeners.RenameFileClickHandler Presenter) {
        // Bit 0x1 drives no step in b(); it only makes c() report pending work, since clicks read
        // mPresenter directly.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(62);
        super.f();
    }

    public void setFileName(String FileName) {
        this.mFileName = FileName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        a(13);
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
        com.ralvevia.dmngapp.listeners.RenameFileClickHandler presenter = mPresenter;
        String fileName = mFileName;
        if ((dirtyFlags & 0x4L) != 0) {
            // These two calls take the same two views in opposite order and run only on the full
            // bind, so they happen once per binding unless invalidateAll is called again.
            com.ralvevia.dmngapp.utils.DataBinder.bindClearButton(this.clearImageView, this.fileNameEditText);
            com.ralvevia.dmngapp.utils.DataBinder.watchTextInput(this.fileNameEditText, this.clearImageView);
            this.mboundView3.setOnClickListener(mCallback6);
            this.mboundView4.setOnClickListener(mCallback7);
        }
        // 0x6 is 0x2 or 0x4, so setFileName or a full bind hands mFileName and the edit text to
        // android.a.a.f.a; setPresenter alone (flags 0x1) skips it.
        if ((dirtyFlags & 0x6L) != 0) {
            android.a.a.f.a(this.fileNameEditText, fileName);
        }
    }

    public static DialogRenameFileBinding bind(View view, android.a.e bindingComponent) {
        // Throws, with the actual tag in the message, when the root view is not tagged with this
        // exact string.
        if (!"layout/dialog_rename_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRenameFileBinding(bindingComponent, view);
    }
}
