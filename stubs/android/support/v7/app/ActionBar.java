// Stands in for appcompat-v7's ActionBar (its obfuscated name is never written in the code): the
// activity's framework action bar under the member names the code calls.
package android.support.v7.app;

public class ActionBar
{
    private final android.app.ActionBar bar;

    public ActionBar( android.app.ActionBar bar )
    {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void a( boolean on )
    {
        bar.setDisplayHomeAsUpEnabled( on );
    }

    /** setDisplayShowTitleEnabled */
    public void b( boolean on )
    {
        bar.setDisplayShowTitleEnabled( on );
    }

    /** setHomeButtonEnabled */
    public void e( boolean on )
    {
        bar.setHomeButtonEnabled( on );
    }
}
