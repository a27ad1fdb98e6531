// Stand-in for Realm's RealmConfiguration.Builder (obfuscated af): the default store in the files dir.
package io.realm;

public class af
{
    private boolean deleteIfMigrationNeeded;

    /** deleteRealmIfMigrationNeeded */
    public af a() { deleteIfMigrationNeeded = true; return this; }

    /** build */
    public RealmConfiguration b() { return new RealmConfiguration( u.context.getFilesDir(), "default.realm", deleteIfMigrationNeeded ); }
}
