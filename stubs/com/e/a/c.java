// Stand-in for Revealator (com.jaouan.revealator.Revealator, obfuscated com.e.a.c): circular reveal and
// unreveal of a view from or to an anchor view, over ViewAnimationUtils, with a translation between the
// two centres (straight or curved) and an end action.
package com.e.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

public class c
{
    /** reveal */
    public static RevealBuilder a( View view ) { return new RevealBuilder( view ); }

    /** unreveal */
    public static UnrevealBuilder b( View view ) { return new UnrevealBuilder( view ); }

    static void run( final View view, View anchor, int duration, boolean curved, boolean children, final boolean show, final Runnable end )
    {
        view.setVisibility( View.VISIBLE );
        if ( !view.isAttachedToWindow() || view.getWidth() == 0 || anchor == null )
        {
            if ( !show ) view.setVisibility( View.INVISIBLE );
            if ( end != null ) view.post( end );
            return;
        }
        int[] v = new int[2], a = new int[2];
        view.getLocationInWindow( v );
        anchor.getLocationInWindow( a );
        float dx = a[0] + anchor.getWidth() / 2f - v[0] - view.getWidth() / 2f, dy = a[1] + anchor.getHeight() / 2f - v[1] - view.getHeight() / 2f;
        float radius = (float) Math.hypot( view.getWidth(), view.getHeight() ) / 2;
        Path path = new Path();
        path.moveTo( show ? dx : 0, show ? dy : 0 );
        if ( curved ) path.quadTo( show ? 0 : dx, show ? dy : 0, show ? 0 : dx, show ? 0 : dy );
        else path.lineTo( show ? 0 : dx, show ? 0 : dy );
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder play = set.play( ViewAnimationUtils.createCircularReveal( view, view.getWidth() / 2, view.getHeight() / 2, show ? 0 : radius, show ? radius : 0 ) );
        play.with( ObjectAnimator.ofFloat( view, View.TRANSLATION_X, View.TRANSLATION_Y, path ) );
        if ( children && view instanceof ViewGroup )
            for ( int i = 0; i < ( (ViewGroup) view ).getChildCount(); i++ )
                play.with( ObjectAnimator.ofFloat( ( (ViewGroup) view ).getChildAt( i ), View.ALPHA, 0, 1 ) );
        set.setDuration( duration );
        set.addListener( new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd( Animator animation )
            {
                view.setTranslationX( 0 );
                view.setTranslationY( 0 );
                if ( !show ) view.setVisibility( View.INVISIBLE );
                if ( end != null ) end.run();
            }
        } );
        set.start();
    }
}
