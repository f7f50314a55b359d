package app.drawing

/**
 * What an editable image view reports to its screen: history steps (undo/redo buttons), selection
 * (the handles around the image) and a failure while editing. The view calls the event names; a
 * screen overrides the handler names it needs.
 */
abstract class ToggleCallback {

    /** A history step exists: true for redo, false for undo. */
    fun onHistoryStepChanged(redo: Boolean) = onEnabled(redo)

    /** The end of the history was reached: true for undo, false for redo. */
    fun onHistoryEndReached(undo: Boolean) = onDisabled(undo)

    fun onSelected() = showControls()

    fun onDeselected() = hideControls()

    fun onToggle(visible: Boolean) = setControlsVisible(visible)

    fun onError() = onFinished()

    /** The view's bitmap was replaced or an edit on it ended: its controls come back. */
    fun onChanged() = showControls()

    fun onEditFinished() = showControls()

    open fun onEnabled(value: Boolean) = setFirstButtonEnabled(value)

    open fun onDisabled(value: Boolean) = setSecondButtonEnabled(value)

    open fun setFirstButtonEnabled(b: Boolean?) {
    }

    open fun setSecondButtonEnabled(b: Boolean?) {
    }

    open fun showControls() = setControlsVisible(true)

    open fun hideControls() = setControlsVisible(false)

    open fun setControlsVisible(b: Boolean?) {
    }

    open fun onFinished() {
    }

    /** The image is taken off the screen (its delete handle). */
    open fun onRemove() {
    }
}
