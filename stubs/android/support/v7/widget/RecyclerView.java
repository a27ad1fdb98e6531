// Stands in for recyclerview-v7's RecyclerView: a scrolling list that lays out one bound holder per
// adapter item, in the orientation of its LinearLayoutManager, and follows the adapter's notify calls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings( "unchecked" )
public class RecyclerView extends ScrollView
{
    final LinearLayout items;
    private final List<ew> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private dv adapter;
    private LinearLayoutManager layoutManager;
    private ItemAnimator animator = new bu();

    public RecyclerView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        items = new LinearLayout( context );
        items.setOrientation( LinearLayout.VERTICAL );
        addView( items );
    }

    public void setAdapter( dv adapter )
    {
        if ( this.adapter != null )
        {
            while ( !holders.isEmpty() ) remove( holders.size() - 1 );
            this.adapter.list = null;
        }
        this.adapter = adapter;
        adapter.list = this;
        reset();
    }

    public void setLayoutManager( LinearLayoutManager layoutManager )
    {
        this.layoutManager = layoutManager;
        layoutManager.list = this;
        items.setOrientation( layoutManager.orientation );
    }

    public LinearLayoutManager getLayoutManager()
    {
        return layoutManager;
    }

    public void setItemAnimator( ItemAnimator animator )
    {
        this.animator = animator;
    }

    public ItemAnimator getItemAnimator()
    {
        return animator;
    }

    /** A size hint only: this list always measures its items. */
    public void setHasFixedSize( boolean fixed )
    {
    }

    /** addOnScrollListener */
    public void a( OnScrollListener listener )
    {
        scrollListeners.add( listener );
    }

    /** scrollToPosition, once the items are laid out */
    public void a( final int position )
    {
        post( () -> {
            if ( position >= 0 && position < items.getChildCount() ) scrollTo( 0, items.getChildAt( position ).getTop() );
        } );
    }

    /** stopScroll */
    public void d()
    {
        smoothScrollBy( 0, 0 );
    }

    @Override
    protected void onScrollChanged( int x, int y, int oldX, int oldY )
    {
        super.onScrollChanged( x, y, oldX, oldY );
        for ( OnScrollListener listener : new ArrayList<>( scrollListeners ) ) listener.onScrolled( this, x - oldX, y - oldY );
    }

    void add( int position )
    {
        int type = adapter.a( position );
        ew holder = adapter.a( items, type );
        holder.type = type;
        adapter.a( holder, position );
        holders.add( position, holder );
        items.addView( holder.itemView, position );
        if ( animator != null ) animator.animate( holder.itemView, false );
    }

    void changed( int position )
    {
        ew holder = holders.get( position );
        if ( holder.type != adapter.a( position ) )
        {
            remove( position );
            add( position );
            return;
        }
        adapter.a( holder, position );
        if ( animator != null ) animator.animate( holder.itemView, true );
    }

    void remove( int position )
    {
        ew holder = holders.remove( position );
        items.removeViewAt( position );
        adapter.a( holder );
    }

    void move( int from, int to )
    {
        ew holder = holders.remove( from );
        items.removeViewAt( from );
        holders.add( to, holder );
        items.addView( holder.itemView, to );
    }

    void reset()
    {
        while ( !holders.isEmpty() ) remove( holders.size() - 1 );
        for ( int i = 0; i < adapter.a(); i++ ) add( i );
    }

    public abstract static class OnScrollListener
    {
        public void onScrollStateChanged( RecyclerView recyclerView, int newState )
        {
        }

        public void onScrolled( RecyclerView recyclerView, int dx, int dy )
        {
        }
    }

    public abstract static class ItemAnimator
    {
        /** Runs when an item view joins the list (change false) or is bound again in place. */
        abstract void animate( View view, boolean change );
    }
}
