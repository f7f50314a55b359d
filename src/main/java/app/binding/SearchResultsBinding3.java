/*
 * Base for search result layouts. It holds a SearchHeader, a results RecyclerView and a
 * LinearLayout stored as mEmptyLayout, which LibraryBinding2 fills with the view whose id is
 * root_banner.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader;

public abstract class SearchResultsBinding3 extends ViewDataBinding {
   public final SearchHeader mSearchHeader;
   public final RecyclerView mResultsList;
   public final LinearLayout mEmptyLayout;

   /**
    * All three views are fixed at construction and passed by position from the subclass.
    */
   public SearchResultsBinding3(Object bindingComponent, View root, SearchHeader searchHeader, RecyclerView resultsList, LinearLayout emptyLayout) {
      super(bindingComponent, root, 0);
      this.mSearchHeader = searchHeader;
      this.mResultsList = resultsList;
      this.mEmptyLayout = emptyLayout;
   }
}
