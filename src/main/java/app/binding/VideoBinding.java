/*
 * Abstract data-binding holder for a video player screen: a video player view, a controls layout
 * and back, fullscreen, share, like and favourite image buttons. The activity field is assigned
 * after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class VideoBinding extends ViewDataBinding {
   /**
    * Mutable and outside the constructor, so it is null until code outside the binding sets it.
    */
   public YoutubeActivity activity;
   public final ImageView backButton;
   public final LinearLayout controls;
   public final ImageView favButton;
   public final ImageView fullscreenButton;
   public final ImageView likeButton;
   /**
    * This is the ConstraintLayout from the layout, kept separately from the rootView that the
    * superclass receives.
    */
   public final ConstraintLayout root;
   public final ImageView shareButton;
   public final StandardGSYVideoPlayer videoPlayer;

   public VideoBinding(Object bindingComponent, View rootView, ImageView backButton, ConstraintLayout root, ImageView fullscreenButton, ImageView shareButton, LinearLayout controls, StandardGSYVideoPlayer videoPlayer, ImageView likeButton, ImageView favButton) {
      // Passing 0 means this binding observes no fields.
      super(bindingComponent, rootView, 0);
      this.backButton = backButton;
      this.root = root;
      this.fullscreenButton = fullscreenButton;
      this.shareButton = shareButton;
      this.controls = controls;
      this.videoPlayer = videoPlayer;
      this.likeButton = likeButton;
      this.favButton = favButton;
   }
}
