package app.callbacks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask

/**
 * Chains a storage step after a prior task. A failure of that task is rethrown so the chain fails
 * with it. Otherwise the reference's download URL is asked for.
 */
class StorageTaskContinuation : Continuation<UploadTask.TaskSnapshot, Task<Any>> {

    val requestImagePath : StorageReference

    constructor(requestImagePath: StorageReference, kind : Int) {
        this.type = kind
        this.requestImagePath = requestImagePath
    }

    val type : Int


    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<UploadTask.TaskSnapshot>): Task<Any> {
        // Rethrows the failure of the previous task, otherwise asks for the reference's download URL
        when (type) {
            0 -> {

                // A failed task whose exception is null is not rethrown and still asks for the
                // URL.
                if (!task.isSuccessful) {
                    task.exception?.let {
                        throw it
                    }
                }

                // Callers wait on the download URL task.
                return requestImagePath.downloadUrl as Task<Any>

            }
            else -> {

                if (!task.isSuccessful) {
                    task.exception?.let {
                        throw it
                    }
                }

                return requestImagePath.downloadUrl as Task<Any>

            }
        }
    }
}
