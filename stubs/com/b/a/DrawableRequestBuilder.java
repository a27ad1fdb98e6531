// Stand-in for Glide's DrawableRequestBuilder: shows the placeholder, decodes the file (an image with
// BitmapFactory, else a video frame with ThumbnailUtils) off the main thread, sized to the view, and
// puts it into the ImageView unless a later load into that view came after it.
package com.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

public class DrawableRequestBuilder
{
    private static final Map<ImageView, Uri> latest = new WeakHashMap<>();
    private final Uri uri;
    private boolean centerCrop, crossFade;
    private int placeholder;

    DrawableRequestBuilder( Uri uri ) { this.uri = uri; }

    /** centerCrop */
    public DrawableRequestBuilder a() { centerCrop = true; return this; }

    /** crossFade */
    public DrawableRequestBuilder d() { crossFade = true; return this; }

    /** placeholder */
    public DrawableRequestBuilder a( int drawableRes ) { placeholder = drawableRes; return this; }

    /** into */
    public void a( final ImageView view )
    {
        if ( placeholder != 0 ) view.setImageResource( placeholder );
        if ( centerCrop ) view.setScaleType( ImageView.ScaleType.CENTER_CROP );
        synchronized ( latest ) { latest.put( view, uri ); }
        final int size = Math.max( 96, Math.max( view.getWidth(), view.getHeight() ) );
        new Thread( () -> {
            String path = uri.getPath();
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile( path, o );
            o.inSampleSize = 1;
            while ( o.outWidth / ( o.inSampleSize * 2 ) >= size && o.outHeight / ( o.inSampleSize * 2 ) >= size ) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            Bitmap decoded = BitmapFactory.decodeFile( path, o );
            final Bitmap bitmap = decoded != null ? decoded : ThumbnailUtils.createVideoThumbnail( path, MediaStore.Images.Thumbnails.MINI_KIND );
            if ( bitmap != null ) new Handler( Looper.getMainLooper() ).post( () -> {
                synchronized ( latest ) { if ( !uri.equals( latest.get( view ) ) ) return; }
                view.setImageBitmap( bitmap );
                if ( crossFade ) { view.setAlpha( 0f ); view.animate().alpha( 1f ).setDuration( 300 ); }
            } );
        } ).start();
    }
}
