// Stand-in for h6ah4i's VerticalSeekBar: a SeekBar (its vertical placement is left to the layout).
package com.h6ah4i.android.widget.verticalseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar
{
    public VerticalSeekBar( Context context ) { super( context ); }

    public VerticalSeekBar( Context context, AttributeSet attrs ) { super( context, attrs ); }
}
