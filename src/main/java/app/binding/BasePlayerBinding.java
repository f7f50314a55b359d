/*
 * Abstract data-binding holder for an image-editing layout. It keeps the undo, redo, save,
 * compare, reset and apply icons, the BaseImageView being edited, and two seek bars, each paired
 * with a label, plus an ImageEffectFragment variable. It only stores the views and leaves all
 * wiring to others.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.colors.ImageEffectFragment;
import com.zenvato.alaWad3k.kot.ui.view.other.BaseImageView;

public abstract class BasePlayerBinding extends ViewDataBinding {

  public BasePlayerBinding(Object component, View view, ImageView undoButton,
      ImageView redoButton, ImageView saveButton, BaseImageView imageView, ImageView compareButton,
      SeekBar brightnessSeek, TextView brightnessLabel, SeekBar alphaSeek, TextView alphaLabel,
      ImageView resetButton, ImageView applyButton) {
    // Passes 0 observed local fields, so no observable is tracked.
    super(component, view, 0);
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.saveButton = saveButton;
    this.imageView = imageView;
    this.compareButton = compareButton;
    this.brightnessSeek = brightnessSeek;
    this.brightnessLabel = brightnessLabel;
    this.alphaSeek = alphaSeek;
    this.alphaLabel = alphaLabel;
    this.resetButton = resetButton;
    this.applyButton = applyButton;
  }

  public final ImageView undoButton;

  public final ImageView redoButton;

  public final ImageView saveButton;

  public final BaseImageView imageView;

  public final ImageView compareButton;

  /**
   * The constructor takes each seek bar directly before its label, brightness first and then
   * alpha; the class itself never links a bar to its label.
   */
  public final SeekBar brightnessSeek;

  public final TextView brightnessLabel;

  public final SeekBar alphaSeek;

  public final TextView alphaLabel;

  public final ImageView resetButton;

  public final ImageView applyButton;

  public ImageEffectFragment viewModel;

}
