// Stands in for the design library's CoordinatorLayout: a FrameLayout whose children may carry a
// Behavior (named by the layout's app:layout_behavior) that takes part in their measuring, layout
// and touch handling and follows the siblings they depend on.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings( "unchecked" )
public class CoordinatorLayout extends FrameLayout
{
    public CoordinatorLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    @Override
    public LayoutParams generateLayoutParams( AttributeSet attrs )
    {
        return new LayoutParams( getContext(), attrs );
    }

    private static Behavior behavior( View child )
    {
        return child.getLayoutParams() instanceof LayoutParams ? ( (LayoutParams) child.getLayoutParams() ).behavior : null;
    }

    @Override
    protected void onMeasure( int widthSpec, int heightSpec )
    {
        super.onMeasure( widthSpec, heightSpec );
        for ( int i = 0; i < getChildCount(); i++ )
        {
            View child = getChildAt( i );
            if ( behavior( child ) != null ) behavior( child ).a( this, child, widthSpec, 0, heightSpec, 0 );
        }
    }

    @Override
    protected void onLayout( boolean changed, int left, int top, int right, int bottom )
    {
        super.onLayout( changed, left, top, right, bottom );
        for ( int i = 0; i < getChildCount(); i++ )
        {
            View child = getChildAt( i );
            Behavior behavior = behavior( child );
            if ( behavior == null ) continue;
            behavior.a( this, child, getLayoutDirection() );
            for ( View dependency : c( child ) ) behavior.c( this, child, dependency );
        }
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent event )
    {
        for ( int i = 0; i < getChildCount(); i++ )
        {
            View child = getChildAt( i );
            if ( behavior( child ) != null && behavior( child ).a( this, child, event ) ) return true;
        }
        return super.onInterceptTouchEvent( event );
    }

    /** getDependencies: the siblings the child's behavior depends on */
    public List<View> c( View child )
    {
        List<View> dependencies = new ArrayList<>();
        Behavior behavior = behavior( child );
        for ( int i = 0; behavior != null && i < getChildCount(); i++ )
        {
            View sibling = getChildAt( i );
            if ( sibling != child && behavior.b( this, child, sibling ) ) dependencies.add( sibling );
        }
        return dependencies;
    }

    /** doViewsOverlap: both shown and their bounds in this layout meet */
    public boolean a( View first, View second )
    {
        if ( first.getVisibility() != VISIBLE || second.getVisibility() != VISIBLE ) return false;
        Rect a = new Rect();
        Rect b = new Rect();
        first.getHitRect( a );
        second.getHitRect( b );
        return Rect.intersects( a, b );
    }

    public static class LayoutParams extends FrameLayout.LayoutParams
    {
        Behavior behavior;

        LayoutParams( Context context, AttributeSet attrs )
        {
            super( context, attrs );
            for ( int i = 0; i < attrs.getAttributeCount(); i++ )
            {
                if ( !"layout_behavior".equals( attrs.getAttributeName( i ) ) ) continue;
                int ref = attrs.getAttributeResourceValue( i, 0 );
                String name = ref != 0 ? context.getString( ref ) : attrs.getAttributeValue( i );
                if ( name.startsWith( "." ) ) name = context.getPackageName() + name;
                try
                {
                    behavior = (Behavior) Class.forName( name, true, context.getClassLoader() )
                            .getConstructor( Context.class, AttributeSet.class ).newInstance( context, attrs );
                }
                catch ( ReflectiveOperationException e )
                {
                    throw new RuntimeException( "Could not inflate Behavior subclass " + name, e );
                }
            }
        }
    }

    /** A child's part in the layout; each method answers whether it did the work itself. */
    public static class Behavior<V extends View>
    {
        public Behavior()
        {
        }

        public Behavior( Context context, AttributeSet attrs )
        {
        }

        /** onLayoutChild */
        public boolean a( CoordinatorLayout parent, V child, int layoutDirection )
        {
            return false;
        }

        /** onMeasureChild */
        public boolean a( CoordinatorLayout parent, V child, int widthSpec, int widthUsed, int heightSpec, int heightUsed )
        {
            return false;
        }

        /** onInterceptTouchEvent */
        public boolean a( CoordinatorLayout parent, V child, MotionEvent event )
        {
            return false;
        }

        /** layoutDependsOn */
        public boolean b( CoordinatorLayout parent, V child, View dependency )
        {
            return false;
        }

        /** onDependentViewChanged */
        public boolean c( CoordinatorLayout parent, V child, View dependency )
        {
            return false;
        }
    }
}
