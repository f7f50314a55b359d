package results

import p7.StringResultCallback

/** The answer of a referral code lookup: the code's value (null when it matched nothing), or a failure. */
interface ResultListener : StringResultCallback {
    fun onCodeChecked(code: String?)

    override fun onSuccess(value: String?) {
        onCodeChecked(value)
    }
}
