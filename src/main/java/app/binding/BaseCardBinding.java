/*
 * Abstract data-binding holder for a card layout that keeps the avatar image, the name text and
 * the card container it is given, plus a ParticipantSpyViewHolder variable for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.ParticipantSpyViewHolder;

public abstract class BaseCardBinding extends ViewDataBinding {

  public BaseCardBinding(Object component, View view, ImageView avatarImage, TextView nameText,
      ConstraintLayout cardLayout) {
    super(component, view, defaultValue);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.cardLayout = cardLayout;
  }

  /**
   * Passed to ViewDataBinding as the count of observed local fields; 0 means nothing is tracked.
   */
  public static final int defaultValue;

  public final ImageView avatarImage;

  public final TextView nameText;

  public final ConstraintLayout cardLayout;

  public ParticipantSpyViewHolder viewModel;

  static {
    defaultValue = 0;
  }
}
