package toast

/** Told when a game toast has gone away. */
interface DismissListener {
    fun onDismiss()
}
