// Stands in for support-v4's ViewCompat, under the obfuscated name the code uses.
package android.support.v4.view;

import android.view.View;

public class br
{
    /** getTranslationY */
    public static float n( View view )
    {
        return view.getTranslationY();
    }
}
