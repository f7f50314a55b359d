// Stand-in for com.google.android.gms.measurement.internal.zzhx (play-services-measurement-impl 21.x, an obfuscated
// internal: a measurement component holding the service). Only the service. Name unverified.
package com.google.android.gms.measurement.internal;

public final class zzhx {
    public final zzge b = new zzge();
}
