// Stand-in for Realm.Transaction (obfuscated x).
package io.realm;

public interface x
{
    /** execute */
    void a( u realm );
}
