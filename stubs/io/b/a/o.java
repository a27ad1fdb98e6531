// Stand-in for JJWT's TextCodec (obfuscated io.b.a.o), handing on to io.jsonwebtoken.impl.TextCodec.
package io.b.a;

import io.jsonwebtoken.impl.TextCodec;

public class o
{
    /** BASE64 */
    public static final o c = new o( TextCodec.BASE64 );

    private final TextCodec codec;

    private o( TextCodec codec ) { this.codec = codec; }

    /** decode */
    public byte[] a( String text ) { return codec.decode( text ); }
}
