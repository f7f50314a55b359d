package app.storage

/** Receives a finished result and whether it succeeded. */
interface Notifier {
    fun onResult(payload: Any?, flag: Boolean)
}
