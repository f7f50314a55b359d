/*
 * Touch listener that consumes every touch by returning true, so the event stops here and the
 * view's own touch handling never runs.
 */
package com.zenvato.alaWad3k.Activites;

import android.view.MotionEvent;
import android.view.View;

final class EditActivity$22 implements View.OnTouchListener {
   final EditActivity activity;
   EditActivity$22(EditActivity activity) {
      this.activity = activity;
   }
   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      return true;
   }
}
