// Stands in for support-v4's Fragment, under the obfuscated name the code uses: an
// android.app.Fragment whose framework callbacks run the lifecycle methods the fragments override
// under their obfuscated names.
package android.support.v4.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.a.u;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class w extends android.app.Fragment
{
    @Override
    public void onAttach( Context context )
    {
        super.onAttach( context );
        a( context );
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        a( savedInstanceState );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        return a( inflater, container, savedInstanceState );
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
        a( view, savedInstanceState );
    }

    @Override
    public void onResume()
    {
        super.onResume();
        q();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        r();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        f();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        c();
    }

    /** onAttach */
    public void a( Context context )
    {
    }

    /** onCreate */
    public void a( Bundle savedInstanceState )
    {
    }

    /** onCreateView: the fragment's view, or null for none */
    public View a( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        return null;
    }

    /** onViewCreated */
    public void a( View view, Bundle savedInstanceState )
    {
    }

    /** onResume */
    public void q()
    {
    }

    /** onPause */
    public void r()
    {
    }

    /** onDestroyView */
    public void f()
    {
    }

    /** onDetach */
    public void c()
    {
    }

    /** getActivity */
    public final u i()
    {
        return (u) getActivity();
    }

    /** getContext */
    public final Context h()
    {
        return getContext();
    }

    /** getResources */
    public final Resources j()
    {
        return getResources();
    }

    /** getString */
    public final String a( int resId )
    {
        return getString( resId );
    }

    /** isAdded */
    public final boolean n()
    {
        return isAdded();
    }
}
