// Stand-in for material-dialogs' MaterialDialog (obfuscated h): an android.app.Dialog laid out from an m.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

public class h extends Dialog
{
    private final LinearLayout root;

    h( m b )
    {
        super( b.context );
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setCancelable( b.cancelable );
        setCanceledOnTouchOutside( b.cancelable && b.outsideCancels );
        int pad = Math.round( 24 * b.context.getResources().getDisplayMetrics().density );
        root = new LinearLayout( b.context );
        root.setOrientation( LinearLayout.VERTICAL );
        root.setPadding( pad, pad, pad, pad / 3 );
        if ( b.backgroundColor != 0 ) root.setBackgroundColor( b.backgroundColor );
        if ( b.title != null )
        {
            TextView t = text( b.title );
            t.setTextSize( 20 );
            t.setTypeface( Typeface.DEFAULT_BOLD );
        }
        if ( b.content != null ) text( b.content ).setTextSize( 16 );
        if ( b.progress )
        {
            ProgressBar p = b.indeterminate ? new ProgressBar( b.context ) : new ProgressBar( b.context, null, android.R.attr.progressBarStyleHorizontal );
            p.setIndeterminate( b.indeterminate );
            p.setMax( b.progressMax );
            root.addView( p );
        }
        if ( b.customView != null )
        {
            if ( b.customView.getParent() != null ) ( (ViewGroup) b.customView.getParent() ).removeView( b.customView );
            View v = b.customView;
            if ( b.wrapInScroll )
            {
                ScrollView s = new ScrollView( b.context );
                s.addView( v );
                v = s;
            }
            root.addView( v );
        }
        LinearLayout buttons = new LinearLayout( b.context );
        buttons.setGravity( Gravity.END );
        button( buttons, b, b.negative, b.negativeColor, null );
        button( buttons, b, b.positive, b.positiveColor, b.onPositive );
        root.addView( buttons );
        setContentView( root );
    }

    private TextView text( CharSequence s )
    {
        TextView t = new TextView( getContext() );
        t.setText( s );
        t.setPadding( 0, 0, 0, 24 );
        root.addView( t );
        return t;
    }

    private void button( LinearLayout row, m b, CharSequence label, int color, final v callback )
    {
        if ( label == null ) return;
        Button button = new Button( getContext() );
        button.setText( label );
        if ( color != 0 ) button.setTextColor( color );
        if ( b.rippleColor != 0 ) button.setBackground( new RippleDrawable( ColorStateList.valueOf( b.rippleColor ), null, null ) );
        final DialogAction which = callback == null ? DialogAction.NEGATIVE : DialogAction.POSITIVE;
        button.setOnClickListener( view -> {
            if ( callback != null ) callback.onClick( this, which );
            dismiss();
        } );
        row.addView( button );
    }

    /** The dialog's whole view. */
    public final View f() { return root; }

    /** The input field: this dialog offers none. */
    public EditText g() { return null; }
}
