// Stand-in for Realm (io.realm.Realm, obfuscated u): an object store kept in the app's files dir, one
// Gson-written JSON list per model class; writes happen in transactions and reach the file on commit.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class u
{
    static Context context;
    private static RealmConfiguration defaultConfig;
    private static final Map<File, List<RealmObject>> stored = new HashMap<>();
    private static final Gson gson = new Gson();

    private final RealmConfiguration config;
    private final Set<File> written = new HashSet<>();
    private boolean inTransaction;
    boolean closed;

    private u( RealmConfiguration config ) { this.config = config; }

    /** init */
    public static void a( Context c ) { context = c.getApplicationContext() != null ? c.getApplicationContext() : c; }

    /** setDefaultConfiguration */
    public static void b( RealmConfiguration c ) { defaultConfig = c; }

    /** getDefaultInstance */
    public static u k()
    {
        if ( defaultConfig == null ) throw new IllegalStateException( "Call init and setDefaultConfiguration first" );
        return new u( defaultConfig );
    }

    /** where */
    public <E extends RealmObject> RealmQuery<E> a( Class<E> c ) { return new RealmQuery<>( this, c ); }

    /** executeTransaction: on failure the written lists are dropped and read again from their files. */
    public void a( x transaction )
    {
        synchronized ( stored )
        {
            inTransaction = true;
            try
            {
                transaction.a( this );
                for ( File f : written ) Files.write( f.toPath(), gson.toJson( stored.get( f ) ).getBytes( StandardCharsets.UTF_8 ) );
            }
            catch ( IOException | RuntimeException e )
            {
                for ( File f : written ) stored.remove( f );
                if ( e instanceof RuntimeException ) throw (RuntimeException) e;
                throw new IllegalStateException( e );
            }
            finally
            {
                inTransaction = false;
                written.clear();
            }
        }
    }

    /** copyToRealm: stores a copy and returns it. */
    public <E extends RealmObject> E a( E object )
    {
        E copy = c( object );
        write( object.getClass() ).add( copy );
        return copy;
    }

    /** insert */
    public void b( RealmObject object ) { write( object.getClass() ).add( c( object ) ); }

    /** copyFromRealm: a detached copy. */
    @SuppressWarnings( "unchecked" )
    public <E extends RealmObject> E c( E object ) { return (E) gson.fromJson( gson.toJson( object ), object.getClass() ); }

    /** Nothing stays open between transactions; later reads from results of this instance report them invalid. */
    public void close() { closed = true; }

    private File file( Class<?> c ) { return new File( config.dir, config.name + "." + c.getSimpleName() + ".json" ); }

    List<RealmObject> read( Class<? extends RealmObject> c )
    {
        synchronized ( stored )
        {
            File f = file( c );
            List<RealmObject> list = stored.get( f );
            if ( list == null )
            {
                try
                {
                    if ( f.exists() ) list = gson.fromJson( new String( Files.readAllBytes( f.toPath() ), StandardCharsets.UTF_8 ), TypeToken.getParameterized( List.class, c ).getType() );
                }
                catch ( IOException | JsonParseException e )
                {
                    if ( !config.deleteIfMigrationNeeded ) throw new IllegalStateException( "Unreadable store " + f, e );
                    f.delete();
                }
                if ( list == null ) list = new ArrayList<>();
                stored.put( f, list );
            }
            return list;
        }
    }

    List<RealmObject> write( Class<? extends RealmObject> c )
    {
        if ( !inTransaction ) throw new IllegalStateException( "Changes must be made inside a transaction" );
        written.add( file( c ) );
        return read( c );
    }

    static Field field( Class<?> c, String name )
    {
        for ( Class<?> k = c; k != null; k = k.getSuperclass() )
        {
            try
            {
                Field f = k.getDeclaredField( name );
                f.setAccessible( true );
                return f;
            }
            catch ( NoSuchFieldException e )
            {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException( "Field '" + name + "' does not exist in " + c.getSimpleName() );
    }
}
