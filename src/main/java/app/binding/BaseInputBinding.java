/*
 * Abstract data-binding holder for a layout with three buttons, a link text field inside its
 * TextInputLayout and a divider view, plus a GalleryLinkFragment variable. UploadBinding fills it
 * and attaches click callbacks to the three buttons and the divider.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import app.link.GalleryLinkFragment;

public abstract class BaseInputBinding extends ViewDataBinding {

  public BaseInputBinding(Object component, View view, Button firstButton, Button secondButton,
      AppCompatEditText linkInput, TextInputLayout linkLayout, View dividerView,
      Button thirdButton) {
    super(component, view, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.linkInput = linkInput;
    this.linkLayout = linkLayout;
    this.dividerView = dividerView;
    this.thirdButton = thirdButton;
  }

  public final Button firstButton;

  public final Button secondButton;

  /**
   * UploadBinding reads this field's text when it starts the YouTube activity.
   */
  public final AppCompatEditText linkInput;

  public final TextInputLayout linkLayout;

  public final View dividerView;

  public final Button thirdButton;

  public GalleryLinkFragment viewModel;

}
