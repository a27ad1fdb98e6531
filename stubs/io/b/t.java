// Stand-in for JJWT's MalformedJwtException (obfuscated io.b.t): the text is no well-formed token.
package io.b;

public class t extends io.jsonwebtoken.MalformedJwtException
{
    t( io.jsonwebtoken.MalformedJwtException e ) { super( e.getMessage(), e ); }
}
