package listeners

/** Told which tab the pager moved to. */
interface ProgressListener {
    fun onTabSelected(index: Int)
}
