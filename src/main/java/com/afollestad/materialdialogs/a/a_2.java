/*
 * Theme and color helpers for dialogs. Several methods read one theme attribute through
 * obtainStyledAttributes and recycle the TypedArray in a finally block, so the array is released
 * even on an early return. Color results go through h, which turns one color into a two-entry
 * ColorStateList whose first entry is the same color at 40% alpha. Other methods cast a
 * DialogInterface to the type h to post an action or hide the soft keyboard, set a view background
 * by API level, and test array membership.
 */
package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.m;

public class a_2
{
    /**
     * Chooses -16777216 when the color read from attribute 16842806 is dark and -1 otherwise, then
     * scales its alpha by 0.3. A missing attribute reads as 0, which has darkness 1.0 and counts
     * as dark.
     */
    public static int a( Context context )
    {
        return a( a( a( context, 16842806 ) ) ? -16777216 : -1, 0.3F );
    }

    public static int a( Context context, int attr )
    {
        return a( context, attr, 0 );
    }

    public static int a( Context context, int attr, int fallback )
    {
        TypedArray a = context.getTheme().obtainStyledAttributes( new int[] {attr } );

        try
        {
            int i = a.getColor( 0, fallback );

            return i;
        }
        finally
        {
            a.recycle();
        }
    }

    /**
     * Inverse of the decoding in a(Context, int, f): the fallback gravity becomes the int that
     * getInt returns when the attribute is absent, so an absent attribute round-trips to the
     * fallback.
     */
    private static int a( f gravity )
    {
        switch ( gravity )
        {
            case CENTER:
                return 1;
            case END:
                return 2;
        }

        return 0;
    }

    public static ColorStateList a( Context context, int attr, ColorStateList fallback )
    {
        TypedArray a = context.getTheme().obtainStyledAttributes( new int[] {attr } );

        try
        {
            // peekValue is null when the theme lacks the attribute, so the fallback is returned
            // without further parsing.
            TypedValue value = a.peekValue( 0 );

            if ( value == null )
            {
                return fallback;
            }

            // Types 28 to 31 are the color-int types, as noted in the support class. A plain color
            // is widened into h's two-entry list instead of being returned as a single-color list.
            if ( value.type >= 28 && value.type <= 31 )
            {
                return h( context, value.data );
            }

            ColorStateList stateList = a.getColorStateList( 0 );

            if ( stateList != null )
            {
                return stateList;
            }

            return fallback;
        }
        finally
        {
            a.recycle();
        }
    }

    private static Drawable a( Context context, int attr, Drawable fallback )
    {
        TypedArray a = context.getTheme().obtainStyledAttributes( new int[] {attr } );

        try
        {
            Drawable d = a.getDrawable( 0 );

            if ( ( d == null ) && ( fallback != null ) )
            {
                d = fallback;
            }

            return d;
        }
        finally
        {
            a.recycle();
        }
    }

    public static f a( Context context, int attr, f fallback )
    {
        TypedArray a = context.getTheme().obtainStyledAttributes( new int[] {attr } );

        try
        {
            // Values other than 1 or 2 drop out of the switch; the finally block recycles before
            // START is returned.
            switch ( a.getInt( 0, a( fallback ) ) )
            {
                case 1:
                    return f.CENTER;
                case 2:
                    return f.END;
            }
        }
        finally
        {
            a.recycle();
        }
        return f.START;
    }

    public static void a( DialogInterface di, m action )
    {
        h dialog = (h) di;

        if ( dialog.g() != null )
        {
            dialog.g().post( new b( dialog, action ) );
        }
    }

    public static void a( View v, Drawable d )
    {
        if ( Build.VERSION.SDK_INT < 16 )
            v.setBackgroundDrawable( d );
        else
            v.setBackground( d );
    }

    /**
     * Only the alpha channel changes. For example, alpha 255 times 0.3 is 76.5, which Math.round
     * turns into 77; red, green and blue are copied unchanged.
     */
    public static int a( int color, float alpha )
    {
        return Color.argb(
            Math.round( Color.alpha( color ) * alpha ),
            Color.red( color ), Color.green( color ), Color.blue( color ) );
    }

