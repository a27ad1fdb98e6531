// Stand-in for MPAndroidChart's LineDataSet: a list of entries drawn as one line.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet
{
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> values;
    private final String label;
    private int color = 0xFF8CEAFF;
    private boolean drawCircles = true, drawValues = true;
    private Mode mode = Mode.LINEAR;

    public LineDataSet( List<Entry> values, String label )
    {
        this.values = values;
        this.label = label;
    }

    public void setMode( Mode mode ) { this.mode = mode; }

    public Mode getMode() { return mode; }

    /** setDrawCircles */
    public void b( boolean enabled ) { drawCircles = enabled; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    /** setDrawValues */
    public void a( boolean enabled ) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    /** setColor */
    public void b( int color ) { this.color = color; }

    public int getColor() { return color; }

    public String getLabel() { return label; }

    /** getEntryCount */
    public int o() { return values.size(); }

    /** removeEntry(index) */
    public boolean d( int index ) { return values.remove( index ) != null; }

    /** getValues: the list the set was made with */
    public List<Entry> p() { return values; }
}
