/*
 * Abstract data-binding holder for a search screen with a SearchHeader, a LinearLayout container
 * and a results RecyclerView, each supplied by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader;

public abstract class SearchHeaderBinding extends ViewDataBinding {
   public final LinearLayout container;
   public final SearchHeader header;
   public final RecyclerView resultsList;

   public SearchHeaderBinding(Object bindingComponent, View root, SearchHeader header, LinearLayout container, RecyclerView resultsList) {
      super(bindingComponent, root, 0);
      this.header = header;
      this.container = container;
      this.resultsList = resultsList;
   }
}
