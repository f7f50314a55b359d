/*
 * One-shot layout listener that grows the main layout by the activity's extraHeight, then scales
 * it so its new height fits targetHeight, and stores that scale in layoutScale for later
 * positioning.
 */
package com.zenvato.alaWad3k.Activites;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class EditActivity$17 implements ViewTreeObserver.OnGlobalLayoutListener {
    final EditActivity activity;
    final Boolean expandLayout;
    EditActivity$17(EditActivity activity, Boolean expandLayout) {
        this.activity = activity;
        this.expandLayout = expandLayout;
    }
    @Override
    public final void onGlobalLayout() {
        // Removing itself first stops the resize from running again on the relayout that it
        // requests.
        activity.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams params = activity.mainLayout.getLayoutParams();
        params.height += (int) activity.extraHeight;
        activity.mainLayout.requestLayout();
        // Example: a height of 1000 plus an extraHeight of 200 gives 1200, and a targetHeight of
        // 900 then gives a scale of 0.75.
        float scale = (float)this.activity.targetHeight / this.activity.mainLayout.getLayoutParams().height;
        activity.mainLayout.setScaleX(scale);
        activity.mainLayout.setScaleY(scale);
        activity.layoutScale = scale;
        // layoutScaled is set only when not expanding; an expanding call leaves the flag as it
        // was.
        if(!expandLayout) {
            activity.layoutScaled = true;
        }

    }
}
