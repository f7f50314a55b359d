// Stand-in for the Facebook SDK's com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager (not on the
// class path): the switch only; with no fetched settings no parameter is filtered.
package com.facebook.appevents.restrictivedatafilter;

public final class RestrictiveDataManager {
    public static boolean enabled;

    public static void enable() {
        enabled = true;
    }
}
