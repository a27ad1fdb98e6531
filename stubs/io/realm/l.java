// Stand-in for Realm's generated KeyValueEntryRealmProxyInterface (obfuscated l): the stored fields' accessors.
package io.realm;

public interface l
{
    String a();
    void a( String key );
    String b();
    void b( String value );
}
