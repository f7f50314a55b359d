/*
 * A ViewPager that holds back its adapter until it is attached to a window. Callers assign
 * pagerAdapter and tabStrip directly, onAttachedToWindow installs the adapter and links the strip,
 * and the public setAdapter does nothing.
 */
package com.zenvato.alaWad3k.Dialogs.Gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zenvato.alaWad3k.CustomViews.PagerSlidingTabStrip;

public class BannerViewPager extends ViewPager {
    public PagerSlidingTabStrip tabStrip;
    public PagerAdapter pagerAdapter;


    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pagerAdapter != null) {
            // This goes through the superclass setAdapter because this class's own override
            // discards its argument.
            super.setAdapter(pagerAdapter);
            tabStrip.setViewPager(this);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // ignored; pagerAdapter is applied in onAttachedToWindow
    }
}
