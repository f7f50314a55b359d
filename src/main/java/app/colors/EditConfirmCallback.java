/*
 * Reacts to a confirmation result by finding the editor dialog through the activity's fragment
 * manager, recording whether edits are kept, and closing it. Kind 0 marks edits as kept; every
 * other kind marks them as discarded.
 */
package app.colors;

import listener.CollageListener;

public final class EditConfirmCallback implements CollageListener {
    public final int kind;
    public final EditImageFragment fragment;


   public EditConfirmCallback(EditImageFragment fragment, int n) {
      this.kind = n;
      this.fragment = fragment;
   }

   @Override
   public final void onResult(boolean confirmed) {

      switch (this.kind) {
         default: {
            // When getActivity() returns null, nothing happens.
            if (fragment.getActivity() != null) {
               // The editor is looked up by the "edit_dialog" tag rather than through the stored
               // field. When no fragment with that tag is attached, the lookup returns null and
               // nothing changes.
               EditImageFragment editImageFragment = (EditImageFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag("edit_dialog");
               if (editImageFragment != null) {
                  // The default branch, used by the back-key confirmation with kind 1, sets
                  // hasEdits to FALSE before dismissing.
                  editImageFragment.hasEdits = Boolean.FALSE;
                  editImageFragment.dismiss();
               }
            }

            return;
         }
         case 0: {
            if (fragment.getActivity() != null) {
               EditImageFragment editImageFragment = (EditImageFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag("edit_dialog");
               if (editImageFragment != null) {
                  // Kind 0 sets hasEdits to TRUE before dismissing.
                  editImageFragment.hasEdits = Boolean.TRUE;
                  editImageFragment.dismiss();
               }
            }
            return;
         }
      }
   }
}
