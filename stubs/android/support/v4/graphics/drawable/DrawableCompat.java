// Stands in for support-v4's DrawableCompat: tints through the Drawable itself.
package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

public class DrawableCompat
{
    public static void setTint( Drawable drawable, int tint )
    {
        drawable.setTint( tint );
    }
}
