// Stands in for the data-binding runtime's ViewBindingAdapter (obfuscated android.a.a.k).
package android.a.a;

import android.view.View;

public class k
{
    /** Sets the bottom padding, in pixels. */
    public static void a( View view, float padding )
    {
        view.setPadding( view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), Math.round( padding ) );
    }
}
