// Stand-in for aakira's ExpandableLinearLayout: a LinearLayout that starts collapsed (height 0) unless
// the layout sets ael_expanded, and toggles between collapsed and its full height.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout
{
    private boolean expanded;

    public ExpandableLinearLayout( Context context ) { super( context ); }

    public ExpandableLinearLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        for ( int i = 0; attrs != null && i < attrs.getAttributeCount(); i++ )
            if ( "ael_expanded".equals( attrs.getAttributeName( i ) ) ) expanded = attrs.getAttributeBooleanValue( i, false );
    }

    /** toggle */
    public void a()
    {
        expanded = !expanded;
        requestLayout();
    }

    /** isExpanded */
    public boolean b() { return expanded; }

    @Override
    protected void onMeasure( int widthSpec, int heightSpec )
    {
        super.onMeasure( widthSpec, heightSpec );
        if ( !expanded ) setMeasuredDimension( getMeasuredWidth(), 0 );
    }
}
