// Stand-in for com.google.android.gms.measurement.internal.zzeu (play-services-measurement-impl 21.x, an obfuscated
// internal: the measurement log). Records nothing.
package com.google.android.gms.measurement.internal;

public final class zzeu {
    public final zzes v = new zzes();
    public final zzes Z = new zzes();
    public final zzes Y = new zzes();
    public final zzes x = new zzes();
    public final zzes y = new zzes();
    public final zzes V = new zzes();
    public final zzes W = new zzes();
    public final zzes U = new zzes();
    public final zzes X = new zzes();
}
