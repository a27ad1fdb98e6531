// Stand-in for Gson (com.google.gson.Gson, obfuscated com.google.a.j), handing on to Gson.
package com.google.a;

import com.google.gson.Gson;

public class j
{
    private final Gson gson = new Gson();

    /** fromJson */
    public <T> T a( String json, Class<T> type ) { return gson.fromJson( json, type ); }
}
