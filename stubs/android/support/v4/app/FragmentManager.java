// Stands in for support-v4's FragmentManager (its obfuscated name is never written in the code): the
// activity's framework FragmentManager under the member names the code calls.
package android.support.v4.app;

public class FragmentManager
{
    final android.app.FragmentManager manager;

    public FragmentManager( android.app.FragmentManager manager )
    {
        this.manager = manager;
    }

    /** beginTransaction */
    public FragmentTransaction a()
    {
        return new FragmentTransaction( manager.beginTransaction() );
    }

    /** findFragmentById */
    public w a( int id )
    {
        return (w) manager.findFragmentById( id );
    }
}
