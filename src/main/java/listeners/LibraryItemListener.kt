package listeners

/** Told which of an item's actions was clicked, by position. */
interface LibraryItemListener {
    fun onClick(position: Int)
}
