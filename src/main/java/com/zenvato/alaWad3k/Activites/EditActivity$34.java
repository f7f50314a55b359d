/*
 * Copies each new opacity bar value into the draw view's paintOpacity, and does nothing while the
 * draw view is null.
 */
package com.zenvato.alaWad3k.Activites;

import com.zenvato.alaWad3k.CustomViews.colorPicker.OpacityBar;

public final class EditActivity$34 implements OpacityBar.a_2 {
   final EditActivity activity;
   public EditActivity$34(EditActivity activity) {
      this.activity = activity;
   }
   @Override
   public final void a(int value) {
      if(activity.mDrawView != null) {
         activity.mDrawView.paintOpacity = value;
      }

   }
}
