// Stand-in for Fabric: with() is given the kits; it starts nothing and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric
{
    private static Fabric instance;

    public static synchronized Fabric with( Context context, Kit... kits )
    {
        if ( instance == null ) instance = new Fabric();
        return instance;
    }
}
