// Stand-in for Firebase Messaging's com.google.firebase.messaging.RequestDeduplicator (not on the class path):
// the token requests in flight, by key.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class RequestDeduplicator {
    public final Map<String, Task<String>> getTokenRequests = new HashMap<>();
}
