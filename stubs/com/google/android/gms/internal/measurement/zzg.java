// Stand-in for com.google.android.gms.internal.measurement.zzg (play-services-measurement 21.x, an obfuscated
// internal): a scope of the measurement rule interpreter, with names bound to values and a parent scope.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public final class zzg {
    public final zzg zza;
    private final Map<String, zzap> values = new HashMap<>();

    public zzg(zzg parent) {
        this.zza = parent;
    }

    /** A child scope of this one. */
    public final zzg zza() {
        return new zzg(this);
    }

    /** Binds name to value in this scope; null unbinds it. */
    public final void zze(String name, zzap value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }
}
