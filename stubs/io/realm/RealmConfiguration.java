// Stand-in for io.realm.RealmConfiguration: where the store lives and whether an unreadable one is dropped.
package io.realm;

import java.io.File;

public class RealmConfiguration
{
    final File dir;
    final String name;
    final boolean deleteIfMigrationNeeded;

    RealmConfiguration( File dir, String name, boolean deleteIfMigrationNeeded )
    {
        this.dir = dir;
        this.name = name;
        this.deleteIfMigrationNeeded = deleteIfMigrationNeeded;
    }
}
