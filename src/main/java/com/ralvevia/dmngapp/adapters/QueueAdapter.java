/*
 * Drives the queue list from the ForwardFile list that QueueController returns when the adapter is
 * built, and changes items in place by position. Each created QueueViewHolder is recorded in
 * holders; binding an item starts a ForwardTask on its holder, which cancelTask stops when that
 * holder goes through the recycle override and cancelAllTasks stops for every holder. Most setters
 * change one ForwardFile field and then call c(position). removeItem and removeAllItems also call
 * QueueController, while insertItem and moveItem make no such call. Clicks come back from
 * QueueViewHolder through toggleItemSelected and persistItem, which report to the Queue activity.
 */
package com.ralvevia.dmngapp.adapters;

import android.a.f;
import android.support.v7.widget.dv;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.activities.Queue;
import com.ralvevia.dmngapp.data.QueueController;
import com.ralvevia.dmngapp.databinding.AdapterItemQueueBinding;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.ForwardTask;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.ForwardStatus;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

import java.util.ArrayList;
import java.util.List;

public class QueueAdapter extends dv<QueueViewHolder> {

    /*-------------------------
    * Private constants *
    * ------------------------*/

    private final String TAG = "QueueAdapter";

    /*--------------------------
    * Private members *
    * -------------------------*/

    private Queue queue;
    /**
     * Every position below is an index into this list.
     */
    private List<ForwardFile> items;
    /**
     * Holds the most recently created view holder.
     */
    private QueueViewHolder holder;
    /**
     * Every view holder created so far, so cancelAllTasks can reach all of them.
     */
    private List<QueueViewHolder> holders = new ArrayList<QueueViewHolder>();

    /*--------------------
    * Constructors *
    * -------------------*/

    public QueueAdapter(Queue queue){

        // Set the queue
        this.queue = queue;

        // Get the queued files
        items = QueueController.getInstance(queue).getFiles();
    }

    /*--------------------------
    * Adapter overrides *
    * -------------------------*/

    // Number of items
    @Override
    public int a() {
        return items.size();
    }

    // Creates the view holder
    @Override
    public QueueViewHolder a(ViewGroup parent, int viewType) {
        return createViewHolder(parent,viewType);
    }

    // Binds the item at the given position
    @Override
    public void a(QueueViewHolder viewHolder, int position) {
        bindItemView(viewHolder,position);
    }

    // Called when a view holder gets recycled
    @Override
    public void a(QueueViewHolder holder) {
        // Cancels the task started for the previous item before the holder is bound again.
        cancelTask(holder);
    }

    /*--------------------
    * Accessors *
    * -------------------*/

    public ForwardFile getItem(int position){

        ForwardFile item;

        // Returns null only for an empty list; otherwise the position must lie in 0 to size-1,
        // since it goes straight to List.get.
        if(items.size() > 0){
            item = items.get(position);
        } else {
            item = null;
        }

        return item;
    }

    public List<ForwardFile> getSelectedItems() {

        List<ForwardFile> selectedItems = new ArrayList<ForwardFile>();

        // Builds a new list on every call, in list order.
        for (int i = 0; i < a(); i++) {

            ForwardFile item  = getItem(i);
            if(item != null && item.selected){
                selectedItems.add(item);
            }
        }

        return  selectedItems;
    }

    /**
     * Return the position of the first selected item
     *
     * @return Position of the first selection
     */
    public int getFirstSelectedPosition() {

        // Needs at least one selected item, since it reads element 0 of getSelectedItems(). It
        // compares file names, so the first item with the same name as the first selected item
        // wins, and -1 means no match. Each pass rebuilds the selected list.
        int result = -1;

        for (int i = 0; i < a(); i++) {
            if(getSelectedItems().get(0).getFileName().equals(getItem(i).getFileName())){
                result = i;
                break;
            }
        }

        return result;
    }

    /**
     * Gets the position on the list for the item with the given file name
     */
    public int getItemPosition(String fileName){

        Logger.d(TAG, "getItemPosition - fileName: " + fileName);

        // Set the default index value to a negative number
        int index = -1;
        // The first match wins, so duplicate names resolve to the lowest position; -1 means no
        // item has this name.
        for (int i = 0; i < a(); i++) {
            if (fileName.equals(getItem(i).getFileName())) {
                index = i;
                break;
            }
        }

        return index;

    }

    public int getSelectedCount(){
        // Walks the whole list on every call.
        return getSelectedItems().size();
    }

    /*--------------------
    * Mutators *
    * -------------------*/

    public void moveItem(int fromPosition, int toPosition, ForwardFile item){
        // Removing first shifts later items, so toPosition is an index into the shortened list:
        // with A,B,C, moving 0 to 2 removes A to give B,C, then adds A at 2 to give B,C,A. The
        // item argument is what gets inserted, not the removed element.
        items.remove(fromPosition);
        items.add(toPosition,item);
        // Notify the move
        a(fromPosition,toPosition);
    }

    /**
     * Like the setters that follow, it does nothing when the list is empty.
     */
    public void setItemRequest(int position, ForwardStatus status){
        ForwardFile item = getItem(position);

        if(item != null){
            item.setForwardState(status);
            c(position);
        }
    }

    public void setItemResponse(int position, SessionState state){
        ForwardFile item = getItem(position);

        if(item != null){
            item.setState(state);
            c(position);
        }
    }

    public void setItemLocked(int position, boolean isLocked){
        ForwardFile item = getItem(position);

        if(item != null){
            item.completed = isLocked;
            c(position);
        }
    }

