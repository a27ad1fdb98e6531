/*
 * Row holder for ConnectionAdapter. It keeps the row's binding, registers itself with that binding
 * through a SingleClickBinder, and on a click hands the index from the inherited e() to the
 * adapter's onItemClick.
 */
package com.ralvevia.dmngapp.adapters;

import android.a.n;
import android.support.v7.widget.ew;
import android.view.View;

import com.ralvevia.dmngapp.databinding.AdapterItemConnectionBinding;
import com.ralvevia.dmngapp.listeners.SingleClickBinder;
import com.ralvevia.dmngapp.listeners.SingleClickListener;

public class ConnectionViewHolder extends ew implements SingleClickListener
{
    private ConnectionAdapter adapter;
    private AdapterItemConnectionBinding binding;

    public ConnectionViewHolder( AdapterItemConnectionBinding binding, ConnectionAdapter adapter )
    {
        super( binding.e() );
        this.binding = binding;
        this.adapter = adapter;
        binding.setListener( new SingleClickBinder( this ) );
    }

    public n getBinding()
    {
        return this.binding;
    }

    @Override
    public void onClick( View view )
    {
        int position = e();
        this.adapter.onItemClick( position );
    }
}
