// Stands in for the data-binding runtime's InverseBindingListener (obfuscated android.a.h):
// told when a two-way bound attribute changed.
package android.a;

public interface h
{
    void a();
}
