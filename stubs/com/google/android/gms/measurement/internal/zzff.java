// Stand-in for com.google.android.gms.measurement.internal.zzff (play-services-measurement-impl 21.x, an obfuscated
// internal: one long preference). Kept in memory.
package com.google.android.gms.measurement.internal;

public final class zzff {
    private long value;

    public void a(long value) {
        this.value = value;
    }
}
