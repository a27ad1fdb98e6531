/*
 * Holder for rows of view type 4, which is chosen when an item with l() true is active but not
 * queued. It registers itself with the binding through a ClickCallbackBinder, and onClick passes
 * the view to handleSdCardClick, which calls the Forward activity. No item data is bound into it.
 */
package com.ralvevia.dmngapp.adapters;

import android.a.n;
import android.support.v7.widget.ew;
import android.view.View;

import com.ralvevia.dmngapp.databinding.AdapterItemForwardSdCardBinding;
import com.ralvevia.dmngapp.listeners.ClickCallbackBinder;
import com.ralvevia.dmngapp.listeners.ClickListener;

public class SdCardViewHolder extends ew implements ClickListener
{
    private ForwardAdapter parent;
    private n binding;
    final ForwardAdapter adapter;

    public SdCardViewHolder( final ForwardAdapter anAdapter, n aBinding, ForwardAdapter parent )
    {
        super( aBinding.e() );
        this.adapter = anAdapter;
        this.binding = aBinding;
        this.parent = parent;
        ( (AdapterItemForwardSdCardBinding) aBinding ).setListener( new ClickCallbackBinder( this ) );
    }

    @Override
    public void onClick( View v )
    {
        parent.handleSdCardClick( v );
    }
}
