/*
 * Runnable that later calls the adapter's c with the captured adapter position;
 * ForwardAdapter.setItemSelected posts one for each change.
 */
package com.ralvevia.dmngapp.adapters;

class ForwardNotifier implements Runnable
{
    final ForwardAdapter adapter;
    final int position;

    ForwardNotifier( ForwardAdapter adapter, final int position )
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
