/*
 * Runnable that later calls the adapter's c with the position captured here;
 * ConnectionAdapter.clearSelectionExcept posts one for each deselected row.
 */
package com.ralvevia.dmngapp.adapters;

class DeselectionNotifier implements Runnable
{
    final ConnectionAdapter adapter;
    final int position;

    DeselectionNotifier( ConnectionAdapter adapter, final int position )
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
