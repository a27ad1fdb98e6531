// Stands in for support-v4's FastOutSlowInInterpolator, under the obfuscated name the code uses.
package android.support.v4.view.b;

import android.view.animation.PathInterpolator;

public class b extends PathInterpolator
{
    public b()
    {
        super( 0.4f, 0f, 0.2f, 1f );
    }
}
