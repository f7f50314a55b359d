/*
 * Menu-item listener that passes the stored filter name, with Boolean.FALSE, to applyFilter on the
 * owner's FilterFactoryActivity host, then dismisses the owner and reports the click handled.
 */
package app.colors;

import android.view.MenuItem;

import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener
{
	public final StockWebFragment owner; public final String filterName;

	@Override
	public final boolean onMenuItemClick(MenuItem item) 
	{
		((FilterFactoryActivity)owner.getActivity()).applyFilter(filterName, Boolean.FALSE);
		owner.dismiss();

		return true;
	}

	public MenuItemClickHandler(StockWebFragment owner, String filterName)
	{
		this.owner=owner;
		this.filterName=filterName;
	}
}
