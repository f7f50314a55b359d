/*
 * Holds final references to the views of one playground layout: a Lottie animation, several
 * images, labels, two layouts and two nested TeamMatesBaseBinding tiles handed in by a concrete
 * subclass. It also carries a mutable reference to the GuessGamePlaygroundActivity that subclasses
 * can read; nothing is bound in this class itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvato.alaWad3k.kot.ui.fragment.games.playground.GuessGamePlaygroundActivity;

public abstract class GuessGamePlaygroundBinding extends ViewDataBinding {
   public final LottieAnimationView animationView;
   public final ImageView firstImage;
   public final ImageView secondImage;
   public final LinearLayout firstLayout;
   public final TextView firstLabel;
   public final ImageView thirdImage;
   public final ImageView keywordImage;
   public final AppCompatTextView hintText;
   public final TextView scoreText;
   public final LinearLayout secondLayout;
   /**
    * These are bindings of included layouts rather than plain views; the subclass creates them,
    * and each keeps its own dirty state and rebinding.
    */
   public final TeamMatesBaseBinding firstTile;
   public final TeamMatesBaseBinding secondTile;
   public final TextView statusText;
   /**
    * Public and not final, so it is assigned after construction and reads as null until then; any
    * code using it has to allow for that.
    */
   public GuessGamePlaygroundActivity activity;

   public GuessGamePlaygroundBinding(Object bindingComponent, View root, LottieAnimationView animationView, ImageView firstImage, ImageView secondImage, LinearLayout firstLayout, TextView firstLabel, ImageView thirdImage, ImageView keywordImage, AppCompatTextView hintText, TextView scoreText, LinearLayout secondLayout, TeamMatesBaseBinding firstTile, TeamMatesBaseBinding secondTile, TextView statusText) {
      // Reserves two observable local-field slots in ViewDataBinding, unlike the other bases here,
      // which reserve none, so a subclass can register up to two observed values.
      super(bindingComponent, root, 2);
      this.animationView = animationView;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.firstLayout = firstLayout;
      this.firstLabel = firstLabel;
      this.thirdImage = thirdImage;
      this.keywordImage = keywordImage;
      this.hintText = hintText;
      this.scoreText = scoreText;
      this.secondLayout = secondLayout;
      this.firstTile = firstTile;
      this.secondTile = secondTile;
      this.statusText = statusText;
   }
}
