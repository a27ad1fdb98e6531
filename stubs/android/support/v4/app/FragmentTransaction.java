// Stands in for support-v4's FragmentTransaction (its obfuscated name is never written in the code):
// a framework FragmentTransaction under the member names the code calls.
package android.support.v4.app;

public class FragmentTransaction
{
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction( android.app.FragmentTransaction transaction )
    {
        this.transaction = transaction;
    }

    /** add */
    public FragmentTransaction a( int containerId, w fragment )
    {
        transaction.add( containerId, fragment );
        return this;
    }

    /** replace */
    public FragmentTransaction b( int containerId, w fragment )
    {
        transaction.replace( containerId, fragment );
        return this;
    }

    /** commit */
    public int b()
    {
        return transaction.commit();
    }

    /** commitAllowingStateLoss */
    public int d()
    {
        return transaction.commitAllowingStateLoss();
    }
}
