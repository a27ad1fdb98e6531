// Stands in for the design library's AppBarLayout: a vertical bar that can slide up out of view and
// back.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout
{
    public AppBarLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        setOrientation( VERTICAL );
    }

    /** setExpanded */
    public void a( boolean expanded, boolean animate )
    {
        float y = expanded ? 0 : -getHeight();
        if ( animate ) animate().translationY( y );
        else setTranslationY( y );
    }
}
