package widgets

import android.view.View
import com.zenvato.alaWad3k.kot.ui.view.other.PagerSlidingTabStrip

/**
 * A tab of the strip was tapped: its page is shown. kind 0 is a text tab (ViewPager), kind 1 an
 * icon tab (whichever pager the strip has).
 */
class TabClickListener(
    private val strip: PagerSlidingTabStrip,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val pager = strip.viewPager
        if (pager != null) {
            pager.currentItem = position
        } else if (kind == 1) {
            strip.viewPager2?.currentItem = position
        }
    }
}
