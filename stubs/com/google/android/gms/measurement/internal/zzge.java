// Stand-in for com.google.android.gms.measurement.internal.zzge (play-services-measurement-impl 21.x, an obfuscated
// internal: the measurement service holder). Only its log.
package com.google.android.gms.measurement.internal;

public final class zzge {
    public final zzeu y = new zzeu();

    /** Fails when the component was not initialised. */
    public static void k(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
