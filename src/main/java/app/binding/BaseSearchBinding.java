/*
 * Abstract data-binding holder for two icons and a label, with an ImageSearchIntroFragment
 * variable that SearchBinding turns into click listeners.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.imagesearch.ImageSearchIntroFragment;

public abstract class BaseSearchBinding extends ViewDataBinding {

  /**
   * Unlike the other base bindings, this one takes the binding component last, and it assigns the
   * label between the two icons.
   */
  public BaseSearchBinding(View view, ImageView searchIcon, ImageView cutIcon, TextView searchLabel,
      Object component) {
    super(component, view, 0);
    this.searchIcon = searchIcon;
    this.searchLabel = searchLabel;
    this.cutIcon = cutIcon;
  }

  public final ImageView searchIcon;

  public final TextView searchLabel;

  public final ImageView cutIcon;

  public ImageSearchIntroFragment viewModel;

}
