/*
 * Records objects whose callbacks crashed, but only while enabled, and answers later whether a
 * given object was recorded. When automatic app-event logging is on, each mark also passes the
 * throwable to the Facebook SDK's exception analyzer and saves crash-shield instrument data.
 */
package app.crash2

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

    /**
     * The set is backed by a WeakHashMap, so marked objects can still be garbage collected and
     * then drop out of it.
     */
    private val crashedObjects : MutableSet<Any > =
        Collections.newSetFromMap(WeakHashMap<Any,Boolean>())

    /**
     * While false, markCrashed records nothing.
     */
    var enabled = false

    fun markCrashed( callbackReference : Any, throwable: Throwable?) {
        if (!enabled) {
            return
        }
        crashedObjects.add(callbackReference)
        // The object is marked either way; the report is written only when FacebookSdk.getAutoLogAppEventsEnabled() is true.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData( throwable, InstrumentData.Type.CrashShield).save()
        }
    }

    fun isCrashed(callbackReference: Any): Boolean {
        return crashedObjects.contains(callbackReference)
    }

}
