// Stands in for support-v4's DialogFragment (its obfuscated name is never written in the code): the
// framework DialogFragment, shown through the support FragmentManager.
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment
{
    /** show */
    public void a( FragmentManager manager, String tag )
    {
        show( manager.manager, tag );
    }

    /** dismiss */
    public void a()
    {
        dismiss();
    }
}
