// Stand-in for CircularProgressView (com.github.rahatarmanahmed.cpv): a ring filled to progress/100,
// or a turning arc when the layout sets cpv_indeterminate; cpv_color sets the colour (theme accent by default).
package com.github.rahatarmanahmed.cpv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircularProgressView extends View
{
    private final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
    private boolean indeterminate;
    private float progress;

    public CircularProgressView( Context context ) { this( context, null ); }

    public CircularProgressView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        TypedValue accent = new TypedValue();
        paint.setColor( context.getTheme().resolveAttribute( android.R.attr.colorAccent, accent, true ) ? accent.data : 0xFF2196F3 );
        for ( int i = 0; attrs != null && i < attrs.getAttributeCount(); i++ )
        {
            if ( "cpv_indeterminate".equals( attrs.getAttributeName( i ) ) ) indeterminate = attrs.getAttributeBooleanValue( i, false );
            if ( "cpv_color".equals( attrs.getAttributeName( i ) ) )
            {
                int res = attrs.getAttributeResourceValue( i, 0 );
                paint.setColor( res != 0 ? context.getColor( res ) : attrs.getAttributeIntValue( i, paint.getColor() ) );
            }
        }
        paint.setStyle( Paint.Style.STROKE );
        paint.setStrokeCap( Paint.Cap.ROUND );
    }

    /** Progress out of 100. */
    public void setProgress( float progress )
    {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        float w = 4 * getResources().getDisplayMetrics().density, size = Math.min( getWidth(), getHeight() ) - w;
        if ( size <= 0 ) return;
        paint.setStrokeWidth( w );
        float l = ( getWidth() - size ) / 2, t = ( getHeight() - size ) / 2;
        if ( indeterminate )
        {
            canvas.drawArc( l, t, l + size, t + size, SystemClock.uptimeMillis() % 1000 * 0.36f, 270, false, paint );
            postInvalidateOnAnimation();
        }
        else canvas.drawArc( l, t, l + size, t + size, -90, 3.6f * Math.max( 0, Math.min( 100, progress ) ), false, paint );
    }
}
