// Stand-in for MPAndroidChart's ILineDataSet: the type a LineData holds its line sets under.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet
{
}
