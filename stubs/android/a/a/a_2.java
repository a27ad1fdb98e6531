// Stands in for the data-binding runtime's CompoundButtonBindingAdapter (obfuscated android.a.a.a_2).
package android.a.a;

import android.widget.CompoundButton;

public class a_2
{
    /** Checks or unchecks when the state differs. */
    public static void a( CompoundButton view, boolean checked )
    {
        if ( view.isChecked() != checked ) view.setChecked( checked );
    }

    /** Sets the listener; with a change listener, that one is told after it. */
    public static void a( CompoundButton view, final CompoundButton.OnCheckedChangeListener listener, final android.a.h changed )
    {
        if ( changed == null )
        {
            view.setOnCheckedChangeListener( listener );
            return;
        }
        view.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged( CompoundButton button, boolean isChecked )
            {
                if ( listener != null ) listener.onCheckedChanged( button, isChecked );
                changed.a();
            }
        } );
    }
}
