// Stand-in for Firebase's CustomThreadFactory (firebase-common concurrent); only the settings the merged TaskRunner reads.
package com.google.firebase.concurrent;

import android.os.StrictMode;

public class CustomThreadFactory {
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public CustomThreadFactory(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
