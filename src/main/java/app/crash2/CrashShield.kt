package app.crash2

import app.report.AnrReport
import app.report.ReportType
import com.facebook.n0_2
import com.google.android.gms.internal.measurement.l3_2
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

    /**
     * Weak keys let an entry vanish once its callback object is unreachable, so marking never
     * keeps it alive.
     */
    private val crashedObjects : MutableSet<Any > =
        Collections.newSetFromMap(WeakHashMap<Any,Boolean>())

    var enabled = false

    fun markCrashed( callbackReference : Any, throwable: Throwable?) {
        // While disabled, nothing is recorded and isCrashed stays false for new objects.
        if (!enabled) {
            return
        }
        crashedObjects.add(callbackReference)
        // The object is marked either way; the report is written only when n0_2.b() is true.
        if (n0_2.b()) {
            l3_2.c(throwable)
            AnrReport( throwable, ReportType.CrashShield).save()
        }
    }

    fun isCrashed(callbackReference: Any): Boolean {
        return crashedObjects.contains(callbackReference)
    }

}
