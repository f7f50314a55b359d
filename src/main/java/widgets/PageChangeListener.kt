package widgets

import androidx.viewpager.widget.ViewPager
import com.zenvato.alaWad3k.kot.ui.view.other.PagerSlidingTabStrip

/**
 * Follows the strip's ViewPager: while a page scrolls, the indicator moves with it and the strip
 * scrolls so the tab stays in view; once scrolling stops, the current tab is scrolled to.
 */
class PageChangeListener(private val strip: PagerSlidingTabStrip) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val tab = strip.tabsContainer.getChildAt(position) ?: return
        strip.currentPosition = position
        strip.pageOffset = positionOffset
        PagerSlidingTabStrip.scrollToChild(strip, position, (positionOffset * tab.width).toInt())
        strip.invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            val pager = strip.viewPager ?: return
            PagerSlidingTabStrip.scrollToChild(strip, pager.currentItem, 0)
        }
    }

    override fun onPageSelected(position: Int) {
    }
}
