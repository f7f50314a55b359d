package app.callbacks

import app.colors.ClickDispatcher
import listener.CollageListener

/**
 * The answer of the logo request's payment dialog (kind 10): confirming sends the request, the
 * other button opens the payment methods.
 */
class LogoRequestConfirm(val fragment: LogoRequestFragment, val kind: Int) : CollageListener {

    override fun onResult(result: Boolean) {
        if (result) {
            fragment.uploadLogo()
        } else {
            ClickDispatcher(fragment, 4).onClick(fragment.requireView())
        }
    }
}
