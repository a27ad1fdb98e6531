// Stand-in for Realm's generated ForwardFileRealmProxyInterface (obfuscated r): the stored fields' accessors.
package io.realm;

public interface r
{
    void a( String path );
    void a( boolean directory );
    void b( String name );
    void c( String mimeType );
    void d( String size );
    void e( String lastModified );
    String g();
    String h();
    String i();
    String j();
    String k();
    boolean l();
}
