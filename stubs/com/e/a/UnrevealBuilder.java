// Stand-in for Revealator's UnrevealBuilder: options of an unreveal (the view ends INVISIBLE), then start.
package com.e.a;

import android.view.View;

public class UnrevealBuilder
{
    private final View view;
    private View anchor;
    private int duration = 500;
    private boolean curved;
    private Runnable end;

    UnrevealBuilder( View view ) { this.view = view; }

    /** to */
    public UnrevealBuilder a( View anchor ) { this.anchor = anchor; return this; }

    /** withCurvedTranslation */
    public UnrevealBuilder a() { curved = true; return this; }

    /** withUnrevealDuration */
    public UnrevealBuilder a( int duration ) { this.duration = duration; return this; }

    /** withEndAction */
    public UnrevealBuilder a( Runnable end ) { this.end = end; return this; }

    /** start */
    public void b() { c.run( view, anchor, duration, curved, false, false, end ); }
}
