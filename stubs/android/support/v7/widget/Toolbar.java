// Stands in for appcompat-v7's Toolbar: the framework Toolbar, so the activity can take it as its
// action bar.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar
{
    public Toolbar( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }
}
