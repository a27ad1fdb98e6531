/*
 * A Realm-stored pair of key and value strings; a new entry starts with a null key and an empty
 * value, set through the overridden a and b setters.
 */
package com.ralvevia.dmngapp.models;

import io.realm.RealmObject;
import io.realm.l;

public class KeyValueEntry extends RealmObject implements l {
    public String key;
    public String value;

    public KeyValueEntry() {
        a(null);
        b("");
    }

    @Override
    public String a() {
        return key;
    }

    @Override
    public void a(String key) {
        this.key = key;
    }

    @Override
    public String b() {
        return value;
    }

    @Override
    public void b(String value) {
        this.value = value;
    }
}
