// Stand-in for Transitions-Everywhere's Transition (obfuscated com.f.w), over android.transition.Transition.
package com.f;

import android.transition.Transition;

public class w
{
    final Transition transition;

    w( Transition transition ) { this.transition = transition; }

    /** setDuration */
    public w a( long duration )
    {
        transition.setDuration( duration );
        return this;
    }
}
