// Stand-in for com.google.android.gms.measurement.internal.zzes (play-services-measurement-impl 21.x, an obfuscated
// internal: one level of the measurement log). Records nothing. Name unverified.
package com.google.android.gms.measurement.internal;

public final class zzes {
    public void c(Object value, String message) {
    }

    public void d(Object first, Object second, String message) {
    }

    public void e(String message, Object first, Object second, Object third) {
    }

    public void b(String message) {
    }
}
