package app.toasts

import toast.DismissListener

/**
 * What a game toast runs when it goes away. The toast itself takes its item off the queue and asks
 * for the next one when it leaves the window, so nothing more is done here.
 */
class ToastAction : DismissListener {
    override fun onDismiss() {}
}
