// Stands in for appcompat-v7's AppCompatDrawableManager, under the obfuscated name the code uses:
// drawables by resource id through the framework.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ao
{
    private static final ao INSTANCE = new ao();

    /** get */
    public static ao a()
    {
        return INSTANCE;
    }

    /** getDrawable */
    public Drawable a( Context context, int resId )
    {
        return context.getDrawable( resId );
    }
}
