// Stand-in for the Facebook SDK's LoggingBehavior (com.facebook), which is not served: the behaviour the
// app's cache-header reader logs under.
package com.facebook;

public enum LoggingBehavior {
    CACHE, APP_EVENTS
}
