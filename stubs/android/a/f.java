// Stands in for the data-binding runtime's DataBindingUtil (obfuscated android.a.f): sets or
// inflates a layout and returns its binding, made by the app's generated table DataBinderMapper.
package android.a;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.databinding.DataBinderMapper;

public class f
{
    public static <T extends n> T a( Activity activity, int layoutId )
    {
        activity.setContentView( layoutId );
        return a( activity.findViewById( android.R.id.content ), true );
    }

    public static <T extends n> T a( LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attach )
    {
        View view = inflater.inflate( layoutId, parent, attach );
        return a( view, attach );
    }

    /** The binding of a layout root: the one it already has, or a new one. */
    @SuppressWarnings( "unchecked" )
    public static <T extends n> T a( View root )
    {
        return (T) d( null, root );
    }

    private static <T extends n> T a( View view, boolean added )
    {
        if ( added )
        {
            ViewGroup parent = (ViewGroup) view;
            view = parent.getChildAt( parent.getChildCount() - 1 );
        }
        return a( view );
    }

    static n d( e component, View root )
    {
        n bound = n.d( root );
        return bound != null ? bound : DataBinderMapper.a( component, root );
    }
}
