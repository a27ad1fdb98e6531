// Stands in for the data-binding runtime's generated OnCheckedChangeListener.Listener (obfuscated android.a.b.a.b).
package android.a.b.a;

import android.widget.CompoundButton;

public interface b
{
    void a( int sourceId, CompoundButton button, boolean checked );
}
