/*
 * Connects one forwarding-queue row to a ForwardFile and a ModelClickBinder. setItem sets bit 2,
 * after which b() reads every item property in one pass, works out whether the warning icon shows,
 * and refreshes texts, thumbnail, selection and the progress and status indicators. setCallback
 * sets bit 1, which b() never tests, because both click listeners read callback and item only when
 * clicked. The full-rebind bit 4 also attaches those two listeners.
 */
package com.ralvevia.dmngapp.databinding;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.models.ForwardFile;

public class AdapterItemQueueBinding extends android.a.n implements android.a.b.a.d  {

    private static final android.a.w sDataBindingComponent = null;

    /**
     * The duration text and the main state layout sit in slots 12 and 13; b() never updates
     * either.
     */
    private static final android.util.SparseIntArray sViewIdsMap = new android.util.SparseIntArray();
    static {
        sViewIdsMap.put(R.id.forwardStateMainRelativeLayout, 12);
        sViewIdsMap.put(R.id.durationTextView, 13);
    }

    public final android.widget.TextView durationTextView;
    public final android.widget.ImageView thumbnailImageView;
    public final android.widget.RelativeLayout forwardStateMainLayout;
    public final android.widget.RelativeLayout forwardStateLayout;
    private final android.widget.TextView titleTextView;
    private final android.widget.TextView subtitleTextView;
    private final android.widget.ImageView warningImageView;
    private final android.widget.RelativeLayout checkedLayout;
    private final com.github.rahatarmanahmed.cpv.CircularProgressView indeterminateProgressView;
    private final com.github.rahatarmanahmed.cpv.CircularProgressView forwardingProgressView;
    private final android.widget.TextView progressTextView;
    private final android.widget.ImageView statusImageView;
    private final android.widget.ImageView errorImageView;
    private final android.widget.TextView stateTextView;

    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    private com.ralvevia.dmngapp.listeners.ModelClickBinder callback;
    private ForwardFile item;
    // Bit 1: callback, bit 2: item, bit 3: full rebind; bits 4 and 5 mark the completed branch.
    private long dirtyFlags = -1L;

