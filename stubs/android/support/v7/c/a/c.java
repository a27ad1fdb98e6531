// Stands in for appcompat-v7's AppCompatResources cache entry, under the obfuscated name the code
// uses: a colour state list and the Configuration it was built under.
package android.support.v7.c.a;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

final class c
{
    final ColorStateList a;
    final Configuration b;

    c( ColorStateList a, Configuration b )
    {
        this.a = a;
        this.b = b;
    }
}
