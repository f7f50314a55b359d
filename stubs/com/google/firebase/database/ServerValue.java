// Stand-in for Firebase Realtime Database's com.google.firebase.database.ServerValue: a placeholder
// the in-memory tree replaces with the current time when it is written (the server offset is 0).
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
