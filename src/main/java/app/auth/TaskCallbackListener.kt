/*
 * Passes each successful task result straight to callback; every branch of the when makes the same
 * call, so code does not change the outcome.
 */
package app.auth

import com.google.android.gms.tasks.OnSuccessListener

class TaskCallbackListener<T>(
    val callback: (T) -> Unit,
    val code: Int
) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        when (code) {
            1 -> callback.invoke(result)
            0 -> callback.invoke(result)
            2 -> callback.invoke(result)
            else -> callback.invoke(result)
        }
    }
}