    public void setItemActive(int position, boolean isActive){
        ForwardFile item = getItem(position);

        if(item != null){
            item.inProgress = isActive;
            c(position);
        }
    }

    public void setItemProgress(int position, int progress){
        ForwardFile item = getItem(position);

        if(item != null){
            item.progress = progress;
            c(position);
        }
    }

    public void setItemForwardError(int position, boolean hasError){

        Logger.d(TAG, "setItemForwardError - hasError: " + hasError);

        ForwardFile item = getItem(position);

        if(item != null){
            // The error flag is stored in the item's paused field.
            item.paused = hasError;
            c(position);
        }
    }

    public void setItemForwardSuccess(int position, boolean isSuccess){

        Logger.d(TAG, "setItemForwardSuccess - isSuccess: " + isSuccess);

        ForwardFile item = getItem(position);

        if(item != null){
            // The success flag is stored in the item's cancelled field.
            item.cancelled = isSuccess;
            c(position);
        }
    }

    public void insertItem(int position,ForwardFile item){
        Logger.d(TAG, "addItem at position: " + a());
        items.add(position, item);
        // Notify the insertion
        d(position);
    }

    public void insertRemoteItem(ForwardFile item){

        Logger.d(TAG, "insertRemoteItem");

        // Remote items always go in at the top of the list.
        int position = 0;
        insertItem(position, item);
    }

    public void toggleItemSelected(int position, ForwardFile item){
        // The flag flips before Queue is told, so onFileClick sees the new state.
        item.selected = !item.selected;
        c(position);
        queue.onFileClick(position, item);
    }

    public void removeItem(int position){

        Logger.d(TAG, "removeItem " + position);

        ForwardFile item = getItem(position);

        if(item != null){

            // Reset item values
            item.selected = false;
            // Together with selected above, these flags are cleared before
            // QueueController.removeFile receives the item.
            item.cancelled = false;
            item.inProgress = false;

            // Remove item from queue
            QueueController.getInstance(queue).removeFile(item);
            items.remove(position);
            // Notify the removal
            e(position);
        }
    }

    public void removeAllItems(){

        Logger.d(TAG, "removeAllItems");

        // An empty list skips both the c() call and QueueController.removeAllFiles.
        if(a() > 0 ){
            items.clear();
            // Notify the data set change
            c();
            QueueController.getInstance(queue).removeAllFiles();
        }
    }

    public void removeSelectedItems(){

        Logger.d(TAG, "removeSelectedItems");

        // Walks from the end, so a removal never shifts a position still to be checked: with items
        // 1 and 2 selected in a list of four, removing 2 first leaves 1 where it was.
        for (int i = a()-1; i >= 0; i--) {

            ForwardFile item = getItem(i);
            if(item != null && item.selected){
                removeItem(i);
            }
        }
    }

    public void selectAllItems(){
        for (int i = 0; i < a(); i++) {
            // Sets completed to true and inProgress to false on every item; selected is left as it
            // was.
            setItemLocked(i,true);
            setItemActive(i,false);
        }
    }

    public void unlockAllItems(){
        for (int i = 0; i < a(); i++) {
            setItemLocked(i,false);
        }
    }

    public void clearSelection(){
        for (int i = 0; i < a(); i++) {
            ForwardFile item = getItem(i);
            if(item != null && item.selected){
                getItem(i).selected = false;
                c(i);
            }
        }
    }

    /*--------------------
    * Adapter Helpers *
    * -------------------*/

    public void cancelTask(QueueViewHolder viewHolder){

        // The field is set to null after cancel, so a second call on the same holder does nothing.
        if(viewHolder.loadTask != null){
            viewHolder.loadTask.cancel(true);
            viewHolder.loadTask = null;
        }
    }

    public void cancelAllTasks(){

        Logger.d(TAG, "cancelAllAsyncTasks");

        // Reaches every holder created so far.
        for (QueueViewHolder createdHolder : holders) {
            cancelTask(createdHolder);
        }
    }

    /*--------------------------
    * Item binding methods *
    * -------------------------*/

    public void bindItemView(QueueViewHolder viewHolder, int position){

        AdapterItemQueueBinding itemBinding = (AdapterItemQueueBinding)viewHolder.getBinding();
        // Every bind creates a new ForwardTask and replaces loadTask; a task from an earlier bind
        // is cancelled only through the recycle override or cancelAllTasks.
        ForwardFile item = getItem(position);
        itemBinding.setItem(item);

        // Start the background task for the item view
        viewHolder.loadTask = new ForwardTask(queue,
                item.g(),
                item.i(),
                itemBinding.durationTextView);
        viewHolder.loadTask.execute();
    }

    /*-----------------------
    * Item creation methods *
    * ----------------------*/

    public QueueViewHolder createViewHolder(ViewGroup parent, int viewType){
        AdapterItemQueueBinding binding = f.a(LayoutInflater.from(parent.getContext()), R.layout.adapter_item_queue, parent, false);
        // The adapter is passed as both the adapter and the listener argument.
        holder = new QueueViewHolder(this,binding,this);
        // The list only grows; holders are added here and never removed.
        holders.add(holder);
        return holder;
    }

    /*--------------------
    * Listener *
    * -------------------*/

    public void persistItem(int position, ForwardFile item){
        // Forwards the action to Queue.onPreviewClick; nothing happens when queue is null.
        if(queue != null) {
            queue.onPreviewClick(position,item);
        }
    }
}
