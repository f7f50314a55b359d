package app.cache

import android.app.Activity
import android.content.Context
import android.widget.Toast
import interstitial.InterstitialHelper
import text.range.GameSessionStore

/**
 * Runs a screen's task behind the interstitial ad (kind 6): the task runs when the ad is shown
 * (runOnShow) or closed, or at once when there is no ad to show.
 */
class CacheHelper(val kind: Int) {

    fun initialize(task: GameSessionStore?, activity: Activity, runOnShow: Boolean) {
        InterstitialHelper().show(task, activity, runOnShow)
    }

    fun show(task: GameSessionStore?, activity: Activity, runOnShow: Boolean) {
        initialize(task, activity, runOnShow)
    }

    companion object {
        @JvmStatic
        fun showToast(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
}
