// Stand-in for material-dialogs' MaterialDialog.Builder (obfuscated m): collects the dialog's parts and shows an h.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.View;

public class m
{
    final Context context;
    CharSequence title, content, positive, negative;
    int positiveColor, negativeColor, rippleColor, backgroundColor, progressMax;
    View customView;
    boolean wrapInScroll, progress, indeterminate, cancelable = true, outsideCancels = true;
    v onPositive;

    public m( Context context ) { this.context = context; }

    public final Context a() { return context; }

    public m a( CharSequence title ) { this.title = title; return this; }

    public m c( int titleRes ) { return a( context.getText( titleRes ) ); }

    public m b( CharSequence content ) { this.content = content; return this; }

    public m c( CharSequence text ) { positive = text; return this; }

    public m d( int textRes ) { return c( context.getText( textRes ) ); }

    public m d( CharSequence text ) { negative = text; return this; }

    public m i( int textRes ) { return d( context.getText( textRes ) ); }

    public m e( int color ) { positiveColor = color; return this; }

    public m f( int colorRes ) { return e( context.getColor( colorRes ) ); }

    public m g( int color ) { negativeColor = color; return this; }

    public m h( int colorRes ) { return g( context.getColor( colorRes ) ); }

    /** Button ripple colour. */
    public m a( int color ) { rippleColor = color; return this; }

    public m b( int colorRes ) { return a( context.getColor( colorRes ) ); }

    public m j( int color ) { backgroundColor = color; return this; }

    public m a( View view, boolean wrapInScrollView ) { customView = view; wrapInScroll = wrapInScrollView; return this; }

    public m a( boolean indeterminate, int max ) { progress = true; this.indeterminate = indeterminate; progressMax = max; return this; }

    public m a( boolean cancelable ) { this.cancelable = cancelable; return this; }

    public m b( boolean canceledOnTouchOutside ) { outsideCancels = canceledOnTouchOutside; return this; }

    public m a( v callback ) { onPositive = callback; return this; }

    /** Builds and shows the dialog. */
    public h c()
    {
        h dialog = new h( this );
        dialog.show();
        return dialog;
    }
}
