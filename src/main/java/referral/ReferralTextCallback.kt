package referral

import results.ResultListener

class ReferralTextCallback(val fragment: EnterReferralCodeFragment) : ResultListener {
    /**
     * code!! throws if the lookup succeeds without a value.
     */
    override fun onCodeChecked(code: String?) {
        // fill the input with the loaded code
        fragment.bi!!.inputField.setText(code!!)
    }

    override fun onFailure(message: String?) {

    }

}
