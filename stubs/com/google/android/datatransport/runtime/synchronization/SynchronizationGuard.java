// Stand-in for Google Data Transport's
// com.google.android.datatransport.runtime.synchronization.SynchronizationGuard (not on the class
// path): only the critical-section callback.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {

    interface CriticalSection<T> {
        T execute();
    }
}
