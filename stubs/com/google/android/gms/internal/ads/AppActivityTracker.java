// Stand-in for the Google Mobile Ads SDK's activity tracker (play-services-ads, an obfuscated internal of
// com.google.android.gms.internal.ads whose name changes with each release; named here for its role): follows the
// app's current activity for the ads SDK. Only the members (obfuscated names) that the app's copy of its holder
// uses. No ad is shown here, so the listeners are kept but never told of anything.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class AppActivityTracker implements Application.ActivityLifecycleCallbacks {
    /** The session timeout of the ads SDK's flag (gads app activity tracker), in milliseconds. */
    public static final Long SESSION_TIMEOUT_MS = 1000L;

    public Activity a;
    public Application b;
    public boolean y;
    public Long U;
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
    }

    /** Adds a listener. */
    public void a(Listener listener) {
        listeners.add(listener);
    }

    /** Takes a listener of the ads SDK's own; no ad events happen here, so it is not kept. */
    public void b(Object listener) {
    }

    /** Sets the current activity. */
    public void c(Activity activity) {
        a = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        c(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        c(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == a) {
            a = null;
        }
    }
}
