// Stands in for appcompat-v7's AppCompatActivity, under the obfuscated name the code uses: an
// android.app.Activity whose action bar is a Toolbar and whose fragments sit in the framework's
// FragmentManager.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

public class u extends Activity
{
    /** setSupportActionBar */
    public void a( Toolbar toolbar )
    {
        setActionBar( toolbar );
    }

    /** getSupportActionBar: null while the window has none */
    public ActionBar f()
    {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar( bar );
    }

    /** getSupportFragmentManager */
    public FragmentManager e()
    {
        return new FragmentManager( getFragmentManager() );
    }
}
