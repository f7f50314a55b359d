// Stand-in for Google datatransport's Logging; only the tag helper the merged TaskRunner calls.
package com.google.android.datatransport.runtime.logging;

public final class Logging {
    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }
}
