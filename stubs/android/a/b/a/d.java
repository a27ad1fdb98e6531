// Stands in for the data-binding runtime's generated OnClickListener.Listener (obfuscated android.a.b.a.d).
package android.a.b.a;

import android.view.View;

public interface d
{
    void a( int sourceId, View view );
}
