// Stands in for the data-binding runtime's SeekBarBindingAdapter (obfuscated android.a.a.e).
package android.a.a;

import android.widget.SeekBar;

public class e
{
    /** Sets the progress when it differs. */
    public static void a( SeekBar view, int progress )
    {
        if ( view.getProgress() != progress ) view.setProgress( progress );
    }
}
