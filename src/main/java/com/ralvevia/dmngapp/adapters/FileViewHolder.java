/*
 * Holder for file rows of ForwardAdapter. It registers itself with the binding through a
 * ModelActionHandler. Its onPrimaryAction and onSecondaryAction pass the inherited e() index and
 * the item to the adapter's toggleSelection or updateItem.
 */
package com.ralvevia.dmngapp.adapters;

import android.a.n;
import android.support.v7.widget.ew;
import android.view.View;

import com.ralvevia.dmngapp.databinding.AdapterItemForwardFileBinding;
import com.ralvevia.dmngapp.listeners.ModelActionHandler;
import com.ralvevia.dmngapp.listeners.ModelActionListener;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.ForwardTask;

public class FileViewHolder extends ew implements ModelActionListener
{
    /**
     * Set by ForwardAdapter on each bind, then cancelled and nulled in the adapter's a(ew) hook or
     * in cancelAllTasks; null when no task is attached.
     */
    ForwardTask task;
    final ForwardAdapter adapter;
    private n binding;
    private ForwardAdapter parent;

    public FileViewHolder( final ForwardAdapter anAdapter, n aBinding, ForwardAdapter parent )
    {
        super( aBinding.e() );
        adapter = anAdapter;
        binding = aBinding;
        this.parent = parent;
        ( (AdapterItemForwardFileBinding) aBinding ).setListener( new ModelActionHandler( this ) );
    }

    public n getBinding()
    {
        return binding;
    }

    @Override
    public void onPrimaryAction( View v, ForwardFile item )
    {
        parent.toggleSelection( e(), item );
    }

    @Override
    public void onSecondaryAction( View v, ForwardFile item )
    {
        parent.updateItem( e(), item );
    }
}
