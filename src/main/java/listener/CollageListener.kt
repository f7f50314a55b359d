package listener

/** The answer of a confirm or message dialog: true for its positive button. */
fun interface CollageListener {
    fun onResult(result: Boolean)
}
