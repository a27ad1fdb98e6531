// Stands in for the data-binding runtime's ViewDataBinding (obfuscated android.a.n): the base of
// every generated binding. Finds the bound views, defers a rebind to the main looper, keeps the root.
package android.a;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.R;

public abstract class n
{
    private final View root;
    private boolean pending, running;
    private final Runnable rebind = new Runnable()
    {
        @Override
        public void run()
        {
            synchronized ( n.this )
            {
                pending = false;
            }
            a();
        }
    };

    protected n( e component, View root, int localFieldCount )
    {
        this.root = root;
    }

    /** The root view of the bound layout. */
    public View e()
    {
        return root;
    }

    /** Property change notice; no property callbacks are ever registered. */
    public void a( int fieldId )
    {
    }

    /** Requests a rebind: runs the pending bindings once, on the main thread, after this call. */
    public void f()
    {
        synchronized ( this )
        {
            if ( pending ) return;
            pending = true;
        }
        new Handler( Looper.getMainLooper() ).post( rebind );
    }

    /** Executes the pending bindings now; a nested call is put off to the next pass. */
    public void a()
    {
        if ( running )
        {
            f();
            return;
        }
        running = true;
        try
        {
            if ( c() ) b();
        }
        finally
        {
            running = false;
        }
    }

    protected abstract void b();

    public abstract boolean c();

    protected void a( View view )
    {
        view.setTag( R.id.dataBinding, this );
    }

    protected Drawable b( int id )
    {
        return root.getContext().getDrawable( id );
    }

    static n d( View view )
    {
        return (n) view.getTag( R.id.dataBinding );
    }

    /** Walks the tree from the root and returns the views (and included bindings) by slot. */
    protected static Object[] a( e component, View root, int count, w includes, SparseIntArray ids )
    {
        Object[] found = new Object[count];
        map( component, root, found, includes, ids, true );
        return found;
    }

    private static void map( e component, View view, Object[] found, w includes, SparseIntArray ids, boolean isRoot )
    {
        if ( d( view ) != null ) return;
        Object tag = view.getTag();
        String s = tag instanceof String ? (String) tag : "";
        int slot = -1;
        if ( isRoot && s.startsWith( "layout" ) ) slot = Integer.parseInt( s.substring( s.lastIndexOf( '_' ) + 1 ) );
        else if ( s.startsWith( "binding_" ) ) slot = Integer.parseInt( s.substring( 8 ) );
        boolean tagged = slot >= 0;
        if ( !tagged && ids != null && view.getId() != View.NO_ID ) slot = ids.get( view.getId(), -1 );
        if ( slot >= 0 && found[slot] == null ) found[slot] = view;
        if ( !( view instanceof ViewGroup ) ) return;
        ViewGroup group = (ViewGroup) view;
        String[] layouts = tagged && includes != null ? includes.layouts[slot] : null;
        for ( int i = 0; i < group.getChildCount(); i++ )
        {
            View child = group.getChildAt( i );
            int k = layouts == null ? -1 : include( layouts, child.getTag() );
            if ( k >= 0 ) found[includes.slots[slot][k]] = f.d( component, child );
            else map( component, child, found, includes, ids, false );
        }
    }

    private static int include( String[] layouts, Object tag )
    {
        if ( !( tag instanceof String ) || !( (String) tag ).startsWith( "layout/" ) ) return -1;
        String s = (String) tag;
        String name = s.substring( 7, s.lastIndexOf( '_' ) );
        for ( int k = 0; k < layouts.length; k++ ) if ( layouts[k].equals( name ) ) return k;
        return -1;
    }
}