    public AdapterItemQueueBinding(android.a.e bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 14 slots: the bound views fill 0–11 and the id map adds 12 and 13.
        final Object[] bindings = a(bindingComponent, root, 14, sDataBindingComponent, sViewIdsMap);
        this.durationTextView =
                (android.widget.TextView) bindings[13];
        this.thumbnailImageView =
                (android.widget.ImageView) bindings[1];
        this.thumbnailImageView.setTag(null);
        this.forwardStateMainLayout =
                (android.widget.RelativeLayout) bindings[12];
        this.forwardStateLayout =
                (android.widget.RelativeLayout) bindings[0];
        this.forwardStateLayout.setTag(null);
        this.titleTextView =
                (android.widget.TextView) bindings[10];
        this.titleTextView.setTag(null);
        this.subtitleTextView =
                (android.widget.TextView) bindings[11];
        this.subtitleTextView.setTag(null);
        this.warningImageView =
                (android.widget.ImageView) bindings[2];
        this.warningImageView.setTag(null);
        this.checkedLayout =
                (android.widget.RelativeLayout) bindings[3];
        this.checkedLayout.setTag(null);
        this.indeterminateProgressView =
                (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[4];
        this.indeterminateProgressView.setTag(null);
        this.forwardingProgressView =
                (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[5];
        this.forwardingProgressView.setTag(null);
        this.progressTextView =
                (android.widget.TextView) bindings[6];
        this.progressTextView.setTag(null);
        this.statusImageView =
                (android.widget.ImageView) bindings[7];
        this.statusImageView.setTag(null);
        this.errorImageView =
                (android.widget.ImageView) bindings[8];
        this.errorImageView.setTag(null);
        this.stateTextView =
                (android.widget.TextView) bindings[9];
        this.stateTextView.setTag(null);
        a(root);
        // listeners
        firstClickListener = new android.a.b.a.c(this, 2);
        secondClickListener = new android.a.b.a.c(this, 1);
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

        boolean itemSelected = false;
        com.ralvevia.dmngappsdklibrary.api.SessionState itemState = null;
        boolean itemCancelled = false;
        boolean itemIsInProgress = false;
        java.lang.String itemFileName = null;
        int itemProgress = 0;
        com.ralvevia.dmngappsdklibrary.api.ForwardStatus itemForwardState = null;
        boolean itemIsPaused = false;
        com.ralvevia.dmngapp.listeners.ModelClickBinder callback = this.callback;
        boolean itemIsCompleted = false;
        java.lang.String itemFileSize = null;
        java.lang.String itemPath = null;
        com.ralvevia.dmngapp.models.ForwardFile item = this.item;
        java.lang.String itemLastModified = null;
        boolean itemIsCompletedNotInProgress = false;

        // Mask 6 is item bit 2 or full rebind 4. With a null item every value keeps its default:
        // false, null or 0.
        if ((dirtyFlags & 6L) != 0) {



                if (item != null) {
                    // read item.isSelected()
                    itemSelected = item.isSelected();
                    // read item.inProgress
                    itemIsInProgress = item.inProgress;
                    // read item.getState()
                    itemState = item.getState();
                    // read item.getFileName()
                    itemFileName = item.getFileName();
                    // read item.cancelled
                    itemCancelled = item.cancelled;
                    // read item.completed
                    itemIsCompleted = item.completed;
                    // read item.getPath()
                    itemPath = item.g();
                    // read item.paused
                    itemIsPaused = item.paused;
                    // read item.getFileSize()
                    itemFileSize = item.getFileSize();
                    // read item.getLastModified()
                    itemLastModified = item.getLastModified();
                    // read item.progress
                    itemProgress = item.progress;
                    // read item.getForwardState()
                    itemForwardState = item.getForwardState();
                }
            // Records which branch the completed test took as bit 16 (completed) or bit 8 (not),
            // in the local copy only, for the warning test below.
            if((dirtyFlags & 6L) != 0) {
                if(itemIsCompleted) {
                        dirtyFlags |= 16L;
                }
                else {
                        dirtyFlags |= 8L;
                }
            }
        }
        // Bit 16 here can only come from the completed branch, because the stored flags only ever
        // gain bits 1, 2 and 4.
        if ((dirtyFlags & 16L) != 0) {
                // read !item.inProgress
                itemIsCompletedNotInProgress = !itemIsInProgress;
        }
        // The net result is completed && !inProgress. Examples: completed true, inProgress false
        // gives true; both true gives false; completed false gives false; a null item counts as
        // not completed, so false.
        if ((dirtyFlags & 6L) != 0) {
            if (!itemIsCompleted) {
                    // read item.completed ? !item.inProgress : false
                    itemIsCompletedNotInProgress = false;
            }
        }
        else {
            itemIsCompletedNotInProgress = false;
        }
        // Listeners are attached only on a full rebind; later item changes leave them in place.
        if ((dirtyFlags & 4L) != 0) {
            this.thumbnailImageView.setOnClickListener(firstClickListener);
            this.forwardStateLayout.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 6L) != 0) {
            // Thumbnail, selection state, texts and every indicator are refreshed together
            // whenever the item or a full rebind is pending.
            com.ralvevia.dmngapp.utils.DataBinder.loadImageFromPath(this.thumbnailImageView, itemPath);
            com.ralvevia.dmngapp.utils.DataBinder.setCheckedOrSelected(this.forwardStateLayout, itemSelected);
            // The title shows the last-modified text, the subtitle the file size, and
            // stateTextView the file name.
            android.a.a.f.a(this.titleTextView, itemLastModified);
            android.a.a.f.a(this.subtitleTextView, itemFileSize);
            // The warning image shows only for a completed item that is not in progress, as worked
            // out above.
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.warningImageView, Boolean.valueOf(itemIsCompletedNotInProgress));
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.checkedLayout, Boolean.valueOf(itemIsInProgress));
            // Both progress views receive the same state, status and progress; only the trailing
            // mode string, indeterminate or forwarding, differs between the two calls.
            com.ralvevia.dmngapp.utils.DataBinder.setProgressVisibility(this.indeterminateProgressView, itemState, itemForwardState, Integer.valueOf(itemProgress), "indeterminate");
            com.ralvevia.dmngapp.utils.DataBinder.setProgressVisibility(this.forwardingProgressView, itemState, itemForwardState, Integer.valueOf(itemProgress), "forwarding");
            // The percentage text also receives the paused flag, which the two progress views do
            // not.
            com.ralvevia.dmngapp.utils.DataBinder.setForwardPercentVisibility(this.progressTextView, itemState, itemForwardState, Integer.valueOf(itemProgress), Boolean.valueOf(itemIsPaused));
            // The status image follows the cancelled flag, and the error image follows paused.
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.statusImageView, Boolean.valueOf(itemCancelled));
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.errorImageView, Boolean.valueOf(itemIsPaused));
            android.a.a.f.a(this.stateTextView, itemFileName);
        }
    }

    /**
     * Dispatches by source id to the callback stored at click time, passing the item, which may be
     * null; with no callback a click does nothing.
     */
    @Override
    public final void a(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.ralvevia.dmngapp.listeners.ModelClickBinder callback = this.callback;
                com.ralvevia.dmngapp.models.ForwardFile item = this.item;

                if (callback != null) {
                    callback.handleModelAction(view, item);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.ralvevia.dmngapp.listeners.ModelClickBinder callback = this.callback;
                com.ralvevia.dmngapp.models.ForwardFile item = this.item;

                if (callback != null) {
                    callback.handleModelClick(view, item);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 4, and masks 4 and 6 both include it, so the listeners
            // and all item views refresh on the next pass.
            dirtyFlags = 4L;
        }
        f();
    }

    public static AdapterItemQueueBinding bind(android.view.View view, android.a.e bindingComponent) {
        if (!"layout/adapter_item_queue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemQueueBinding(bindingComponent, view);
    }
    /**
     * Bit 1 is not tested in b(); a new callback works at once because clicks read this field
     * directly.
     */
    public void setCallback(com.ralvevia.dmngapp.listeners.ModelClickBinder callback) {
        this.callback = callback;
        synchronized(this) {
                    this.dirtyFlags |= 1L;
        }
        a(62);
        super.f();
    }
    /**
     * Bit 2 triggers a full refresh of every item-driven view on the next pass.
     */
    public void setItem(com.ralvevia.dmngapp.models.ForwardFile item) {
        this.item = item;
        synchronized(this) {
                    this.dirtyFlags |= 2L;
        }
        a(14);
        super.f();
    }
}
