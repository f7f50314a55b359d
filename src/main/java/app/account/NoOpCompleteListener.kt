/*
 * Completion listener that ignores its task, for callers that need a listener but no result
 * handling.
 */
package app.account

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class NoOpCompleteListener : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {}
}
