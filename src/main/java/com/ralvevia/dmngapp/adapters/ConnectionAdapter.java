/*
 * Adapter over a list of ConnectionProfile rows passed in by the caller. The same list object is
 * kept, so changes made through either side show in both. Each row gets its own data binding,
 * filled with the profile and the id from SdkInfo.getServerProfileID(). Edits change the list
 * first and then pass the affected index to an inherited method. Selection flags change at once,
 * but their index is posted for later through a new Handler. Row clicks come back from
 * ConnectionViewHolder and go to the hosting activity, which must be a Connections.
 */
package com.ralvevia.dmngapp.adapters;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.dv;
import android.support.v7.widget.ew;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.activities.Connections;
import com.ralvevia.dmngapp.databinding.AdapterItemConnectionBinding;
import com.ralvevia.dmngapp.models.ConnectionProfile;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;

import java.util.ArrayList;
import java.util.List;

public class ConnectionAdapter extends dv
{
    private Activity activity;
    private List<ConnectionProfile> items;

    public ConnectionAdapter( final Activity activity, List<ConnectionProfile> items )
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int a()
    {
        return items.size();
    }

    @Override
    public ew a( ViewGroup parent, int viewType )
    {
        return createViewHolder( parent, viewType );
    }

    public void insertItem( int position, ConnectionProfile item )
    {
        Logger.log( "ConnectionAdapter", "insertItem at position: " + position );
        items.add( position, item );
        d( position );
    }

    public void setSelected( final int position, boolean selected )
    {
        getItem( position ).selected = selected;
        // new Handler() binds to the calling thread's Looper, so c(position) runs on a later turn
        // of that thread's queue, not inside this call.
        new Handler().post( new SelectionNotifier( this, position ) );
    }

    @Override
    public void a( ew aViewHolder, int i )
    {
        bindConnectionViewHolder( (ConnectionViewHolder) aViewHolder, i );
    }

    public void bindConnectionViewHolder( ConnectionViewHolder aViewHolder, int i )
    {
        final AdapterItemConnectionBinding binding = (AdapterItemConnectionBinding) aViewHolder.getBinding();
        binding.setSelection( SdkInfo.getServerProfileID() );
        binding.setItem( items.get( i ) );
        binding.a();
    }

    public void addItem( ConnectionProfile item )
    {
        // The size logged before the add equals the new item's index. For example, with 3 items it
        // logs 3 and then passes 3 to d.
        Logger.log( "ConnectionAdapter", "addItem at position: " + ( a() ) );
        items.add( item );
        d( a() - 1 );
    }

    public void changeItem( int position, ConnectionProfile item )
    {
        Logger.log( "ConnectionAdapter", "changeItem at position: " + position );
        items.set( position, item );
        c( position );
    }

    public ConnectionViewHolder createViewHolder( ViewGroup parent, int viewType )
    {
        AdapterItemConnectionBinding binding = (AdapterItemConnectionBinding) android.a.f.a( LayoutInflater.from( parent.getContext() ), R.layout.adapter_item_connection, parent, false );
        return new ConnectionViewHolder( binding, this );
    }

    public int getSelectedCount()
    {
        return getSelectedItems().size();
    }

    public List<ConnectionProfile> getSelectedItems()
    {
        // This local shadows the field; the loop reads the field through a() and getItem.
        final List<ConnectionProfile> items = new ArrayList<>();

        for ( int i = 0; i < a(); i++ )
        {
            if ( getItem( i ).selected )
                items.add( getItem( i ) );
        }

        return items;
    }

    public void clearSelectionExcept( final int exceptPosition )
    {
        for ( int i = 0; i < items.size(); i++ )
        {
            // A notifier is posted only for rows that were selected, so rows that don't change
            // cause no extra work.
            if ( i != exceptPosition )
            {
                if ( items.get( i ).selected )
                {
                    items.get( i ).selected = false;
                    new Handler().post( new DeselectionNotifier( this, i ) );
                }
            }
        }
    }

    public ConnectionProfile getItem( int position )
    {
        return items.get( position );
    }

    public void removeItem( int position )
    {
        Logger.log( "ConnectionAdapter", "remove item " + position );
        items.remove( position );
        e( position );
    }

    public void onItemClick( int position )
    {
        Logger.log( "ConnectionAdapter", "onItemClick - position: " + position );
        ( (Connections) activity ).onConnectionItemClick( items.get( position ), position );
    }
}
