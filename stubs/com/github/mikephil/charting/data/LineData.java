// Stand-in for MPAndroidChart's LineData: the data sets a LineChart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData
{
    private final List<ILineDataSet> sets;

    public LineData( List<ILineDataSet> sets ) { this.sets = sets; }

    public List<ILineDataSet> getDataSets() { return sets; }

    public ILineDataSet getDataSetByIndex( int index ) { return sets.get( index ); }

    public void addEntry( Entry e, int dataSetIndex ) { ( (LineDataSet) sets.get( dataSetIndex ) ).p().add( e ); }
}
