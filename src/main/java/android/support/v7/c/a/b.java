/*
 * Returns a ColorStateList for a resource id and caches the lists it parses itself. On API 23 and
 * above the framework call is used directly. Below that, a per-Context cache keyed by id is
 * checked first, then the resource's XML is parsed with the context theme, and only if that yields
 * nothing is android.support.v4.b.a_2.b asked. Cached entries remember the Configuration they were
 * built under, and every read and write of the cache holds one lock object.
 */
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.ao;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b
{
    /**
     * One reusable TypedValue per thread, handed out by a(), so e() does not allocate on each
     * lookup and threads never share an instance.
     */
    private static final ThreadLocal<TypedValue> a;
    /**
     * Cache from Context to id-keyed entries. WeakHashMap holds its keys weakly, so a Context's
     * entries can go once that Context is otherwise unreachable.
     */
    private static final WeakHashMap<Context, SparseArray<c>> b;
    private static final Object c;

    public static ColorStateList a( Context context, int resId )
    {
        ColorStateList csl;
        if ( Build.VERSION.SDK_INT >= 23 )
        {
            csl = context.getColorStateList( resId );
        }
        else if ( ( csl = d( context, resId ) ) == null )
        {
            csl = c( context, resId );
            if ( csl != null )
            {
                // Only lists parsed here are cached; results of the framework fallback in the else
                // branch are not.
                a( context, resId, csl );
            }
            else
            {
                csl = android.support.v4.b.a_2.b( context, resId );
            }
        }
        return csl;
    }

    private static TypedValue a()
    {
        TypedValue tv = a.get();
        if ( tv == null )
        {
            tv = new TypedValue();
            a.set( tv );
        }
        return tv;
    }

    private static void a( Context context, int resId, ColorStateList list )
    {
        synchronized ( c )
        {
            SparseArray<c> entries = b.get( context );
            if ( entries == null )
            {
                entries = new SparseArray<>();
                b.put( context, entries );
            }
            // The current Configuration is stored with the list so that d can reject the entry
            // after a configuration change.
            entries.append( resId, new c( list, context.getResources().getConfiguration() ) );
        }
    }

    public static Drawable b( Context context, int resId )
    {
        return ao.a().a( context, resId );
    }

    private static ColorStateList c( Context context, int resId )
    {
        if ( !e( context, resId ) )
        {
            Resources r = context.getResources();
            XmlResourceParser parser = r.getXml( resId );
            try
            {
                return a_2.a( r, parser, context.getTheme() );
            }
            catch ( Exception e )
            {
                Log.e( "AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e );
            }
        }
        return null;
    }

    private static ColorStateList d( Context context, int resId )
    {
        synchronized ( c )
        {
            SparseArray<c> entries = b.get( context );
            if ( entries != null && entries.size() > 0 )
            {
                c entry = entries.get( resId );
                if ( entry != null )
                {
                    // A cached list is reused only while the configuration is unchanged. Otherwise
                    // the stale entry is removed, and returning null sends the caller back to
                    // parsing.
                    if ( entry.b.equals( context.getResources().getConfiguration() ) )
                    {
                        return entry.a;
                    }
                    else
                    {
                        entries.remove( resId );
                    }
                }
            }
        }
        return null;
    }

    private static boolean e( Context context, int resId )
    {
        Resources r = context.getResources();
        TypedValue value = a();
        // References are resolved (true), so a color resource that points at another color is
        // still seen as a plain color, and c then skips XML parsing.
        r.getValue( resId, value, true );
        // color int value types
        return value.type >= 28 && value.type <= 31;
    }

    static
    {
        a = new ThreadLocal<>();
        b = new WeakHashMap<>( 0 );
        c = new Object();
    }
}
