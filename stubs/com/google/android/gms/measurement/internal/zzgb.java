// Stand-in for com.google.android.gms.measurement.internal.zzgb (play-services-measurement-impl 21.x, an obfuscated
// internal: the measurement worker scheduler). Name unverified.
package com.google.android.gms.measurement.internal;

public final class zzgb {
    /** Checks the caller is on the worker thread; nothing to check here. */
    public void s() {
    }
}
