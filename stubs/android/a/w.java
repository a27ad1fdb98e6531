// Stands in for the data-binding runtime's ViewDataBinding.IncludedLayouts (obfuscated android.a.w):
// per parent slot, the included layout names and the slots their bindings go to.
package android.a;

public class w
{
    final String[][] layouts;
    final int[][] slots;

    public w( int size )
    {
        layouts = new String[size][];
        slots = new int[size][];
    }

    public void a( int parent, String[] names, int[] bindingSlots, int[] layoutIds )
    {
        layouts[parent] = names;
        slots[parent] = bindingSlots;
    }
}
