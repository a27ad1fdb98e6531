// Stands in for the data-binding runtime's DynamicUtil (obfuscated android.a.g).
package android.a;

import android.view.View;

public class g
{
    /** The colour of a resource, from the root view's context. */
    public static int a( View root, int colorRes )
    {
        return root.getContext().getColor( colorRes );
    }
}
