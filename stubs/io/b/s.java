// Stand-in for JJWT's Jwts (obfuscated io.b.s), handing on to io.jsonwebtoken.Jwts.
package io.b;

import io.jsonwebtoken.Jwts;

public final class s
{
    /** parser */
    public static JwtParser a() { return new JwtParser( Jwts.parser() ); }
}
