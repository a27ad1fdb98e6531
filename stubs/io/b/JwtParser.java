// Stand-in for JJWT's JwtParser, handing on to io.jsonwebtoken's parser; the failures the code catches
// come out as the stand-ins y (signature), t (malformed) and u (missing claim).
package io.b;

import io.jsonwebtoken.MalformedJwtException;
import io.jsonwebtoken.MissingClaimException;
import io.jsonwebtoken.SignatureException;

public class JwtParser
{
    private final io.jsonwebtoken.JwtParser parser;

    JwtParser( io.jsonwebtoken.JwtParser parser ) { this.parser = parser; }

    /** setSigningKey */
    public JwtParser a( byte[] key )
    {
        parser.setSigningKey( key );
        return this;
    }

    /** parseClaimsJws: checks the signature and gives the claims. */
    public l<b_2> b( String jws )
    {
        try
        {
            final b_2 claims = new b_2( parser.parseClaimsJws( jws ).getBody() );
            return () -> claims;
        }
        catch ( SignatureException e )
        {
            throw new y( e );
        }
        catch ( MalformedJwtException e )
        {
            throw new t( e );
        }
        catch ( MissingClaimException e )
        {
            throw new u( e );
        }
    }
}
