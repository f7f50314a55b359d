/*
 * Abstract binding base for a subscription banner, holding ten views (two banner layouts, three
 * images, a button and four text views) as final fields set once in the constructor, plus a
 * SubscribeBanner reference assigned from outside that the subclass's click handling checks before
 * acting.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvato.alaWad3k.kot.ui.view.other.SubscribeBanner;

public abstract class SubscribeBannerBinding extends androidx.databinding.ViewDataBinding{    
	public static final int UNSET_PATH_DP_RESOURCE = 0;    
    
        public final ImageView bannerImageView;
        public final ConstraintLayout smallBannerLayout;
        public final ConstraintLayout wholeBannerLayout;
        public final ImageView firstImageView;
        public final ImageView secondImageView;
        public final TextView paymentsText;
        public final Button subscribeButton; 
        public final TextView advText;
        public final TextView textView;
        public final TextView titleSubText;
	/**
	 * Stays null until set from outside; while null, the subclass's click callback does nothing.
	 */
	public SubscribeBanner subscribeBanner;

	public SubscribeBannerBinding(Object viewModel, View root,ImageView bannerImageView,ConstraintLayout smallBannerLayout,ConstraintLayout wholeBannerLayout,ImageView firstImageView,ImageView secondImageView,TextView paymentsText,Button subscribeButton, TextView advText,TextView textView,TextView titleSubText){
		// 0 means no observable fields to track.
		super(viewModel, root,0);
		this.bannerImageView = bannerImageView;
		this.smallBannerLayout = smallBannerLayout;
		this.wholeBannerLayout = wholeBannerLayout;
		this.firstImageView = firstImageView;
		this.secondImageView = secondImageView;
		this.paymentsText = paymentsText;
		this.subscribeButton = subscribeButton;
		this.advText = advText;
		this.textView = textView;
		this.titleSubText = titleSubText;
		
        
	}
}
