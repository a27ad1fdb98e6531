/*
 * Adapter for a file-browser list in which position 0 is always a header and positions 1..n map to
 * items at list index position-1. Each row's view type comes from the item's l(), queued and
 * active values, and a(ViewGroup, int) creates the matching holder. Each holder calls back into a
 * handle* or selection method that forwards to the Forward activity. Binding a file row starts a
 * ForwardTask on its holder; the task is cancelled through the a(ew) hook, or all tasks at once by
 * cancelAllTasks. changeItem and removeItem take list indices, while the other position-taking
 * methods take adapter positions.
 */
package com.ralvevia.dmngapp.adapters;

import android.a.n;
import android.os.Handler;
import android.support.v7.widget.dv;
import android.support.v7.widget.ew;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.activities.Forward;
import com.ralvevia.dmngapp.data.QueueController;
import com.ralvevia.dmngapp.databinding.AdapterHeaderForwardBinding;
import com.ralvevia.dmngapp.databinding.AdapterItemForwardFileBinding;
import com.ralvevia.dmngapp.databinding.AdapterItemForwardFolderBinding;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.ForwardTask;
import com.ralvevia.dmngapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ForwardAdapter extends dv<ew>
{
    private final String TAG = "ForwardAdapter";
    private Forward forwardActivity;
    private QueueController storageManager;
    private List<ForwardFile> items;
    private boolean showHeader = true;
    /**
     * The last holder created by a(ViewGroup, int). It is returned again for an unrecognized view
     * type, and is null before any holder exists.
     */
    private ew currentHolder;
    /**
     * Every FileViewHolder created is added here and none is removed, so cancelAllTasks can reach
     * each of them.
     */
    private final List<FileViewHolder> fileHolders = new ArrayList<>();

    public ForwardAdapter( Forward context )
    {
        forwardActivity = context;
        storageManager = QueueController.getInstance( context );
        items = new ArrayList<>();
    }

    @Override
    public int a()
    {
        // One extra row for the header, so an empty item list still gives a() == 1.
        return items.size() + 1;
    }

    @Override
    public int a( int position )
    {
        // The order of checks matters: queued wins over active when both are set, and l() false
        // always gives type 2 whatever the flags say.
        if ( position == 0 )
        {
            // show header
            return 0;
        }
        else if ( getItem( position ).l() )
        {
            if ( getItem( position ).queued )
            {
                // show internal storage entry
                return 3;
            }
            else if ( getItem( position ).active )
            {
                // show SD card entry
                return 4;
            }
            else
            {
                // show normal folder
                return 1;
            }
        }
        else
        {
            // show file
            return 2;
        }
    }

    public int getItemPosition( String fileName )
    {
        Logger.log( TAG, "getItemPosition - fileName: " + fileName );

        // Searches adapter positions after the header, so a hit is the list index plus one. For
        // example, a match on the first item returns 1, and no match returns -1.
        for ( int i = 1; i < a(); i++ )
        {
            if ( getItem( i ).getFileName().equals( fileName ) )
            {
                return i;
            }
        }

        return -1;
    }

    @Override
    public ew a( ViewGroup parent, int viewType )
    {
        if ( viewType == 0 )
        {
            n binding = android.a.f.a( LayoutInflater.from( parent.getContext() ), R.layout.adapter_header_forward, parent, false );
            currentHolder = new HeaderViewHolder( this, binding, this );
            return currentHolder;
        }
        else if ( viewType == 1 )
        {
            n binding = android.a.f.a( LayoutInflater.from( parent.getContext() ), R.layout.adapter_item_forward_folder, parent, false );
            currentHolder = new FolderViewHolder( this, binding, this );
            return currentHolder;
        }
        else if ( viewType == 2 )
        {
            n binding = android.a.f.a( LayoutInflater.from( parent.getContext() ), R.layout.adapter_item_forward_file, parent, false );
            currentHolder = new FileViewHolder( this, binding, this );
            // Only file holders are tracked, because only they carry a ForwardTask.
            fileHolders.add( (FileViewHolder) currentHolder );
            return currentHolder;
        }
        else if ( viewType == 3 )
        {
            n binding = android.a.f.a( LayoutInflater.from( parent.getContext() ), R.layout.adapter_item_forward_internal_storage, parent, false );
            currentHolder = new InternalStorageViewHolder( this, binding, this );
            return currentHolder;
        }
        else if ( viewType == 4 )
        {
            n binding = android.a.f.a( LayoutInflater.from( parent.getContext() ), R.layout.adapter_item_forward_sd_card, parent, false );
            currentHolder = new SdCardViewHolder( this, binding, this );
            return currentHolder;
        }

        return currentHolder;
    }

    public void changeItem( int position, ForwardFile item )
    {
        Logger.log( TAG, "changeItem at position: " + position );
        items.set( position, item );
        // position is a list index here, so the header offset is added before notifying; for
        // example, list index 0 is adapter row 1.
        c( position + 1 );
    }

    public void setItemSelected( final int position, boolean selected )
    {
        // Unlike changeItem, position here is an adapter position, because getItem subtracts one.
        getItem( position ).selected = selected;
        new Handler().post( new ForwardNotifier( this, position ) );
    }

    @Override
    public void a( ew aViewHolder )
    {
        if ( aViewHolder instanceof FileViewHolder )
        {
            FileViewHolder holder = (FileViewHolder) aViewHolder;

            // Clearing the field after cancel keeps cancelAllTasks from cancelling the same task
            // again.
            if ( holder.task != null ) {
                holder.task.cancel( true );
                holder.task = null;
            }
        }
    }

    @Override
    public void a( ew aViewHolder, int i )
    {
        // Internal storage and SD card holders match none of these branches and get no
        // per-position data.
        if ( aViewHolder instanceof HeaderViewHolder )
        {
            final HeaderViewHolder holder = (HeaderViewHolder) aViewHolder;
            final AdapterHeaderForwardBinding binding = (AdapterHeaderForwardBinding) holder.getBinding();

            binding.setVisible( showHeader );

        }
        else if ( aViewHolder instanceof FolderViewHolder )
        {
            final FolderViewHolder holder = (FolderViewHolder) aViewHolder;
            final AdapterItemForwardFolderBinding binding = (AdapterItemForwardFolderBinding) holder.getBinding();

            binding.setItem( getItem( i ) );
        }
        else if ( aViewHolder instanceof FileViewHolder )
        {
            final FileViewHolder holder = (FileViewHolder) aViewHolder;
            final AdapterItemForwardFileBinding binding = (AdapterItemForwardFileBinding) holder.getBinding();
            final ForwardFile item = getItem( i );

            binding.setItem( item );

            // The task is stored on the holder before execute so that it can be cancelled later.
            holder.task = new ForwardTask( forwardActivity, item.g(), item.i(), binding.durationText );
            holder.task.execute();
        }
    }

    public void handleParentFolderClick( View v )
    {
        Logger.log( TAG, "onParentFolderClick" );
        forwardActivity.onParentFolderClick( v );
    }

    public void handleFolderClick( View v, ForwardFile item )
    {
        Logger.log( TAG, "onFolderClick" );
        forwardActivity.onFolderClick( v, item );
    }

    public void addItem( ForwardFile item )
    {
        Logger.log( TAG, "addItem at position: " + ( a() ) );
        items.add( item );
        d( a() - 1 );
    }

    public void setShowHeader( boolean showHeader )
    {
        this.showHeader = showHeader;
        // Row 0 is the header, so only that row is passed on after the flag changes.
        c( 0 );
    }

    public void toggleSelection( int position, ForwardFile item )
    {
        // position comes from FileViewHolder's e(), and the item argument is flipped directly
        // rather than looked up by position.
        item.selected = !item.selected;
        c( position );
        forwardActivity.onFileClick( position, item );
    }

    public void handleInternalStorageClick( View v )
    {
        Logger.log( TAG, "onInternalStorageClick" );
        forwardActivity.onInternalStorageClick( v );
    }

    public void updateItem( int position, ForwardFile item )
    {
        if ( forwardActivity != null )
            forwardActivity.onPreviewClick( position, item );
    }

    public void handleSdCardClick( View v )
    {
        Logger.log( TAG, "onSDCardClick" );
        forwardActivity.onSDCardClick( v );
    }

    public int getSelectedCount()
    {
        return getSelectedItems().size();
    }

    public int getFileCount()
    {
        int count = 0;

        // Counts rows whose item has l() false, the same test that gives view type 2.
        for ( int i = 1; i < a(); i++ )
        {
            if ( !getItem( i ).l() )
                count++;
        }

        return count;
    }

    public ForwardFile getItem( int position )
    {
        // Position 0 is the header and yields null, which is why the loops in this class start at
        // 1.
        return ( position > 0 ) ? items.get( position - 1 ) : null;
    }

    public List<ForwardFile> getSelectedItems()
    {
        final List<ForwardFile> selectedItems = new ArrayList<>();

        for ( int i = 1; i < a(); i++ )
        {
            if ( getItem( i ).selected )
                selectedItems.add( getItem( i ) );
        }

        return selectedItems;
    }

    public void clearSelection()
    {
        // Removes every item, last index first, so the remaining indices stay valid while the list
        // shrinks. For example, with 3 items a() is 4 and i runs 2, 1, 0.
        if ( a() > 1 )
        {
            for ( int i = a() - 2; i >= 0; i-- )
            {
                this.removeItem( i );
            }
        }
    }

    public void removeItem( int position )
    {
        Logger.log( TAG, "removeItem " + position );
        this.items.remove( position );
        // position is a list index; the row notified is one further down because of the header.
        e( position + 1 );
    }

    public void unselectAll()
    {
        Logger.log( TAG, "unselectAllItems" );

        // Iterates adapter positions to match setItemSelected, which posts one ForwardNotifier for
        // each selected row.
        for ( int i = 1; i < a(); i++ )
        {
            if ( getItem( i ).selected )
            {
                this.setItemSelected( i, false );
            }
        }
    }

    public void cancelAllTasks()
    {
        Logger.log( TAG, "cancelAllAsyncTasks" );

        // Every file holder created so far is checked, so no holder's task is left running.
        for ( FileViewHolder holder : fileHolders )
        {
            if ( holder.task != null ) {
                holder.task.cancel( true );
                holder.task = null;
            }
        }
    }
}
