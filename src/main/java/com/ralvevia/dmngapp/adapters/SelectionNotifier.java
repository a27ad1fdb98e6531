/*
 * Runnable that later calls the adapter's c with the captured position;
 * ConnectionAdapter.setSelected posts one for each selection change.
 */
package com.ralvevia.dmngapp.adapters;

class SelectionNotifier implements Runnable
{
    final ConnectionAdapter adapter;
    final int position;

    SelectionNotifier( ConnectionAdapter adapter, final int position )
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run()
    {
        adapter.c( position );
    }
}
