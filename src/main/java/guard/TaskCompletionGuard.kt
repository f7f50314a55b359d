package guard

/**
 * Counts the parts of a task still pending; TaskRunner (kind 14) runs the completion once the count
 * reaches zero and records a failure here instead of throwing.
 */
class TaskCompletionGuard(@JvmField var pendingCount: Long) {

    @JvmField
    val lock = Any()

    @JvmField
    var done = false

    @JvmField
    var error: Exception? = null

    fun markDone() {
        done = true
    }

    fun fail(e: Exception) {
        synchronized(lock) {
            done = true
            error = e
        }
    }
}
