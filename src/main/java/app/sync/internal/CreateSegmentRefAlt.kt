package app.sync.internal

object CreateSegmentRefAlt : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(index: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        // Same construction as CreateSegmentRef: index, prev and a fixed 0.
        return SemaphoreSegment(index, prev, 0)
    }
}
