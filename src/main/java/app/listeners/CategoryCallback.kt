package app.listeners

/** Told which colour of a palette list was tapped. */
interface CategoryCallback {
    fun onColorSelected(color: Int)
}
