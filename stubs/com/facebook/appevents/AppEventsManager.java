// Stand-in for the Facebook SDK's AppEventsManager; only its type is used by the merged TaskRunner.
package com.facebook.appevents;

public final class AppEventsManager {
    // No app settings are fetched by the stand-in, so no app events feature starts.
    public static void start() {
    }
}
