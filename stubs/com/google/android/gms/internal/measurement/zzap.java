// Stand-in for com.google.android.gms.internal.measurement.zzap (play-services-measurement 21.x, an obfuscated
// internal): a value of the measurement rule interpreter. Nothing in the app evaluates rules.
package com.google.android.gms.internal.measurement;

public interface zzap {
}
