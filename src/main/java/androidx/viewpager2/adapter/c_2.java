package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.zenvato.alaWad3k.kot.ui.view.other.PagerSlidingTabStrip;

/**
 * App code filed under this package: the page callback of a ViewPager2. Kind 0 keeps a
 * PagerSlidingTabStrip's indicator on the pager; kind 2 is the main screen's, which follows the
 * pages through the tab strip and needs nothing more here.
 */
public final class c_2 extends ViewPager2.OnPageChangeCallback {
    public final Object owner;
    public final int kind;

    public c_2(Object owner) {
        this(owner, 0);
    }

    public c_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (kind == 0 && state == ViewPager2.SCROLL_STATE_IDLE) {
            PagerSlidingTabStrip strip = (PagerSlidingTabStrip) owner;
            PagerSlidingTabStrip.scrollToChild(strip, strip.viewPager2.getCurrentItem(), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (kind != 0) return;
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) owner;
        if (strip.tabCount == 0) return;
        strip.currentPosition = position;
        strip.pageOffset = positionOffset;
        PagerSlidingTabStrip.scrollToChild(strip, position,
                (int) (strip.tabsContainer.getChildAt(position).getWidth() * positionOffset));
        strip.invalidate();
    }
}
