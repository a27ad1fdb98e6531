// Stand-in for MPAndroidChart's LineDataSet: a list of entries drawn as one cubic curve, without
// circles or value labels.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet
{
    public enum Mode { CUBIC_BEZIER }

    private final List<Entry> values;
    private int color = 0xFF8CEAFF;

    public LineDataSet( List<Entry> values, String label )
    {
        this.values = values;
    }

    public void setMode( Mode mode ) { }

    /** setDrawCircles: the stand-in draws none. */
    public void b( boolean enabled ) { }

    /** setDrawValues: the stand-in draws none. */
    public void a( boolean enabled ) { }

    /** setColor */
    public void b( int color ) { this.color = color; }

    public int getColor() { return color; }

    /** getEntryCount */
    public int o() { return values.size(); }

    /** removeEntry(index) */
    public boolean d( int index ) { return values.remove( index ) != null; }

    /** getValues: the list the set was made with */
    public List<Entry> p() { return values; }
}
