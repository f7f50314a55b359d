package app.listeners

/** Told which option button of a library item was pressed (0 the first, 1 the second). */
interface LibraryItemListener {
    fun onSelected(position: Int)
}
