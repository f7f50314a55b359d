package app.callbacks

/** Told the number the user picked in a search by number (null when cleared). */
interface NumberSelectListener {
    fun onNumberSelected(items: Int?)
}
