/*
 * Holds a toolbar item's left and right icons, title text and ConstraintLayout container, all
 * fixed at construction. It also keeps an ActorChipViewHolder in mViewModel that is assigned later
 * and starts as null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.ActorChipViewHolder;

public abstract class ToolbarItemBinding extends ViewDataBinding {
   public static final int DEFAULT_STATE = 0;
   public final ImageView mIconLeft;
   public final ImageView mIconRight;
   public final TextView mTitleView;
   public final ConstraintLayout mContainer;
   public ActorChipViewHolder mViewModel;

   /**
    * A subclass must pass the views in this order. Swapping the two ImageViews would still compile
    * and would put each icon in the other's field.
    */
   public ToolbarItemBinding(Object bindingComponent, View root, ImageView iconLeft, ImageView iconRight, TextView titleView, ConstraintLayout container) {
      super(bindingComponent, root, 0);
      this.mIconLeft = iconLeft;
      this.mIconRight = iconRight;
      this.mTitleView = titleView;
      this.mContainer = container;
   }
}
