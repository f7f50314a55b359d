package referrer

import android.content.Context
import io.branch.referral.Branch

/**
 * The app's Branch set-up as DeepLinks.catchBranchLinks makes it before each session: init starts
 * Branch for the app (Branch.getAutoInstance); the switches record that referrals, installs and
 * events are tracked (the Branch stand-in tracks nothing, so nothing reads them here).
 */
object ReferrerConfig {
    var enabled = false
    var trackInstalls = false
    var trackEvents = false

    fun init(context: Context) {
        Branch.getAutoInstance(context)
    }
}
