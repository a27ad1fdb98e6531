// Stand-in for Transitions-Everywhere's AutoTransition (obfuscated com.f.b): fade out, move, fade in.
package com.f;

import android.transition.AutoTransition;

public class b extends w
{
    public b() { super( new AutoTransition() ); }
}
