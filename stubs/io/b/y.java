// Stand-in for JJWT's SignatureException (obfuscated io.b.y): the signature does not match the key.
package io.b;

public class y extends io.jsonwebtoken.SignatureException
{
    y( io.jsonwebtoken.SignatureException e ) { super( e.getMessage(), e ); }
}