    public static boolean a( int color )
    {
        // Weighted brightness of the RGB channels (alpha ignored), scaled to 0..1 and inverted.
        // Example: 0,0,0 gives 1.0 (dark); 128,128,128 gives 1 - 128/255 ≈ 0.498, just under the
        // threshold, so not dark.
        double darkness = 1 - ( 0.299 * Color.red( color ) + 0.587 * Color.green( color ) + 0.114 * Color.blue( color ) ) / 255;
        return darkness >= 0.5D;
    }

    public static boolean g( Context context, int attr )
    {
        return a( context, attr, false );
    }

    public static boolean a( Context context, int attr, boolean fallback )
    {
        TypedArray a = context.getTheme().obtainStyledAttributes( new int[] {attr } );

        try
        {
            boolean b = a.getBoolean( 0, fallback );
            return b;
        }
        finally
        {
            a.recycle();
        }
    }

    public static <T> boolean a( T value, T[] items )
    {
        // A null or empty array never matches; otherwise each element's equals is called with
        // value.
        if ( ( items == null ) || ( items.length == 0 ) ) return false;
        for ( T item : items )
        {
            if ( item.equals( value ) )
            {
                return true;
            }
        }
        return false;
    }

    private static int b( Context context, int attr, int fallback )
    {
        TypedArray a = context.getTheme().obtainStyledAttributes( new int[] {attr } );

        try
        {
            int i = a.getDimensionPixelSize( 0, fallback );

            return i;
        }
        finally
        {
            a.recycle();
        }
    }

    public static ColorStateList b( Context context, int attr )
    {
        TypedValue value = new TypedValue();
        context.getResources().getValue( attr, value, true );

        // Here attr is used as a resource id, not a theme attribute. A color-int resource becomes
        // h's two-entry list; otherwise the list comes from the Resources call up to API 22 and
        // from the Context call on API 23 and later.
        return value.type >= 28 && value.type <= 31 ? h( context, value.data ) : Build.VERSION.SDK_INT <= 22 ? context.getResources().getColorStateList( attr ) : context.getColorStateList( attr );
    }

    public static void b( DialogInterface di, m builder )
    {
        h dialog = (h) di;

        if ( dialog.g() != null )
        {
            // The keyboard is hidden only when g() is non-null, the input-method service exists
            // and a window token is found.
            InputMethodManager imm = (InputMethodManager) builder.a().getSystemService( "input_method" );

            if ( imm != null )
            {
                View v = dialog.getCurrentFocus();
                IBinder windowToken;

                if ( v != null )
                {
                    windowToken = v.getWindowToken();
                }
                else
                {
                    windowToken = dialog.f().getWindowToken();
                }

                if ( windowToken != null )
                {
                    imm.hideSoftInputFromWindow( windowToken, 0 );
                }
            }
        }
    }

    public static int c( Context context, int attr )
    {
        return Build.VERSION.SDK_INT <= 22 ? context.getResources().getColor( attr ) : context.getColor( attr );
    }

    public static String d( Context context, int attr )
    {
        TypedValue v = new TypedValue();
        context.getTheme().resolveAttribute( attr, v, true );
        return (String) v.string;
    }

    public static Drawable e( Context context, int attr )
    {
        return a( context, attr, (Drawable) null );
    }

    public static int f( Context context, int attr )
    {
        return b( context, attr, -1 );
    }

    public static ColorStateList h( Context context, int targetColor )
    {
        int baseColor = a( context, 16842806 );

        // A color of 0 means none was given, so the theme color from attribute 16842806 is used
        // instead.
        if ( targetColor == 0 )
        {
            targetColor = baseColor;
        }

        // ColorStateList picks the first matching state set, so the empty set must come last. The
        // negated state id matches when that state is absent and gets targetColor at 40% alpha
        // (alpha 255 becomes 102); every other case gets targetColor.
        return new ColorStateList(
            new int[][] {
            new int[] { -16842910 },
            new int[0]
        }, new int[] {
            a( targetColor, 0.4F ), targetColor
        } );
    }
}
