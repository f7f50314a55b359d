/*
 * Keeps the views of a three-image layout: a root ConstraintLayout, three BaseImageView slots and
 * a divider, all fixed at construction. The EditTypeFragment in mDataHolder is the one reference
 * that is set later.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.kot.ui.view.other.BaseImageView;

import app.creation.EditTypeFragment;

public abstract class ImageViewerBinding extends ViewDataBinding {
   public final ConstraintLayout mRootLayout;
   public final BaseImageView mFirstImage;
   public final BaseImageView mSecondImage;
   public final BaseImageView mThirdImage;
   public final View mDivider;
   /**
    * Starts as null and is assigned only from outside the constructor.
    */
   public EditTypeFragment mDataHolder;

   public ImageViewerBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, BaseImageView firstImage, BaseImageView secondImage, BaseImageView thirdImage, View divider) {
      super(bindingComponent, root, 0);
      this.mRootLayout = rootLayout;
      this.mFirstImage = firstImage;
      this.mSecondImage = secondImage;
      this.mThirdImage = thirdImage;
      this.mDivider = divider;
   }
}
