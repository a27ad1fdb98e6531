// Stands in for recyclerview-v7's RecyclerView.Adapter, under the obfuscated name the code uses:
// makes and binds a holder per item, and tells its RecyclerView what changed.
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class dv<VH extends ew>
{
    RecyclerView list;

    /** getItemCount */
    public abstract int a();

    /** onCreateViewHolder */
    public abstract VH a( ViewGroup parent, int viewType );

    /** onBindViewHolder */
    public abstract void a( VH holder, int position );

    /** getItemViewType */
    public int a( int position )
    {
        return 0;
    }

    /** onViewRecycled: the holder's view has left the list */
    public void a( VH holder )
    {
    }

    /** notifyItemChanged */
    public final void c( int position )
    {
        if ( list != null ) list.changed( position );
    }

    /** notifyItemInserted */
    public final void d( int position )
    {
        if ( list != null ) list.add( position );
    }

    /** notifyItemRemoved */
    public final void e( int position )
    {
        if ( list != null ) list.remove( position );
    }

    /** notifyItemMoved */
    public final void a( int from, int to )
    {
        if ( list != null ) list.move( from, to );
    }

    /** notifyDataSetChanged */
    public final void c()
    {
        if ( list != null ) list.reset();
    }
}
