/*
 * Image button that pops in: each call that makes it VISIBLE resets its scale to zero and animates
 * it to full size over 300 ms with accelerate-decelerate easing. Clicks go to a ClickDispatcher of
 * kind 7.
 */
package com.zenvato.alaWad3k.kot.ui.view.ballon;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.colors.ClickDispatcher;

public class RisingFloatingButton extends AppCompatImageView {

    public RisingFloatingButton(final Context context) {
        super(context);
        setOnClickListener(new ClickDispatcher(this, 7));
    }

    public AccelerateDecelerateInterpolator interpolator;

    /**
     * Created on first use and reused for every pop-in.
     */
    private TimeInterpolator getInterpolator() {
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }
        return interpolator;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // The scale is reset before the animation starts, so showing an already visible button
            // replays the animation.
            setScaleX(0f);
            setScaleY(0f);
            animate().setDuration(300)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setInterpolator(getInterpolator()).start();
        }
    }


    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
