// Stand-in for Transitions-Everywhere's TransitionManager (obfuscated com.f.ac), over android.transition.TransitionManager.
package com.f;

import android.transition.TransitionManager;
import android.view.ViewGroup;

public class ac
{
    /** beginDelayedTransition */
    public static void a( ViewGroup root ) { TransitionManager.beginDelayedTransition( root ); }

    /** beginDelayedTransition with a transition */
    public static void a( ViewGroup root, w transition ) { TransitionManager.beginDelayedTransition( root, transition.transition ); }
}
