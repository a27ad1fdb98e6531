// Stands in for recyclerview-v7's RecyclerView.ViewHolder, under the obfuscated name the code uses:
// an item view and the view type it was made for.
package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;

public class ew
{
    public final View itemView;
    int type;

    public ew( View itemView )
    {
        this.itemView = itemView;
    }

    /** getAdapterPosition: the item's place in its list, -1 while in none */
    public final int e()
    {
        return itemView.getParent() instanceof ViewGroup ? ( (ViewGroup) itemView.getParent() ).indexOfChild( itemView ) : -1;
    }
}
