/*
 * Binds one title TextView, fixed at construction, and keeps a ListenerViewHolder in mViewModel
 * that is assigned later and starts as null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.adapters.ListenerViewHolder;

public abstract class TitleBinding extends ViewDataBinding {
   public final TextView mTitleView;
   public ListenerViewHolder mViewModel;

   public TitleBinding(Object bindingComponent, View root, TextView titleView) {
      super(bindingComponent, root, 0);
      this.mTitleView = titleView;
   }
}
