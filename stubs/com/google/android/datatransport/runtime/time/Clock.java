// Stand-in for Google Data Transport's com.google.android.datatransport.runtime.time.Clock (not
// on the class path).
package com.google.android.datatransport.runtime.time;

public interface Clock {
    long getTime();
}
