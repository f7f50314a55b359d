// Stand-in for the Facebook SDK's com.facebook.internal.instrument.ExceptionAnalyzer (not on the class path).
// Crash analysis records nothing.
package com.facebook.internal.instrument;

public final class ExceptionAnalyzer {
    public static boolean enabled;

    public static void execute(Throwable e) {
    }
}
