/*
 * Same factory as CreateSegmentRef in a separate singleton: it returns a new SemaphoreSegment from
 * the index and previous segment, with 0 as third argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.sync.internal

import kotlinx.coroutines.sync.SemaphoreSegment

object CreateSegmentRefAlt : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(index: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(index, prev, 0)
    }
}
