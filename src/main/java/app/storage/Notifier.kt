package app.storage

import app.core2.ResultPayload

/** Receives a finished result and whether it succeeded. */
interface Notifier {
    fun onResult(payload: ResultPayload, flag: Boolean)
}
