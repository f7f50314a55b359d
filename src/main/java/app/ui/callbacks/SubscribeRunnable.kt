/*
 * Deferred banner work: mode 0 highlights the banner's subscribe button through ViewUtils, and any
 * other mode rebuilds the banner with setupUI.
 */
package app.ui.callbacks

import com.zenvato.alaWad3k.kot.ui.view.other.SubscribeBanner
import views.ViewUtils

class SubscribeRunnable(
    val banner: SubscribeBanner,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                ViewUtils.highlight(banner.bi.subscribeButton)
                return
            }
        }
        banner.setupUI()
    }
}
