// Stand-in for the Facebook SDK's internal Logger (com.facebook.internal), which is not served: records
// nothing, like the SDK with its logging behaviours switched off.
package com.facebook.internal;

import com.facebook.LoggingBehavior;

public final class Logger {
    private Logger() {
    }

    public static void log(LoggingBehavior behavior, String tag, String string) {
    }
}
