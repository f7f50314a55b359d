/*
 * Abstract data-binding holder that keeps a single content view and declares no variable.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {

  public BaseViewBinding(Object component, View view, View contentView) {
    super(component, view, 0);
    this.contentView = contentView;
  }

  public final View contentView;

}
