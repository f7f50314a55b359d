/*
 * Concrete binding for a layout whose single bound view is an ImageView. It only tracks whether a
 * rebind is pending, because it binds no variables or observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import com.zenvato.alaWad3k.R;

public final class ImageBinding extends ZoomIconBinding {
   /**
    * Starts at -1 (all bits set), but the constructor's invalidateAll call replaces this with 1
    * before any binding pass runs.
    */
   public long dirtyFlags = -1L;

   public ImageBinding(View view) {
      // mapBindings fills a one-slot array, and slot 0 is the ImageView passed up as the icon.
      super((Object)null, view, (ImageView)mapBindings(null, view, 1, null, null)[0]);
      this.icon.setTag((Object)null);
      // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding recover it from
      // the root view later.
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // Clearing the flag is the whole pass: nothing is bound, so hasPendingBindings turns
         // false until the next invalidateAll.
         this.dirtyFlags = 0L;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
