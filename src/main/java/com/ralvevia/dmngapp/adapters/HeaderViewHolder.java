/*
 * Holder for the header row at position 0. It registers itself with the binding through a
 * ButtonClickHandler, and onButtonClick passes the view to the adapter's handleParentFolderClick,
 * which logs and calls the Forward activity's onParentFolderClick. On each bind the adapter sets
 * the binding's visibility from its showHeader flag.
 */
package com.ralvevia.dmngapp.adapters;

import android.a.n;
import android.support.v7.widget.ew;
import android.view.View;

import com.ralvevia.dmngapp.databinding.AdapterHeaderForwardBinding;
import com.ralvevia.dmngapp.listeners.ButtonClickHandler;
import com.ralvevia.dmngapp.listeners.ButtonClickListener;

public class HeaderViewHolder extends ew implements ButtonClickListener
{
    private ForwardAdapter parent;
    private n binding;
    final ForwardAdapter adapter;

    public HeaderViewHolder( final ForwardAdapter anAdapter, n aBinding, ForwardAdapter parent )
    {
        super( aBinding.e() );
        this.adapter = anAdapter;
        this.binding = aBinding;
        this.parent = parent;
        ( (AdapterHeaderForwardBinding) aBinding ).setListener( new ButtonClickHandler( this ) );
    }

    public n getBinding()
    {
        return binding;
    }

    @Override
    public void onButtonClick( View v )
    {
        parent.handleParentFolderClick( v );
    }
}
