// Stand-in for Glide (com.bumptech.glide.Glide, obfuscated com.b.a.f_2): the entry that gives a context's request manager.
package com.b.a;

import android.content.Context;

public class f_2
{
    /** with */
    public static RequestManager b( Context context ) { return new RequestManager( context ); }
}
