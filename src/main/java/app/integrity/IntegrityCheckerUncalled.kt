package app.integrity

import config.ConfigRegistry
import com.google.android.gms.internal.measurement.c7_2
import com.google.android.gms.internal.measurement.e7_2

/**
 * IntegrityChecker's measurement flag read, which nothing calls: Play services' flag internals (c7_2, e7_2) have no
 * public names, so it stands apart from IntegrityChecker and out of the build.
 */
object IntegrityCheckerUncalled {
    fun zza_2(): Any {

        val registered = ConfigRegistry.entries
        c7_2.b.zza() as e7_2

        return e7_2.F.b() as Long
    }
}
