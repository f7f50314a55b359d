/*
 * Handles the end of a database write and decides whether to reload the user's devices: kinds 0
 * and 1 reload whatever the task outcome, while any other kind reloads only on success and
 * otherwise passes a fixed message to onError, which is dropped when onDone is null.
 */
package app.account

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class DispatchCompleteListener(private val onDone: DevicesCallback?, private val kind: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        when (kind) {
            0 -> UserAccount.loadUserDevices(onDone)
            1 -> UserAccount.loadUserDevices(onDone)
            else -> {
                if (task.isSuccessful) {
                    UserAccount.loadUserDevices(onDone)
                } else {
                    onDone?.onError("\u062e\u062f\u062b \u062e\u0637\u0627 \u0628\u0627\u0644\u062a\u0648\u0635\u064a\u0644 \u0628\u0627\u0644\u0627\u0646\u0631\u0646\u062a")
                    return
                }
            }
        }
    }
}
