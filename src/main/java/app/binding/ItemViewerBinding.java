/*
 * Abstract binding base that stores seven views (a root ConstraintLayout, an image, a button row,
 * three icons and a footer view) as final fields set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.meme.fragments.BgTypesFragment;

public abstract class ItemViewerBinding extends androidx.databinding.ViewDataBinding {

	public final ConstraintLayout rootLayout;
	public final ImageView imageView;
	public final LinearLayout buttonsLayout;
	public final ImageView closeImage;    	public final ImageView shareImage;
  	public final ImageView optionImage;
  	public final View footerView;
  	
  	/**
  	 * Mutable and not set by the constructor, so it is null until assigned from outside.
  	 */
  	public BgTypesFragment fragment;
  	
  	public ItemViewerBinding(Object viewModel, View root,ConstraintLayout rootLayout,ImageView imageView,LinearLayout buttonsLayout,ImageView closeImage,ImageView shareImage, ImageView optionImage,View footerView){
		// Passes 0 for the observable-field count, as this base tracks no fields.
		super(viewModel, root,0);
		this.rootLayout =rootLayout;
		this.imageView = imageView;
		this.buttonsLayout = buttonsLayout;
			this.closeImage = closeImage;this.shareImage = shareImage;
		this.optionImage = optionImage;
		this.footerView =footerView;
	}
}
