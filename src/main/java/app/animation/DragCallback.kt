package app.animation

/**
 * Told when a card dragged with a [DragDismissHelper] has been let go past the middle of its range
 * and has slid to the bottom.
 */
interface DragCallback {
    fun onDragDismissed()
}
