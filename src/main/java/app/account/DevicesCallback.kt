package app.account

/**
 * Told how loading or changing the subscribed devices went: [onSuccess] when done,
 * [onResult] with a message to show when it failed.
 */
interface DevicesCallback {
    fun onSuccess()

    fun onResult(s: String?)

    fun onDevicesUpdated() = onSuccess()

    fun onError(message: String?) = onResult(message)

    /** The read was cancelled: nothing to show. */
    fun onCancelled() {}
}
