// Stand-in for com.google.android.gms.measurement.internal.zzam (play-services-measurement-impl 21.x, an obfuscated
// internal: the measurement database). No database is kept; the queue is always empty. Name unverified.
package com.google.android.gms.measurement.internal;

import android.database.sqlite.SQLiteDatabase;
import java.util.List;

public final class zzam {
    public Object b = new zzge();

    /** Begins a transaction; there is no database. */
    public void Z() {
    }

    public void s() {
    }

    public void t() {
    }

    /** The writable database; there is none. */
    public SQLiteDatabase M() {
        return null;
    }

    /** Marks the transaction successful. */
    public void x() {
    }

    /** Ends the transaction. */
    public void a0() {
    }

    /** Puts the ids back for a later retry; there is no queue. */
    public void b0(List<Long> ids) {
    }
}
