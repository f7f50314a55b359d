/*
 * Concrete binding for an image-editing screen with six action buttons. Each binding pass attaches
 * one shared click listener to all six buttons and points it at the current viewModel. No
 * variables or observable fields feed the pass, so it only reruns after invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.q1_2;

import app.colors.ImageEffectFragment;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.BaseImageView;

public final class ImageEditorBinding extends BasePlayerBinding {
   /**
    * Maps layout view ids to slots 7–14 of the mapBindings array. Slots 0–6 are filled from views
    * tagged in the layout instead.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   /**
    * Created lazily on the first binding pass that has a handler, then reused, so repeated passes
    * do not allocate new listeners.
    */
   public q1_2 clickHandler;
   /**
    * Starts at -1, but the constructor's invalidateAll call sets it to 2 before the first pass.
    */
   public long dirtyFlags = -1L;

   static {
      VIEW_IDS.put(R.id.fliped_image, 7);
      VIEW_IDS.put(R.id.radius_text, 8);
      VIEW_IDS.put(R.id.radius, 9);
      VIEW_IDS.put(R.id.radius_progress, 10);
      VIEW_IDS.put(R.id.scale_text, 11);
      VIEW_IDS.put(R.id.scale, 12);
      VIEW_IDS.put(R.id.scale_progress, 13);
      VIEW_IDS.put(R.id.controlls, 14);
   }

   public ImageEditorBinding(View view) {
      // Fifteen slots cover the root (slot 0), the tagged views in slots 1–6 and the eight ids in
      // VIEW_IDS (slots 7–14).
      this(view, mapBindings(null, view, 15, null, VIEW_IDS));

   }


   private ImageEditorBinding(View view, Object[] bindings) {
      // Slot 7 is the fliped_image view from VIEW_IDS. The other casts must match the view types
      // in the layout, or construction throws ClassCastException.
      super((Object)null, view, (ImageView)bindings[3], (ImageView)bindings[2], (ImageView)bindings[1], (BaseImageView)bindings[7], (ImageView)bindings[4], (SeekBar)bindings[9], (TextView)bindings[10], (SeekBar)bindings[12], (TextView)bindings[13], (ImageView)bindings[5], (ImageView)bindings[6]);
      this.undoButton.setTag((Object)null);
      this.redoButton.setTag((Object)null);
      this.saveButton.setTag((Object)null);
      this.compareButton.setTag((Object)null);
      ((LinearLayout)bindings[0]).setTag((Object)null);
      this.resetButton.setTag((Object)null);
      this.applyButton.setTag((Object)null);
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
         // Sets bit 2, which falls inside the 3 mask that executeBindings checks, so the pass
         // after requestRebind reattaches the listeners.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         // The flags are read and cleared under the lock, so an invalidateAll racing with this
         // pass is kept for the next pass rather than lost.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      ImageEffectFragment handler = this.viewModel;
      // Example: after invalidateAll the flags are 2, and 2 & 3 = 2, which is nonzero, so the
      // listeners are rebound. If the flags are 0, nothing is touched.
      long changed = flags & 3L;
      q1_2 listener;
      // one shared click listener, re-pointed at the current handler
      if(changed != 0L && handler != null) {
         listener = this.clickHandler;
         if(listener == null) {
            listener = new q1_2(19);
            this.clickHandler = listener;
         }
         listener.b = handler;
      } else {
         // When viewModel is null during a change pass, the buttons receive a null listener, which
         // removes any earlier click handling.
         listener = null;
      }
      // The listener field b is written before these calls, so the buttons always share a listener
      // that already points at the current handler.
      if(changed != 0L) {
         this.undoButton.setOnClickListener(listener);
         this.redoButton.setOnClickListener(listener);
         this.saveButton.setOnClickListener(listener);
         this.compareButton.setOnClickListener(listener);
         this.resetButton.setOnClickListener(listener);
         this.applyButton.setOnClickListener(listener);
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
