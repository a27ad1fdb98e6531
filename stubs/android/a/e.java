// Stands in for the data-binding runtime's DataBindingComponent (obfuscated android.a.e).
package android.a;

public interface e
{
}
