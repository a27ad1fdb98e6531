// Stand-in for Fabric: keeps the kits of the first with() call; it starts nothing and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric
{
    private static Fabric instance;
    private final Kit[] kits;

    private Fabric( Kit[] kits ) { this.kits = kits; }

    public static synchronized Fabric with( Context context, Kit... kits )
    {
        if ( instance == null ) instance = new Fabric( kits );
        return instance;
    }
}
