// Stand-in for the Facebook SDK's com.facebook.appevents.eventdeactivation.EventDeactivationManager (not on the
// class path): the switch only; with no fetched settings no event is deactivated.
package com.facebook.appevents.eventdeactivation;

public final class EventDeactivationManager {
    public static boolean enabled;

    public static void enable() {
        enabled = true;
    }
}
