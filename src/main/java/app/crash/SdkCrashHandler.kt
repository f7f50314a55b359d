/*
 * Wraps the process's uncaught exception handler. Before passing a crash on to the previous
 * handler, it searches the throwable and its causes for a stack frame that
 * DeepLinks.isFacebookFrame accepts. On a match, it reports the original throwable, not the
 * matching cause, through the Facebook instrumentation.
 */
package app.crash

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import deeplink.DeepLinks

class SdkCrashHandler(private val previousHandler: Thread.UncaughtExceptionHandler?) :
        Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, info: Throwable) {
        var throwable: Throwable? = null
        var throwable2: Throwable? = info
        var crashedBySdk = false
        // Walk the cause chain looking for a frame from the SDK.
        while (true) {
            // The loop stops at the end of the chain, or when a cause points back to the throwable
            // just examined, which prevents endless looping on a self-referencing cause.
            if (throwable2 == null || throwable2 === throwable) break
            loop@
            for (stackElement in throwable2.stackTrace) {
                if (DeepLinks.isFacebookFrame(stackElement)) {
                    crashedBySdk = true
                    break@loop
                }
            }
            if (crashedBySdk) {
                break
            }
            throwable = throwable2
            throwable2 = throwable2.cause
        }
        if (crashedBySdk) {
            ExceptionAnalyzer.execute(info)
            InstrumentData(info, InstrumentData.Type.CrashReport).send()
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, info)
        }
    }

    companion object {

        var instance: SdkCrashHandler? = null
        val logger = this // the companion itself: the decompiled t_2(12, 0) was its construction
        val className: String? = SdkCrashHandler::class.java.canonicalName
    }
}
