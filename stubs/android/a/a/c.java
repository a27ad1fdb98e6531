// Stands in for the data-binding runtime's ImageViewBindingAdapter (obfuscated android.a.a.c).
package android.a.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class c
{
    public static void a( ImageView view, Drawable drawable )
    {
        view.setImageDrawable( drawable );
    }
}
