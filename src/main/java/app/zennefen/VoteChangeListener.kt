package app.zennefen

/** Told when a vote count changed, to refresh the total. */
interface VoteChangeListener {
    fun updateCounter()
}
