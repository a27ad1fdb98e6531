// Stand-in for JJWT's Claims (obfuscated io.b.b_2): the token's claims as a map.
package io.b;

import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 extends LinkedHashMap<String, Object>
{
    b_2( Map<String, Object> claims ) { super( claims ); }
}
