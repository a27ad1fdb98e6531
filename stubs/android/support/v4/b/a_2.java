// Stands in for support-v4's ContextCompat, under the obfuscated name the code uses: colour,
// drawable, colour-list, permission and external-files lookups through the Context.
package android.support.v4.b;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import java.io.File;

public class a_2
{
    /** getColor */
    public static int c( Context context, int resId )
    {
        return context.getColor( resId );
    }

    /** getDrawable */
    public static Drawable a( Context context, int resId )
    {
        return context.getDrawable( resId );
    }

    /** getColorStateList */
    public static ColorStateList b( Context context, int resId )
    {
        return context.getColorStateList( resId );
    }

    /** getExternalFilesDirs */
    public static File[] a( Context context, String type )
    {
        return context.getExternalFilesDirs( type );
    }

    public static int checkSelfPermission( Context context, String permission )
    {
        return context.checkSelfPermission( permission );
    }
}
