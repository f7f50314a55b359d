/*
 * Concrete binding for a zoomable image layout on GalleryBinding with four corner RelativeLayouts.
 * executeBindings creates up to four ZoomImageClickListener objects, caches them in fields and
 * points each at the current zoomImage. It then attaches them to topLeft, topRight, bottomLeft and
 * bottomRight. If zoomImage is null, the corners get null listeners instead.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView;

public final class ZoomImageBinding2 extends GalleryBinding {
   /**
    * Ids fill slots 5 to 9. Slots 0 to 4 are the tagged root and the four corner layouts.
    */
   public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
   public long mDirtyFlags;
   /**
    * Cached listeners. Each is created on the first pass that has a zoomImage and reused
    * afterwards, with only its zoomImageView updated.
    */
   public ZoomImageClickListener mRotateListener;
   public ZoomImageClickListener mShareListener;
   public ZoomImageClickListener mZoomInListener;
   public ZoomImageClickListener mZoomOutListener;

   static {
      SPARSE_IDS.put(R.id.SeeFavLabel, 5);
      SPARSE_IDS.put(R.id.SeeMorefavICon, 6);
      SPARSE_IDS.put(R.id.cutZoomText, 7);
      SPARSE_IDS.put(R.id.shareBtn, 8);
      SPARSE_IDS.put(R.id.edit_image_icon, 9);
   }

   public ZoomImageBinding2(View view) {
      // Ten slots in all, matching the highest index 9 in SPARSE_IDS.
      this(view, ViewDataBinding.mapBindings(null, view, 10, null, SPARSE_IDS));
   }

   private ZoomImageBinding2(View view, Object[] bindings) {
      // Passes four RelativeLayouts by position. Each cast must match the view in its slot, or
      // construction throws ClassCastException.
      super(null, view, (RelativeLayout)bindings[2], (RelativeLayout)bindings[1], (RelativeLayout)bindings[4], (RelativeLayout)bindings[3]);
      this.mDirtyFlags = -1L;
      ((RelativeLayout)bindings[0]).setTag(null);
      this.topLeft.setTag(null);
      this.topRight.setTag(null);
      this.bottomLeft.setTag(null);
      this.bottomRight.setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Sets bit 2, which the mask of 3 in executeBindings includes, so the next pass rebuilds
         // the corner listeners.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Read once into a local; both checks and all four listeners use this one value.
      ZoomImageView zoomImage = this.zoomImage;
      // Only the two low bits matter. With flags 2, 2 & 3 = 2 and listeners are set. With flags 0,
      // the corners are left untouched.
      long changedFlags = dirtyFlags & 3L;
      ZoomImageClickListener zoomInListener;
      ZoomImageClickListener zoomOutListener;
      ZoomImageClickListener rotateListener;
      ZoomImageClickListener shareListener;
      // Listeners are created once and pointed at the current zoom image
      if (changedFlags != 0L && zoomImage != null) {
         zoomInListener = this.mZoomInListener;
         if (zoomInListener == null) {
            // Codes given to the constructor, traced from where each listener is attached below: 3
            // for topRight, 0 for bottomRight, 1 for topLeft and 2 for bottomLeft.
            zoomInListener = new ZoomImageClickListener(3);
            this.mZoomInListener = zoomInListener;
         }

         // Updated on every pass, so a listener cached from an earlier pass acts on the current
         // image.
         zoomInListener.zoomImageView = zoomImage;
         zoomOutListener = this.mZoomOutListener;
         if (zoomOutListener == null) {
            zoomOutListener = new ZoomImageClickListener(0);
            this.mZoomOutListener = zoomOutListener;
         }

         zoomOutListener.zoomImageView = zoomImage;
         rotateListener = this.mRotateListener;
         if (rotateListener == null) {
            rotateListener = new ZoomImageClickListener(1);
            this.mRotateListener = rotateListener;
         }

         rotateListener.zoomImageView = zoomImage;
         shareListener = this.mShareListener;
         if (shareListener == null) {
            shareListener = new ZoomImageClickListener(2);
            this.mShareListener = shareListener;
         }

         shareListener.zoomImageView = zoomImage;
      } else {
         // A null zoomImage yields null listeners, and setOnClickListener(null) below removes any
         // earlier listeners from the corners.
         zoomInListener = null;
         zoomOutListener = null;
         rotateListener = null;
         shareListener = null;
      }

      // Runs even when zoomImage is null, unlike the block above, so listeners bound to an earlier
      // image do not stay on the corners.
      if (changedFlags != 0L) {
         this.topLeft.setOnClickListener(rotateListener);
         this.topRight.setOnClickListener(zoomInListener);
         this.bottomLeft.setOnClickListener(shareListener);
         this.bottomRight.setOnClickListener(zoomOutListener);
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
