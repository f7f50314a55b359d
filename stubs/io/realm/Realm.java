// Stand-in for Realm Java's io.realm.Realm (realm-android). The real library runs a native engine
// that cannot load on the JVM; the app only initialises Realm at start-up, so this keeps the
// application context that Realm.init receives and nothing else.
package io.realm;

import android.content.Context;

public final class Realm {

    private static Context applicationContext;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
