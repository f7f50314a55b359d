package layout

import android.view.ViewTreeObserver
import com.zenvato.alaWad3k.kot.ui.view.other.PagerSlidingTabStrip

/**
 * Once the tab strip has been laid out after its tabs were built (kind 26): the listener removes
 * itself, the current page's tab becomes the current position and is scrolled into view.
 */
class LayoutReadyListener(
    private val strip: PagerSlidingTabStrip,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        strip.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val current = strip.viewPager?.currentItem ?: strip.viewPager2?.currentItem ?: 0
        strip.currentPosition = current
        PagerSlidingTabStrip.scrollToChild(strip, current, 0)
    }
}
