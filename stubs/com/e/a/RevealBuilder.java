// Stand-in for Revealator's RevealBuilder: options of a reveal, then start.
package com.e.a;

import android.view.View;

public class RevealBuilder
{
    private final View view;
    private View anchor;
    private int duration = 500;
    private boolean curved, children;
    private Runnable end;

    RevealBuilder( View view ) { this.view = view; }

    /** from */
    public RevealBuilder a( View anchor ) { this.anchor = anchor; return this; }

    /** withRevealDuration */
    public RevealBuilder a( int duration ) { this.duration = duration; return this; }

    /** withCurvedTranslation */
    public RevealBuilder b() { curved = true; return this; }

    /** withChildsAnimation: the children fade in */
    public RevealBuilder a() { children = true; return this; }

    /** withEndAction */
    public RevealBuilder a( Runnable end ) { this.end = end; return this; }

    /** start */
    public void c() { c.run( view, anchor, duration, curved, children, true, end ); }
}
