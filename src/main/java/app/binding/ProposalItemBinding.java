/*
 * Abstract data-binding holder for a proposal item: an avatar and a proposal image, plus title,
 * subtitle and user-name text. The click handler is assigned separately.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.list.ProposalViewHolder;

public abstract class ProposalItemBinding extends ViewDataBinding {
   public final ImageView avatar;
   /**
    * Read at click time by the subclass's callback, so it can be set or replaced after binding.
    * While it is null, clicks do nothing.
    */
   public ProposalViewHolder handler;
   public final ImageView proposalImage;
   public final TextView proposalSubtitle;
   public final TextView proposalTitle;
   public final TextView userName;

   /**
    * Note the parameter order, with the binding component last, which subclasses must follow.
    */
   public ProposalItemBinding(View root, ImageView avatar, ImageView proposalImage, TextView userName, TextView proposalTitle, TextView proposalSubtitle, Object bindingComponent) {
      super(bindingComponent, root, 0);
      this.avatar = avatar;
      this.userName = userName;
      this.proposalImage = proposalImage;
      this.proposalTitle = proposalTitle;
      this.proposalSubtitle = proposalSubtitle;
   }
}
