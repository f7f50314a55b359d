/*
 * Runnable that performs one step of a GameToast's lifecycle, chosen by an action code. Showing
 * posts a dismiss step to the toast's queue, cleanup detaches the toast from the activity's
 * content frame, and any other code dismisses it.
 */
package app.toast

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvato.alaWad3k.kot.ui.fragment.games.views.GameToast

private const val ACTION_SHOW = 0
private const val ACTION_CLEANUP = 1
private const val ACTION_DISMISS = 2

internal class ToastRunnable(
    private val toast : GameToast,
    private val action : Int
) : Runnable {

    override fun run() {
        when(action){
            ACTION_SHOW -> {
                // The dismiss runs on a later pass of the toast's message queue, not inline.
                toast.post(ToastRunnable(toast, ACTION_DISMISS))
            }

            ACTION_CLEANUP -> {
                // The toast's context must be an Activity; any other context makes this cast throw
                // ClassCastException.
                val activity : Activity = toast.context as Activity
                val group : ViewGroup = activity.findViewById<FrameLayout>(android.R.id.content)
                try {
                    group.removeView(toast)
                } catch (e: Exception) {
                    // removal failures are ignored
                }
            }

            else -> {
                // ACTION_DISMISS and any unknown action code both end here.
                toast.dismiss()
            }
        }
    }
}
