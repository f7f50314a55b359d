// Stand-in for the Facebook SDK's com.facebook.appevents.codeless.CodelessManager (not on the class path):
// only the switch the feature check turns; codeless events are never indexed.
package com.facebook.appevents.codeless;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CodelessManager {
    public static boolean isCheckingSession;
    private static final AtomicBoolean isCodelessEnabled = new AtomicBoolean(true);

    public static void enable() {
        isCodelessEnabled.set(true);
    }

    public static void disable() {
        isCodelessEnabled.set(false);
    }
}
