// Stand-in for a commons-io file comparator class (obfuscated a.a.a.a.a.c): by name, case-insensitive.
package a.a.a.a.a;

import java.io.File;
import java.util.Comparator;

import org.apache.commons.io.comparator.NameFileComparator;

public class c
{
    public static final Comparator<File> c = NameFileComparator.NAME_INSENSITIVE_COMPARATOR;
}
