/*
 * Binds the filter-editing layout to a FilterFactoryActivity by attaching one shared click
 * listener to fifteen of its views. The public constructor collects the views with mapBindings.
 * The private constructor hands them to FilterBinding, clears their layout tags, registers itself
 * on the root and calls invalidateAll, which sets a dirty bit and schedules executeBindings.
 * executeBindings takes and clears the dirty bits under the lock, then either points the shared
 * listener at the current activity or detaches it from every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.q1_2;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity;

public final class FilterFactoryBinding extends FilterBinding {
   /**
    * Maps view ids to slots in the mapBindings array; only R.id.canvas is located by id, into slot
    * 16, and the other slots are filled from the layout's binding tags.
    */
   public static final SparseIntArray indexByViewId = new SparseIntArray();
   public q1_2 clickListener;
   /**
    * Starts as -1 with every bit set, so hasPendingBindings reports true until the first
    * executeBindings clears it.
    */
   public long dirtyFlags = -1L;

   static {
      indexByViewId.put(R.id.canvas, 16);
   }

   public FilterFactoryBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 17, null, indexByViewId));

   }


   private FilterFactoryBinding(View root, Object[] views) {
      super(null, root, (Button)views[1], (Button)views[8], (ImageView)views[12], (ImageView)views[16], (Button)views[15], (ImageView)views[10], (RelativeLayout)views[0], (Button)views[5], (Button)views[13], (Button)views[6], (Button)views[3], (Button)views[2], (Button)views[14], (Button)views[9], (TextView)views[11], (Button)views[7], (Button)views[4]);
      // Clears the binding tags that mapBindings used to find each view; the canvas image from
      // slot 16 was found by id, carries no such tag and is not reset.
      this.contrast.setTag(null);
      this.equalizeHistogram.setTag(null);
      this.eqImage.setTag(null);
      this.eraserShape.setTag(null);
      this.eraseSizeImage.setTag(null);
      this.filtersContainer.setTag(null);
      this.image.setTag(null);
      this.originalImage.setTag(null);
      this.photAub.setTag(null);
      this.photoEffectMono.setTag(null);
      this.photoEffectNegativeImage.setTag(null);
      this.photoEffectNone.setTag(null);
      this.sepia.setTag(null);
      this.topLabel.setTag(null);
      this.usualySize.setTag(null);
      this.wide.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Schedules the first bind, so the listeners get attached without the caller having to
      // trigger it.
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
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         // Flags are read and zeroed in one locked step, so an invalidation arriving during the
         // bind sets fresh bits and schedules another pass instead of being lost.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      FilterFactoryActivity activity = this.clickHandlers;
      // Masks the two low bits; after invalidateAll the flags are 2, so 2 & 3 = 2 and the
      // listeners are rebound.
      long listenerFlags = flags & 3L;
      q1_2 listener;
      // The q1_2 object is created once and cached; each later bind only points its b field at the
      // current activity, so all fifteen views share one instance.
      if(listenerFlags != 0L && activity != null) {
         listener = this.clickListener;
         if(listener == null) {
            listener = new q1_2(2);
            this.clickListener = listener;
         }

         listener.b = activity;
      } else {
         // With no activity the listener is null, so the calls below remove click handling from
         // every view rather than keeping an earlier activity attached.
         listener = null;
      }

      // filtersContainer only has its tag cleared and gets no listener here.
      if(listenerFlags != 0L) {
         this.contrast.setOnClickListener(listener);
         this.equalizeHistogram.setOnClickListener(listener);
         this.eqImage.setOnClickListener(listener);
         this.eraserShape.setOnClickListener(listener);
         this.eraseSizeImage.setOnClickListener(listener);
         this.image.setOnClickListener(listener);
         this.originalImage.setOnClickListener(listener);
         this.photAub.setOnClickListener(listener);
         this.photoEffectMono.setOnClickListener(listener);
         this.photoEffectNegativeImage.setOnClickListener(listener);
         this.photoEffectNone.setOnClickListener(listener);
         this.sepia.setOnClickListener(listener);
         this.topLabel.setOnClickListener(listener);
         this.usualySize.setOnClickListener(listener);
         this.wide.setOnClickListener(listener);
      }

   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables, so every variable id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so no field change ever marks this binding dirty.
        return false;
    }
}
