// Stand-in for MPAndroidChart's ComponentBase: a chart part that can be turned off, with a text colour.
package com.github.mikephil.charting.components;

public abstract class ComponentBase
{
    private boolean enabled = true;
    private int textColor = 0xFF000000;

    /** setEnabled */
    public void c( boolean enabled ) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }

    /** setTextColor */
    public void b( int color ) { textColor = color; }

    public int getTextColor() { return textColor; }
}
