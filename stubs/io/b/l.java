// Stand-in for JJWT's Jws (obfuscated io.b.l): a verified token.
package io.b;

public interface l<B>
{
    /** getBody */
    B a();
}
