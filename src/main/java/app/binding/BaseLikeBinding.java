/*
 * Abstract data-binding holder for a layout of five LinearLayouts and a LikeButton; it only stores
 * the views it is given and declares no variable.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.kot.ui.view.other.LikeButton;

public abstract class BaseLikeBinding extends ViewDataBinding {

  public BaseLikeBinding(Object component, View view, LinearLayout firstLayout,
      LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout,
      LikeButton likeButton, LinearLayout fifthLayout) {
    // Passes 0 observed local fields, so nothing here is watched for changes.
    super(component, view, 0);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.likeButton = likeButton;
    this.fifthLayout = fifthLayout;
  }

  /**
   * The fields keep the constructor's order: the first to fourth layouts, then the like button,
   * then the fifth layout.
   */
  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public final LinearLayout fourthLayout;

  public final LikeButton likeButton;

  public final LinearLayout fifthLayout;

}
