package app.ui.callbacks

import com.zenvato.alaWad3k.kot.ui.view.other.SubscribeBanner

class SubscribeRunnable(
    val banner: SubscribeBanner,
    val mode: Int
) : Runnable {

    /**
     * Mode 0 animates the banner; any other mode refreshes it instead.
     */
    override fun run() {
        when (mode) {
            0 -> {
                SubscribeBanner.animateBanner(banner)
                return
            }
        }
        banner.setupUI()
    }
}
