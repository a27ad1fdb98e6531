// Stands in for support-v4's DrawerLayout: a FrameLayout whose children laid out at the start or end
// edge are drawers, hidden until opened; opening and closing tell the listeners, and a touch beside
// the open drawer closes it.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout
{
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    private final List<DrawerListener> listeners = new ArrayList<>();
    private View open;

    public DrawerLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    /** The horizontal edge (Gravity.LEFT or RIGHT) a child sits at, 0 for content. */
    private int edge( View child )
    {
        int gravity = ( (LayoutParams) child.getLayoutParams() ).gravity;
        int edge = Gravity.getAbsoluteGravity( gravity, getLayoutDirection() ) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return gravity != -1 && ( edge == Gravity.LEFT || edge == Gravity.RIGHT ) ? edge : 0;
    }

    @Override
    public void onViewAdded( View child )
    {
        super.onViewAdded( child );
        if ( edge( child ) != 0 ) child.setVisibility( INVISIBLE );
    }

    /** addDrawerListener */
    public void a( DrawerListener listener )
    {
        listeners.add( listener );
    }

    /** openDrawer: the drawer at the given edge */
    public void e( int gravity )
    {
        int wanted = Gravity.getAbsoluteGravity( gravity, getLayoutDirection() ) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for ( int i = 0; i < getChildCount(); i++ )
        {
            View drawer = getChildAt( i );
            if ( drawer != open && edge( drawer ) == wanted )
            {
                b();
                open = drawer;
                drawer.setVisibility( VISIBLE );
                for ( DrawerListener listener : new ArrayList<>( listeners ) )
                {
                    listener.onDrawerSlide( drawer, 1f );
                    listener.onDrawerOpened( drawer );
                    listener.onDrawerStateChanged( 0 );
                }
                return;
            }
        }
    }

    /** closeDrawers */
    public void b()
    {
        View drawer = open;
        if ( drawer == null ) return;
        open = null;
        drawer.setVisibility( INVISIBLE );
        for ( DrawerListener listener : new ArrayList<>( listeners ) )
        {
            listener.onDrawerSlide( drawer, 0f );
            listener.onDrawerClosed( drawer );
            listener.onDrawerStateChanged( 0 );
        }
    }

    /** Locked closed shuts any open drawer. */
    public void setDrawerLockMode( int lockMode )
    {
        if ( lockMode == LOCK_MODE_LOCKED_CLOSED ) b();
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent event )
    {
        if ( open != null && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && ( event.getX() < open.getLeft() || event.getX() >= open.getRight() ) )
        {
            b();
            return true;
        }
        return super.onInterceptTouchEvent( event );
    }

    public interface DrawerListener
    {
        void onDrawerSlide( View drawerView, float slideOffset );

        void onDrawerOpened( View drawerView );

        void onDrawerClosed( View drawerView );

        void onDrawerStateChanged( int newState );
    }
}
