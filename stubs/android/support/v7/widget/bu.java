// Stands in for recyclerview-v7's DefaultItemAnimator, under the obfuscated name the code uses:
// fades an item in when it joins the list, and when it is bound again in place unless change
// animations are off.
package android.support.v7.widget;

import android.view.View;

public class bu extends SimpleItemAnimator
{
    @Override
    void animate( View view, boolean change )
    {
        if ( change && !changeAnimations ) return;
        view.setAlpha( 0f );
        view.animate().alpha( 1f ).setDuration( 250 );
    }
}
