/*
 * Click handler for the drawing toolbar that chooses its action from the clicked view's tag. Undo
 * and redo act on the draw view's history, and cancel and done both close edit mode. The tag is
 * matched by hashCode first and then confirmed with equals.
 */
package com.zenvato.alaWad3k.Activites;

import android.view.View;

final class EditActivity$26 implements View.OnClickListener {
   final EditActivity activity;
   EditActivity$26(EditActivity activity) {
      this.activity = activity;
   }
   @Override
   public final void onClick(View v) {
      // A view without a tag throws here, because toString is called on null.
      String tag = v.getTag().toString();
      int action;
      switch(tag.hashCode()) {
         case -1367724422:
            if(tag.equals("cancel")) {
               action = 2;
               break;
            }
         case 3089282:
            if(tag.equals("done")) {
               action = 3;
               break;
            }
         case 3496446:
            if(tag.equals("redo")) {
               action = 1;
               break;
            }
         case 3594468:
            if(tag.equals("undo")) {
               action = 0;
               break;
            }
         default:
            action = -1;
            break;
      }

      // An unknown tag yields -1 and does nothing.
      switch(action) {
         case 0:
            // The canUndo and canRedo guards make an empty history a no-op, so onDrawChanged runs
            // only after a real change.
            if(activity.mDrawView.canUndo()) {
               activity.mDrawView.undo();
               activity.onDrawChanged();
            }
            break;
         case 1:
            if(activity.mDrawView.canRedo()) {
               activity.mDrawView.redo();
               activity.onDrawChanged();
            }
            break;
         case 2:
            // Cancel and done differ only in the second flag, false for cancel and true for done;
            // both pass no view and true as the third flag.
            activity.closeEditMode(null, Boolean.valueOf(false), Boolean.valueOf(true));
            break;
         case 3:
            activity.closeEditMode(null, Boolean.valueOf(true), Boolean.valueOf(true));
      }

   }
}
