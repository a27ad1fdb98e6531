// Stands in for the data-binding runtime's generated OnClickListener (obfuscated android.a.b.a.c):
// hands a click to the binding with the id of its source.
package android.a.b.a;

import android.view.View;

public class c implements View.OnClickListener
{
    private final d listener;
    private final int sourceId;

    public c( d listener, int sourceId )
    {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick( View view )
    {
        listener.a( sourceId, view );
    }
}
