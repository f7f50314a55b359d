/*
 * Abstract binding base holding a container layout, a SearchHeader, a results RecyclerView and a
 * footer layout as final fields assigned once in the constructor, with no observable fields
 * tracked.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader;

public abstract class SearchPageBinding extends androidx.databinding.ViewDataBinding{
	public final LinearLayout container;
	public final SearchHeader searchHeader;
	public final RecyclerView resultsList;
	public final LinearLayout footer;
	public SearchPageBinding(Object viewModel, View root,LinearLayout container,SearchHeader searchHeader,RecyclerView resultsList,LinearLayout footer){
		super(viewModel, root,0);
		this.container =container;
		this.searchHeader =searchHeader;
		this.resultsList =resultsList;
		this.footer =footer;
	}
}
