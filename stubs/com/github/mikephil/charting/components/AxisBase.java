// Stand-in for MPAndroidChart's AxisBase: grid lines and labels of an axis.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase
{
    private boolean gridLines = true, labels = true;

    /** setDrawGridLines */
    public void b( boolean enabled ) { gridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return gridLines; }

    /** setDrawLabels */
    public void a( boolean enabled ) { labels = enabled; }

    public boolean isDrawLabelsEnabled() { return labels; }
}
