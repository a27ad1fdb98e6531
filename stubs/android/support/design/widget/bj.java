// Stands in for the design library's Snackbar.Callback, under the obfuscated name the code uses.
package android.support.design.widget;

public class bj
{
    /** onShown */
    public void a( Snackbar snackbar )
    {
    }

    /** onDismissed; event 1 action, 2 timeout, 3 dismiss call */
    public void a( Snackbar snackbar, int event )
    {
    }
}
