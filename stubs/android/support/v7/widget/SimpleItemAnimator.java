// Stands in for recyclerview-v7's SimpleItemAnimator: an item animator whose change animation can be
// turned off.
package android.support.v7.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator
{
    boolean changeAnimations = true;

    public void setSupportsChangeAnimations( boolean on )
    {
        changeAnimations = on;
    }
}
