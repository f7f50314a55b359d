// Stand-in for Google Data Transport's com.google.android.datatransport.runtime.TransportContext
// (not on the class path): a destination events are delivered to.
package com.google.android.datatransport.runtime;

public abstract class TransportContext {
}
