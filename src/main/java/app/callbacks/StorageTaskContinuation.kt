package app.callbacks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.storage.e_2
import storage.StorageRunnable
import utils.Utils

/**
 * Chains a storage step after a prior task. A failure of that task is rethrown so the chain fails
 * with it. Otherwise StorageRunnable runs on Utils.executor.
 */
class StorageTaskContinuation : Continuation<Any?, Any?> {

    val requestImagePath : e_2

    constructor(requestImagePath: e_2, kind : Int) {
        this.type = kind
        this.requestImagePath = requestImagePath
    }

    val type : Int


    override fun then(task: Task<Any?>): Any {
        // Rethrows the failure of the previous task, otherwise hands the reference to StorageRunnable
        when (type) {
            0 -> {

                // A failed task whose exception is null is not rethrown and still schedules the
                // runnable.
                if (!task.isSuccessful) {
                    task.exception?.let {
                        throw it
                    }
                }

                // Callers wait on this source's task, which StorageRunnable completes.
                val taskCompletionSource = TaskCompletionSource<Any>()
                Utils.executor.execute(StorageRunnable(requestImagePath, taskCompletionSource))
                return taskCompletionSource.task

            }
            else -> {

                if (!task.isSuccessful) {
                    task.exception?.let {
                        throw it
                    }
                }

                val taskCompletionSource = TaskCompletionSource<Any>()
                Utils.executor.execute(StorageRunnable(requestImagePath, taskCompletionSource))
                return taskCompletionSource.task

            }
        }
    }
}
