// Stand-in for Google Data Transport's
// com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig (not on the
// class path): only the age after which stored events are cleaned up.
package com.google.android.datatransport.runtime.scheduling.persistence;

public abstract class EventStoreConfig {
    public abstract long getEventCleanUpAge();
}
