// Stand-in for JJWT's MissingClaimException (obfuscated io.b.u): a required claim is absent.
package io.b;

public class u extends io.jsonwebtoken.MissingClaimException
{
    u( io.jsonwebtoken.MissingClaimException e ) { super( e.getHeader(), e.getClaims(), e.getMessage(), e ); }
}
