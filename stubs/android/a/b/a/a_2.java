// Stands in for the data-binding runtime's generated OnCheckedChangeListener (obfuscated
// android.a.b.a.a_2): hands a check change to the binding with the id of its source.
package android.a.b.a;

import android.widget.CompoundButton;

public class a_2 implements CompoundButton.OnCheckedChangeListener
{
    private final b listener;
    private final int sourceId;

    public a_2( b listener, int sourceId )
    {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged( CompoundButton button, boolean checked )
    {
        listener.a( sourceId, button, checked );
    }
}
