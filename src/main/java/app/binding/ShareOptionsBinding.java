/*
 * Abstract binding base holding an icon, two linear layouts and a label, the four views a subclass
 * wires to click listeners, all set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ShareOptionsBinding extends androidx.databinding.ViewDataBinding{
	public final ImageView seeMoreIcon;
	public final LinearLayout seeFavLayout;
	public final LinearLayout shareLayout;
	public final TextView seeFavLabel;
	public ShareOptionsBinding(Object viewModel, View root,ImageView seeMoreIcon,LinearLayout seeFavLayout,LinearLayout shareLayout,TextView seeFavLabel){
		super(viewModel, root,0);
		this.seeMoreIcon =seeMoreIcon;
		this.seeFavLayout =seeFavLayout;
		this.shareLayout =shareLayout;
		this.seeFavLabel =seeFavLabel;
	}
}
