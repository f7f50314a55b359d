// Stand-in for Realm Java's io.realm.annotations.RealmModule: names the model classes of one
// Realm schema and the naming policy for their stored class and field names.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface RealmModule {
    Class<?>[] classes();

    RealmNamingPolicy classNamingPolicy();

    RealmNamingPolicy fieldNamingPolicy();
}
