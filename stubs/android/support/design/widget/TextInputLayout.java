// Stands in for the design library's TextInputLayout: a vertical layout around a text field that can
// show an error text below it.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout
{
    private TextView error;

    public TextInputLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        setOrientation( VERTICAL );
    }

    public void setErrorEnabled( boolean enabled )
    {
        if ( enabled && error == null )
        {
            error = new TextView( getContext() );
            error.setTextColor( Color.RED );
            addView( error );
        }
        else if ( !enabled && error != null )
        {
            removeView( error );
            error = null;
        }
    }

    /** A text turns the error line on; null clears it. */
    public void setError( CharSequence text )
    {
        if ( text != null ) setErrorEnabled( true );
        if ( error != null ) error.setText( text );
    }
}
