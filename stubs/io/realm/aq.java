// Stand-in for io.realm.RealmResults (obfuscated aq): the stored objects a query found.
package io.realm;

import java.util.List;

public class aq<E extends RealmObject>
{
    private final u realm;
    private final Class<E> type;
    private final List<E> items;

    aq( u realm, Class<E> type, List<E> items )
    {
        this.realm = realm;
        this.type = type;
        this.items = items;
    }

    public int size() { return items.size(); }

    /** get */
    public E a( int index ) { return items.get( index ); }

    /** isValid */
    public boolean b() { return !realm.closed; }

    /** deleteFromRealm(index) */
    public void b( int index ) { realm.write( type ).remove( items.remove( index ) ); }

    /** deleteAllFromRealm */
    public boolean c()
    {
        boolean any = !items.isEmpty();
        List<RealmObject> all = realm.write( type );
        for ( E o : items ) all.remove( o );
        items.clear();
        return any;
    }
}
