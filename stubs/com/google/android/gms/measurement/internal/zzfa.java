// Stand-in for com.google.android.gms.measurement.internal.zzfa (play-services-measurement-impl 21.x, an obfuscated
// internal: the network state check).
package com.google.android.gms.measurement.internal;

public final class zzfa {
    /** Whether the network is up; the app never uploads analytics, so never. */
    public boolean I() {
        return false;
    }
}
