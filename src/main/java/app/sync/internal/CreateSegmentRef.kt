package app.sync.internal

object CreateSegmentRef : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(index: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        // Builds a segment at index linked after prev; third argument always 0.
        return SemaphoreSegment(index, prev, 0)
    }
}
