package branch

import android.app.Activity
import android.net.Uri
import io.branch.referral.Branch

/**
 * The Branch session a screen opens with the link it was started with (DeepLinks.catchBranchLinks):
 * start hands the callback and the link to Branch's session builder, which answers the callback with
 * the link's parameters. enabled records that the session is wanted (nothing else reads it).
 */
class BranchRequest(private val activity: Activity) {
    var callback: Branch.BranchReferralInitListener? = null
    var enabled = false
    var link: Uri? = null

    fun start() {
        Branch.sessionBuilder(activity).withCallback(callback).withData(link).init()
    }
}
