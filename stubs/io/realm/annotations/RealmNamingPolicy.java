// Stand-in for Realm Java's io.realm.annotations.RealmNamingPolicy: how Java class and field names
// map to stored names. The app uses only LOWER_CASE_WITH_UNDERSCORES.
package io.realm.annotations;

public enum RealmNamingPolicy {
    LOWER_CASE_WITH_UNDERSCORES
}
