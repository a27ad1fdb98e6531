// Stands in for the data-binding runtime's TextViewBindingAdapter.BeforeTextChanged (obfuscated android.a.a.i).
package android.a.a;

public interface i
{
}
