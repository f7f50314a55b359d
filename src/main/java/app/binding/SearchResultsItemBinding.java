/*
 * Abstract data-binding holder for a results section with a title, a divider, a RecyclerView list
 * and a retry button. The viewModel is assigned after construction.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.zennefen.ZenneFenFragment;

public abstract class SearchResultsItemBinding extends ViewDataBinding {
   public final View divider;
   public final RecyclerView list;
   public final Button retryButton;
   /**
    * Not final and not set by the constructor, so it stays null until assigned from outside.
    */
   public ZenneFenFragment viewModel;
   public final TextView title;

   public SearchResultsItemBinding(Object bindingComponent, View root, TextView title, View divider, RecyclerView list, Button retryButton) {
      super(bindingComponent, root, 0);
      this.title = title;
      this.divider = divider;
      this.list = list;
      this.retryButton = retryButton;
   }
}
