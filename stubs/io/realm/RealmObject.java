// Stand-in for Realm Java's io.realm.RealmObject: the base class of the app's stored models.
// Nothing here is managed by a Realm, so every instance is a plain (unmanaged) Java object.
package io.realm;

public abstract class RealmObject {
}
