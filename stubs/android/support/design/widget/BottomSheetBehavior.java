// Stands in for the design library's BottomSheetBehavior: keeps a bottom sheet's state, lays the
// sheet out at the bottom of its CoordinatorLayout (below it while hidden), and tells its callback of
// each state change.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V>
{
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;
    private int state = 4; // collapsed, shown at the bottom like expanded
    private View sheet;
    private BottomSheetCallback callback;

    public BottomSheetBehavior()
    {
    }

    public BottomSheetBehavior( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    /** from: the behavior the view's layout gave it */
    public static BottomSheetBehavior a( View view )
    {
        BottomSheetBehavior behavior = (BottomSheetBehavior) ( (CoordinatorLayout.LayoutParams) view.getLayoutParams() ).behavior;
        behavior.sheet = view;
        return behavior;
    }

    @Override
    public boolean a( CoordinatorLayout parent, V child, int layoutDirection )
    {
        int top = parent.getHeight() - ( state == STATE_HIDDEN ? 0 : child.getHeight() );
        child.offsetTopAndBottom( top - child.getTop() );
        return true;
    }

    /** getState */
    public int a()
    {
        return state;
    }

    /** setState */
    public void b( int state )
    {
        if ( state == this.state ) return;
        this.state = state;
        if ( sheet == null ) return;
        sheet.requestLayout();
        if ( callback != null ) callback.onStateChanged( sheet, state );
    }

    /** setBottomSheetCallback */
    public void a( BottomSheetCallback callback )
    {
        this.callback = callback;
    }

    public abstract static class BottomSheetCallback
    {
        public abstract void onStateChanged( View bottomSheet, int newState );

        public abstract void onSlide( View bottomSheet, float slideOffset );
    }
}
