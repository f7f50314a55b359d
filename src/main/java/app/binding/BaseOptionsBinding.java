/*
 * Abstract data-binding holder for an options row with an actor name text, two icons and a
 * separator, plus a SearchDialog variable that OptionsBinding uses to build the icons' click
 * listener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.search.SearchDialog;

public abstract class BaseOptionsBinding extends ViewDataBinding {

  public BaseOptionsBinding(Object component, View view, TextView actorNameView,
      ImageView startIcon, ImageView endIcon, View separatorView) {
    super(component, view, defaultValue);
    this.actorNameView = actorNameView;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.separatorView = separatorView;
  }

  /**
   * The observed local field count handed to ViewDataBinding; 0 tracks none.
   */
  public static final int defaultValue;

  public final TextView actorNameView;

  public final ImageView startIcon;

  public final ImageView endIcon;

  public final View separatorView;

  public SearchDialog viewModel;

  static {
    defaultValue = 0;
  }
}
