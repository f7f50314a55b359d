/*
 * Passes a finished Task's result, or its exception on failure, to the TaskCompletionSource,
 * completing that source's task.
 */
package app.tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Forwards a finished task's outcome to [completionSource] (DispatchRunnable kind 10 uses kind 1).
 */
class CompletionForwarder(private val kind: Int, private val completionSource: TaskCompletionSource<Any?>) :
    Continuation<Any, Any?> {

    override fun then(task: Task<Any>): Any? {
        if (task.isSuccessful) {
            completionSource.setResult(task.result)
        } else {
            completionSource.setException(task.exception!!)
        }
        // The return value is always null; the outcome travels only through the completion source.
        return null
    }
}
