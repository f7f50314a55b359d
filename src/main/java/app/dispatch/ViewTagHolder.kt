package app.dispatch

/**
 * The two view-tag keys ActionRunnable kind 0 uses: the first gets the current nanoTime stamped on
 * each view, the second is cleared. -1 turns a step off.
 */
class ViewTagHolder(val stampTagKey: Int, val clearTagKey: Int)
