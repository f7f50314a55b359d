package advise

import android.app.Activity
import app.actions.ActionCallback
import app.game.MediaHelper
import com.bumptech.glide.d_2
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import listener.CollageListener

/**
 * The advise screen that a declined rewarded-ad prompt opens with the same command: its first choice starts the
 * rewarded ad (the command's first choice, without the logo, runs after it), its second saves with the logo (the
 * command's second choice). Dismissing it runs neither.
 */
object open_advise {
    @JvmStatic
    fun open(activity: Activity, command: ActionCallback) {
        d_2.L(
            activity,
            MessageRequest(
                R.string.advise,
                R.string.advise_desc,
                R.string.save_without_logo,
                R.string.save_with_logo,
                CollageListener { watch -> if (watch) MediaHelper.showRewardedAd(activity, command) else command.onSecondary() }
            ), true
        )
    }
}
