// Stand-in for com.google.android.gms.measurement.internal.zzlg (play-services-measurement-impl 21.x, an obfuscated
// internal: the upload service). Only what the app's copy of its upload callback touches; the app never uploads
// analytics, so nothing here runs a network call. Member names are the obfuscated ones the callback uses.
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import java.util.ArrayList;

public final class zzlg {
    public ArrayList<Long> i0;
    public ArrayList<Long> j0;
    public final zzfi y = new zzfi();
    public final zzam c = new zzam();
    public final zzfa b = new zzfa();
    public long k0;
    public long Z;
    public boolean e0;
    private final zzgb scheduler = new zzgb();
    private final zzeu log = new zzeu();

    /** The worker-thread scheduler. */
    public zzgb d() {
        return scheduler;
    }

    /** Checks the service is set up; nothing to check here. */
    public void g() {
    }

    public Clock c() {
        return DefaultClock.getInstance();
    }

    /** Schedules the next upload; none are scheduled here. */
    public void C() {
    }

    public zzeu f() {
        return log;
    }

    /** Fails when a component was not initialised. */
    public static void H(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    /** Whether more bundles wait for upload; none do. */
    public boolean E() {
        return false;
    }

    /** Starts an upload; none start here. */
    public void t() {
    }

    /** Runs pending work after an upload; there is none. */
    public void A() {
    }

    /** The upload response handler (obfuscated name); the app never uploads analytics, so it does nothing. */
    public void l(String appId, int status, Throwable error, byte[] response, java.util.Map headers) {
    }
}
