/*
 * Abstract binding base for a result row, holding its root layout, LikeButton,
 * OptionButtonsLayout, ZoomImageView and a score text view as final fields assigned once in the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvato.alaWad3k.kot.ui.view.other.LikeButton;
import com.zenvato.alaWad3k.kot.ui.view.other.OptionButtonsLayout;
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView;

public abstract class SearchResultBaseBinding extends androidx.databinding.ViewDataBinding{
	public final ConstraintLayout rootLayout;
	public final LikeButton likeButton;
	public final OptionButtonsLayout optionButtons;
	public final ZoomImageView nameImage;
	public final TextView scoreText;
	
	
	public SearchResultBaseBinding(Object viewModel, View root,ConstraintLayout rootLayout,LikeButton likeButton,OptionButtonsLayout optionButtons,ZoomImageView nameImage,TextView scoreText){
		// Passes 0 observable fields, so subclasses have nothing to observe and their
		// onFieldChange can simply return false.
		super(viewModel, root,0);
		this.rootLayout=rootLayout;
		this.likeButton=likeButton;
		this.optionButtons=optionButtons;
		this.nameImage=nameImage;
		this.scoreText=scoreText;
	
	}
}
