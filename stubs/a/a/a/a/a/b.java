// Stand-in for a commons-io file comparator class (obfuscated a.a.a.a.a.b): newest last-modified first.
package a.a.a.a.a;

import java.io.File;
import java.util.Comparator;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class b
{
    public static final Comparator<File> b = LastModifiedFileComparator.LASTMODIFIED_REVERSE;
}
