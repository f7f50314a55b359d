// Stand-in for Google datatransport's Transport; only its type is used by the app's merged TaskRunner.
package com.google.android.datatransport;

public interface Transport<T> {
}
