/*
 * Abstract data-binding holder for a RelativeLayout row with a start image and an end image, plus
 * a PhotoViewHolder variable for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.adapters.PhotoViewHolder;

public abstract class BaseRelativeBinding extends ViewDataBinding {

  public BaseRelativeBinding(Object component, View view, RelativeLayout rootLayout,
      ImageView startImage, ImageView endImage) {
    super(component, view, defaultValue);
    this.rootLayout = rootLayout;
    this.startImage = startImage;
    this.endImage = endImage;
  }

  /**
   * The count of observed local fields passed to ViewDataBinding; 0 means none.
   */
  public static final int defaultValue;

  public final RelativeLayout rootLayout;

  public final ImageView startImage;

  public final ImageView endImage;

  public PhotoViewHolder viewModel;

  static {
    defaultValue = 0;
  }
}
