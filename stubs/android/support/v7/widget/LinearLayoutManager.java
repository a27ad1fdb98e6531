// Stands in for recyclerview-v7's LinearLayoutManager: the orientation of its RecyclerView's items
// and which of them is the last one in view.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager
{
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    int orientation = VERTICAL;
    RecyclerView list;

    public LinearLayoutManager( Context context )
    {
    }

    /** setOrientation */
    public void b( int orientation )
    {
        this.orientation = orientation;
        if ( list != null ) list.items.setOrientation( orientation );
    }

    /** findLastVisibleItemPosition: -1 when none is in view */
    public int m()
    {
        int i = list == null ? 0 : list.items.getChildCount();
        while ( --i >= 0 )
        {
            View item = list.items.getChildAt( i );
            if ( orientation == VERTICAL ? item.getTop() < list.getScrollY() + list.getHeight() : item.getLeft() < list.getWidth() ) return i;
        }
        return -1;
    }
}
