package p7

/** The answer of a lookup that yields a string: the value, or a failure message. */
interface StringResultCallback {
    fun onSuccess(value: String?)
    fun onFailure(message: String?)
}
