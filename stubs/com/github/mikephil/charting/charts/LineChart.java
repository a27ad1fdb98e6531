// Stand-in for MPAndroidChart's LineChart: a View that keeps the LineData it is fed and draws its
// data sets as cubic curves, with optional grid, axis labels and border (no legend, no description).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View
{
    private final XAxis xAxis = new XAxis();
    private final YAxis left = new YAxis(), right = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
    private LineData data;
    private boolean touch = true, gridBackground = true, borders;
    private float borderWidth = 1f, xMin, xMax, yMin, yMax;
    private int borderColor = 0xFF000000;

    public LineChart( Context context ) { this( context, null ); }

    public LineChart( Context context, AttributeSet attrs ) { super( context, attrs ); }

    public void setData( LineData data ) { this.data = data; h(); invalidate(); }

    public void setTouchEnabled( boolean enabled ) { touch = enabled; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return left; }

    public YAxis getAxisRight() { return right; }

    public Legend getLegend() { return legend; }

    public void setDrawGridBackground( boolean enabled ) { gridBackground = enabled; }

    public void setDrawBorders( boolean enabled ) { borders = enabled; }

    public void setBorderWidth( float width ) { borderWidth = width; }

    public void setBorderColor( int color ) { borderColor = color; }

    /** The stand-in draws no description. */
    public void setDescription( String text ) { }

    /** notifyDataSetChanged: recomputes the value ranges. */
    public void h()
    {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        if ( data != null )
            for ( ILineDataSet s : data.getDataSets() )
                for ( Entry e : ( (LineDataSet) s ).p() )
                {
                    xMin = Math.min( xMin, e.h() );
                    xMax = Math.max( xMax, e.h() );
                    yMin = Math.min( yMin, e.getY() );
                    yMax = Math.max( yMax, e.getY() );
                }
        if ( xMin > xMax ) xMin = xMax = yMin = yMax = 0;
        if ( yMin > 0 ) yMin = 0;
        if ( xMax == xMin ) xMax = xMin + 1;
        if ( yMax == yMin ) yMax = yMin + 1;
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) { return touch; }

    @Override
    protected void onDraw( Canvas canvas )
    {
        float d = getResources().getDisplayMetrics().density, l = 24 * d, t = 8 * d, r = getWidth() - 24 * d, b = getHeight() - 16 * d;
        if ( r <= l || b <= t ) return;
        paint.setTextSize( 10 * d );
        if ( gridBackground ) fill( canvas, 0xFFF0F0F0, l, t, r, b );
        for ( int i = 0; i <= 4; i++ )
        {
            float y = b - ( b - t ) * i / 4, value = yMin + ( yMax - yMin ) * i / 4, x = l + ( r - l ) * i / 4;
            axis( canvas, left, l, y, r, y, value, l - 2 * d, y, Paint.Align.RIGHT );
            axis( canvas, right, l, y, r, y, value, r + 2 * d, y, Paint.Align.LEFT );
            axis( canvas, xAxis, x, t, x, b, xMin + ( xMax - xMin ) * i / 4, x, b + 12 * d, Paint.Align.CENTER );
        }
        if ( borders )
        {
            stroke( borderColor, borderWidth );
            canvas.drawRect( l, t, r, b, paint );
        }
        if ( data != null )
        {
            List<ILineDataSet> sets = data.getDataSets();
            for ( int k = 0; k < sets.size(); k++ )
            {
                LineDataSet s = (LineDataSet) sets.get( k );
                Path path = new Path();
                float px = 0, py = 0;
                for ( int i = 0; i < s.o(); i++ )
                {
                    Entry e = s.p().get( i );
                    float x = l + ( r - l ) * ( e.h() - xMin ) / ( xMax - xMin ), y = b - ( b - t ) * ( e.getY() - yMin ) / ( yMax - yMin );
                    if ( i == 0 ) path.moveTo( x, y );
                    else path.cubicTo( ( px + x ) / 2, py, ( px + x ) / 2, y, x, y );
                    px = x;
                    py = y;
                }
                stroke( s.getColor(), 2 * d );
                canvas.drawPath( path, paint );
            }
        }
    }

    private void axis( Canvas c, AxisBase a, float x0, float y0, float x1, float y1, float value, float tx, float ty, Paint.Align align )
    {
        if ( !a.isEnabled() ) return;
        if ( a.isDrawGridLinesEnabled() )
        {
            stroke( 0xFFCCCCCC, 1f );
            c.drawLine( x0, y0, x1, y1, paint );
        }
        if ( a.isDrawLabelsEnabled() ) text( c, a.getTextColor(), String.valueOf( Math.round( value ) ), tx, ty, align );
    }

    private void stroke( int color, float width )
    {
        paint.setStyle( Paint.Style.STROKE );
        paint.setColor( color );
        paint.setStrokeWidth( width );
    }

    private void fill( Canvas c, int color, float l, float t, float r, float b )
    {
        paint.setStyle( Paint.Style.FILL );
        paint.setColor( color );
        c.drawRect( l, t, r, b, paint );
    }

    private void text( Canvas c, int color, String s, float x, float y, Paint.Align align )
    {
        paint.setStyle( Paint.Style.FILL );
        paint.setColor( color );
        paint.setTextAlign( align );
        c.drawText( s, x, y, paint );
    }
}
