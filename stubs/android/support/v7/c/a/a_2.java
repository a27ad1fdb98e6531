// Stands in for appcompat-v7's AppCompatColorStateListInflater, under the obfuscated name the code
// uses: inflates a <selector> colour list through the framework.
package android.support.v7.c.a;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import org.xmlpull.v1.XmlPullParser;

final class a_2
{
    static ColorStateList a( Resources r, XmlPullParser parser, Resources.Theme theme ) throws Exception
    {
        return ColorStateList.createFromXml( r, parser, theme );
    }
}
