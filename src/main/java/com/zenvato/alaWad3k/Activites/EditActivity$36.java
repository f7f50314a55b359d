/*
 * One-shot layout listener that places the main layout using the scaled image size. Modes 1 and 4
 * centre it both ways in the space between a top offset and a 55 dp bottom band. Modes 2 and 3 pin
 * it under the top offset and centre it only horizontally. Any other mode leaves the position
 * unchanged, though a relayout is still requested.
 */
package com.zenvato.alaWad3k.Activites;

import android.view.ViewTreeObserver;

import com.zenvato.alaWad3k.utils.ScreenUtils;
import com.google.android.gms.ads.d;

final class EditActivity$36 implements ViewTreeObserver.OnGlobalLayoutListener {
   final EditActivity activity;
   final int layoutMode;
   EditActivity$36(EditActivity activity, int layoutMode) {
      this.activity = activity;
      this.layoutMode = layoutMode;
   }
   @Override
   public final void onGlobalLayout() {
      activity.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      // The top offset is 55 dp converted to pixels, plus d.g.a for this activity.
      float top = ScreenUtils.dpToPx(55.0F, this.activity) + d.g.a(this.activity);
      switch(this.layoutMode) {
         case 1:
         case 4:
            float centeredY = top + (ScreenUtils.getScreenHeight(this.activity) - top - ScreenUtils.dpToPx(55.0F, this.activity) - activity.imageHeight * activity.layoutScale) / 2.0F;
            activity.mainLayout.setY(centeredY);
            // Example: a screen 1080 wide with imageWidth 800 and layoutScale 0.9 gives (1080 -
            // 720) / 2 = 180.
            activity.mainLayout.setX((ScreenUtils.getScreenWidth(this.activity) - activity.imageWidth * activity.layoutScale)/2.0F);
            break;
         case 2:
         case 3:
            activity.mainLayout.setY(top);
            activity.mainLayout.setX((ScreenUtils.getScreenWidth(this.activity) - activity.imageWidth * activity.layoutScale) / 2.0F);
      }

      activity.mainLayout.requestLayout();
   }
}
