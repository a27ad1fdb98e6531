// Stands in for the data-binding runtime's TextViewBindingAdapter.OnTextChanged (obfuscated android.a.a.j).
package android.a.a;

public interface j
{
}
