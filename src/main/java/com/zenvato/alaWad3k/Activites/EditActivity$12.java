/*
 * Keeps the undo and redo buttons in step with the erase view's history: disabling a button greys
 * it with a colour filter and blocks clicks, and enabling it clears the filter and restores
 * clicks.
 */
package com.zenvato.alaWad3k.Activites;

import android.graphics.PorterDuff;

import com.zenvato.alaWad3k.CustomViews.addEraseImageView;

final class EditActivity$12 extends addEraseImageView.ButtonStateListener {
   final EditActivity activity;
   EditActivity$12(EditActivity activity) {
      super();
      this.activity = activity;
   }
   @Override
   public final void disableButton(Boolean undo) {
      // True targets the undo button and false the redo button; the Boolean is unboxed, so a null
      // value throws.
      if(undo) {
         this.activity.undoButton.setColorFilter(-7829368, PorterDuff.Mode.SRC_IN);
         this.activity.undoButton.setEnabled(false);
      } else {
         this.activity.redoButton.setColorFilter(-7829368, PorterDuff.Mode.SRC_IN);
         this.activity.redoButton.setEnabled(false);
      }

   }
   @Override
   public final void enableButton(Boolean redo) {
      // Here true means redo and false means undo, the opposite sense of the flag in
      // disableButton.
      if(redo) {
         this.activity.redoButton.setColorFilter(null);
         this.activity.redoButton.setEnabled(true);
      } else {
         this.activity.undoButton.setColorFilter(null);
         this.activity.undoButton.setEnabled(true);
      }

   }
}
