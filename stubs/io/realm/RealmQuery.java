// Stand-in for io.realm.RealmQuery: matches stored objects of one class by field values read reflectively.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject>
{
    private final u realm;
    private final Class<E> type;
    private final Map<String, String> equal = new LinkedHashMap<>();

    RealmQuery( u realm, Class<E> type )
    {
        this.realm = realm;
        this.type = type;
    }

    /** equalTo */
    public RealmQuery<E> a( String field, String value )
    {
        u.field( type, field );
        equal.put( field, value );
        return this;
    }

    /** count */
    public long a() { return find().size(); }

    /** findAll */
    public aq<E> b() { return new aq<>( realm, type, find() ); }

    /** findAllSorted, ascending, nulls first */
    @SuppressWarnings( { "unchecked", "rawtypes" } )
    public aq<E> a( String field )
    {
        List<E> found = find();
        found.sort( Comparator.comparing( o -> (Comparable) value( field, o ), Comparator.nullsFirst( Comparator.naturalOrder() ) ) );
        return new aq<>( realm, type, found );
    }

    @SuppressWarnings( "unchecked" )
    private List<E> find()
    {
        List<E> found = new ArrayList<>();
        outer:
        for ( RealmObject o : realm.read( type ) )
        {
            for ( Map.Entry<String, String> e : equal.entrySet() )
                if ( !Objects.equals( e.getValue(), value( e.getKey(), o ) ) ) continue outer;
            found.add( (E) o );
        }
        return found;
    }

    private Object value( String field, RealmObject o )
    {
        try
        {
            return u.field( type, field ).get( o );
        }
        catch ( IllegalAccessException e )
        {
            throw new IllegalStateException( e );
        }
    }
}
