// Stands in for support-v4's FastOutLinearInInterpolator, under the obfuscated name the code uses.
package android.support.v4.view.b;

import android.view.animation.PathInterpolator;

public class a_2 extends PathInterpolator
{
    public a_2()
    {
        super( 0.4f, 0f, 1f, 1f );
    }
}
