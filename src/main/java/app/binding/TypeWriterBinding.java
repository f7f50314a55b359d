/*
 * Base binding for a result layout combining three LinearLayouts, a start button and a buy button,
 * two Lottie animation views, a TypeWriterView, icon and badge images, several texts and a
 * divider. It only stores the views a subclass passes to its constructor and a public
 * SpyVoteResultFragment reference that stays null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvato.alaWad3k.kot.ui.view.other.TypeWriterView;

import app.animation2.SpyVoteResultFragment;

public abstract class TypeWriterBinding extends ViewDataBinding {
   public final LinearLayout firstLayout;
   public final LinearLayout secondLayout;
   public final Button startButton;
   public final LottieAnimationView animationView;
   public final TypeWriterView typeWriter;
   public final LinearLayout thirdLayout;
   public final ImageView iconImage;
   public final TextView titleText;
   public final View divider;
   public final TextView subtitleText;
   public final TextView captionText;
   public final ImageView badgeImage;
   public final TextView priceText;
   public final Button buyButton;
   /**
    * A second Lottie view, held apart from animationView, so the two can be used independently.
    */
   public final LottieAnimationView successAnimation;
   public final TextView footerText;
   /**
    * Public and mutable, so it reads as null until a caller assigns it.
    */
   public SpyVoteResultFragment viewModel;

   public TypeWriterBinding(Object bindingComponent, View root, LinearLayout firstLayout, LinearLayout secondLayout, Button startButton, LottieAnimationView animationView, TypeWriterView typeWriter, LinearLayout thirdLayout, ImageView iconImage, TextView titleText, View divider, TextView subtitleText, TextView captionText, ImageView badgeImage, TextView priceText, Button buyButton, LottieAnimationView successAnimation, TextView footerText) {
      // Zero observable-field slots; concrete subclasses must pass all sixteen views in exactly
      // this parameter order, or the fields point at the wrong views.
      super(bindingComponent, root, 0);
      this.firstLayout = firstLayout;
      this.secondLayout = secondLayout;
      this.startButton = startButton;
      this.animationView = animationView;
      this.typeWriter = typeWriter;
      this.thirdLayout = thirdLayout;
      this.iconImage = iconImage;
      this.titleText = titleText;
      this.divider = divider;
      this.subtitleText = subtitleText;
      this.captionText = captionText;
      this.badgeImage = badgeImage;
      this.priceText = priceText;
      this.buyButton = buyButton;
      this.successAnimation = successAnimation;
      this.footerText = footerText;
   }
}
