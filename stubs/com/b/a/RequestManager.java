// Stand-in for Glide's RequestManager: starts a load of a local file Uri.
package com.b.a;

import android.content.Context;
import android.net.Uri;

public class RequestManager
{
    final Context context;

    RequestManager( Context context ) { this.context = context; }

    /** load */
    public DrawableRequestBuilder a( Uri uri ) { return new DrawableRequestBuilder( uri ); }
}
