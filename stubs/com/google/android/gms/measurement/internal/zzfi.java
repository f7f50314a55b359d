// Stand-in for com.google.android.gms.measurement.internal.zzfi (play-services-measurement-impl 21.x, an obfuscated
// internal: measurement preferences). Only the upload times. Name unverified.
package com.google.android.gms.measurement.internal;

public final class zzfi {
    public final zzff x = new zzff();
    public final zzff y = new zzff();
    public final zzff v = new zzff();
}
