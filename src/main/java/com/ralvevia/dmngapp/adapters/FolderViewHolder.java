/*
 * Holder for folder rows of ForwardAdapter. It registers itself with the binding through a
 * ModelClickHandler, and onModelClick forwards the view and item to handleFolderClick, which logs
 * and calls the Forward activity's onFolderClick. ForwardAdapter passes itself as both adapter and
 * parent.
 */
package com.ralvevia.dmngapp.adapters;

import android.a.n;
import android.support.v7.widget.ew;
import android.view.View;

import com.ralvevia.dmngapp.databinding.AdapterItemForwardFolderBinding;
import com.ralvevia.dmngapp.listeners.ModelClickHandler;
import com.ralvevia.dmngapp.listeners.ModelClickListener2;
import com.ralvevia.dmngapp.models.ForwardFile;

public class FolderViewHolder extends ew implements ModelClickListener2
{
    private ForwardAdapter parent;
    private n binding;
    final ForwardAdapter adapter;

    public FolderViewHolder( final ForwardAdapter anAdapter, n aBinding, ForwardAdapter parent )
    {
        super( aBinding.e() );
        adapter = anAdapter;
        binding = aBinding;
        this.parent = parent;
        ( (AdapterItemForwardFolderBinding) aBinding ).setListener( new ModelClickHandler( this ) );
    }

    public n getBinding()
    {
        return binding;
    }

    @Override
    public void onModelClick( View v, ForwardFile item )
    {
        parent.handleFolderClick( v, item );
    }
}
