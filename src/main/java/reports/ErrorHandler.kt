package reports

import android.os.Bundle

/** Receives the payload of an [ErrorEvent]. */
fun interface ErrorHandler {
    fun handle(payload: Bundle)
}
