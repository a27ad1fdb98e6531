// Stands in for the design library's Snackbar.SnackbarLayout, under the top-level name the code
// uses: the bar a Snackbar shows, its message beside an action button.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar$SnackbarLayout extends LinearLayout
{
    final TextView message;
    final Button action;

    Snackbar$SnackbarLayout( Context context )
    {
        super( context );
        setBackgroundColor( 0xFF323232 );
        setGravity( Gravity.CENTER_VERTICAL );
        setPadding( 32, 16, 16, 16 );
        message = new TextView( context );
        message.setTextColor( Color.WHITE );
        addView( message, new LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1f ) );
        action = new Button( context );
        action.setVisibility( GONE );
        addView( action );
    }
}
