package sorting

import app.backpress.PrioritizedBackHandler

/**
 * Orders back-press handlers (kind 3) so that the one with the highest priority is asked first; a handler that
 * does not consume the press hands it to the next lower priority.
 */
class PriorityComparator(private val kind: Int) : Comparator<PrioritizedBackHandler> {
    override fun compare(first: PrioritizedBackHandler, second: PrioritizedBackHandler): Int =
        second.priority.compareTo(first.priority)
}
