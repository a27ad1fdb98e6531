/*
 * Holder for rows of view type 3, which is chosen for queued items whose l() is true. It registers
 * itself with the binding through a ClickDelegate, and onClick passes the view to the adapter's
 * handleInternalStorageClick, which calls the Forward activity. The adapter binds no item data
 * into it.
 */
package com.ralvevia.dmngapp.adapters;

import android.a.n;
import android.support.v7.widget.ew;
import android.view.View;

import com.ralvevia.dmngapp.databinding.AdapterItemForwardInternalStorageBinding;
import com.ralvevia.dmngapp.listeners.ClickCallback;
import com.ralvevia.dmngapp.listeners.ClickDelegate;

public class InternalStorageViewHolder extends ew implements ClickCallback
{
    final ForwardAdapter adapter;
    private n binding;
    private ForwardAdapter parent;

    public InternalStorageViewHolder( final ForwardAdapter anAdapter, n aBinding, ForwardAdapter parent )
    {
        super( aBinding.e() );
        this.adapter = anAdapter;
        this.binding = aBinding;
        this.parent = parent;
        ( (AdapterItemForwardInternalStorageBinding) aBinding ).setListener( new ClickDelegate( this ) );
    }

    @Override
    public void onClick( View v )
    {
        parent.handleInternalStorageClick( v );
    }
}
