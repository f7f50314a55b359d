/*
 * Realm-stored pair of a key and a long value; the empty constructor is the one Realm needs.
 */
package com.zenvato.alaWad3k.kot.model.firebase;

import io.realm.RealmObject;

public class RealmMap extends RealmObject {

    public String key;
    public long value;

    public RealmMap(String key, long value) {
        this.key = key;
        this.value = value;
    }

    public RealmMap() {
    }
}
