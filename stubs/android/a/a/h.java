// Stands in for the data-binding runtime's TextViewBindingAdapter.AfterTextChanged (obfuscated android.a.a.h).
package android.a.a;

public interface h
{
}
