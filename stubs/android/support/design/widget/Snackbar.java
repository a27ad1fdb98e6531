// Stands in for the design library's Snackbar: a message bar with an optional action, shown at the
// bottom of the given view's CoordinatorLayout or content frame until its duration ends, its action
// is taken or it is dismissed, with its callback told of each.
package android.support.design.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class Snackbar
{
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    private final FrameLayout parent;
    private final Snackbar$SnackbarLayout view;
    private final int duration;
    private final Runnable timeout = () -> dismiss( 2 );
    private bj callback;

    private Snackbar( FrameLayout parent, CharSequence text, int duration )
    {
        this.parent = parent;
        this.duration = duration;
        view = new Snackbar$SnackbarLayout( parent.getContext() );
        view.message.setText( text );
    }

    /** make: in the nearest CoordinatorLayout, else the content frame, else the outermost frame */
    public static Snackbar a( View view, CharSequence text, int duration )
    {
        FrameLayout frame = null;
        for ( View v = view; v != null; )
        {
            if ( v instanceof CoordinatorLayout || v instanceof FrameLayout && v.getId() == android.R.id.content ) return new Snackbar( (FrameLayout) v, text, duration );
            if ( v instanceof FrameLayout ) frame = (FrameLayout) v;
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        if ( frame == null ) throw new IllegalArgumentException( "No suitable parent found from the given view." );
        return new Snackbar( frame, text, duration );
    }

    /** setAction: the action dismisses the bar after running */
    public Snackbar a( CharSequence text, View.OnClickListener listener )
    {
        view.action.setText( text );
        view.action.setVisibility( View.VISIBLE );
        view.action.setOnClickListener( v -> {
            listener.onClick( v );
            dismiss( 1 );
        } );
        return this;
    }

    /** setActionTextColor */
    public Snackbar a( int color )
    {
        view.action.setTextColor( color );
        return this;
    }

    /** setCallback */
    public Snackbar a( bj callback )
    {
        this.callback = callback;
        return this;
    }

    /** show */
    public void a()
    {
        if ( view.getParent() == null )
        {
            parent.addView( view, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM ) );
            if ( callback != null ) callback.a( this );
        }
        view.removeCallbacks( timeout );
        if ( duration != LENGTH_INDEFINITE ) view.postDelayed( timeout, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration );
    }

    /** dismiss */
    public void b()
    {
        dismiss( 3 );
    }

    /** isShown */
    public boolean c()
    {
        return view.getParent() != null;
    }

    /** event: 1 action, 2 timeout, 3 dismiss call */
    private void dismiss( int event )
    {
        if ( view.getParent() == null ) return;
        view.removeCallbacks( timeout );
        parent.removeView( view );
        if ( callback != null ) callback.a( this, event );
    }
}
