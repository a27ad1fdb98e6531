// Stand-in for MPAndroidChart's Entry: one point of a data set.
package com.github.mikephil.charting.data;

public class Entry
{
    private float x;
    private final float y;

    public Entry( float x, float y )
    {
        this.x = x;
        this.y = y;
    }

    /** getX */
    public float h() { return x; }

    /** setX */
    public void b( float x ) { this.x = x; }

    public float getY() { return y; }
}
