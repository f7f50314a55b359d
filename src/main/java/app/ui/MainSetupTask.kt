/*
 * Runs one setup step, picked by mode, when execute is called. The steps show the collage
 * fragment, open the filter screen, show the camera fragment or add the gallery fragment. Each
 * step ends with a SearchLauncher.track call carrying its own number: 3, 1, 2 or 5 in that order.
 * In mode 1 the filter screen opens at once only when g_2.j with "filterTip" is true. Otherwise a
 * prompt is shown, and its answer goes to MainPermissionCallback mode 3, whose default branch
 * opens the filter screen whatever the answer.
 */
package app.ui

import app.codec.holder.BitmapUtils
import app.fontcolor.CollageFragment
import app.link.GalleryLinkFragment
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import navigation.FragmentTransactions
import text.range.GameSessionStore
import search.SearchLauncher

class MainSetupTask(
    val activity: NewMainActivity,
    val mode: Int
) : GameSessionStore() {

    override fun execute() {
        when (mode) {

            0 -> {
                BitmapUtils.showFragment(activity, CollageFragment())
                activity.presenter
                SearchLauncher.track(app.internal.k_2.m(), 3)
            }

            1 -> {
                if (!com.facebook.appevents.g_2.j(activity, "filterTip")) {
                    com.facebook.appevents.g_2.v(
                        activity,
                        "لتصوير فيديو دوس علي زرار التصوير فتره",
                        MainPermissionCallback(activity, 3)
                    )
                } else {
                    activity.openFilterActivity(false, activity)
                }
                SearchLauncher.track(activity, 1)
            }

            2 -> {
                activity.showCameraFragment()
                SearchLauncher.track(activity, 2)
            }

            else -> {
                val tx = FragmentTransactions.begin(activity)
                tx.add(
                    R.id.embeded,
                    GalleryLinkFragment()
                )
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state. The cost is that this change can be missing if that state is
                // later restored.
                tx.commitAllowingStateLoss()
                activity.presenter
                SearchLauncher.track(app.internal.k_2.m(), 5)
            }
        }
    }
}
